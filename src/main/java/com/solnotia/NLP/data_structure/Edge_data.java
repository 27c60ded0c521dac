/*
 * Mutable record for one edge: an integer id, a color and a name that start as empty strings
 * rather than null, and integer sen_num, pre_link and next_link values that start at 0, each with
 * a plain getter and setter.
 */
package com.solnotia.NLP.data_structure;

public class Edge_data {
	int edge_id;
	String color = "";
	String edge_name = "";
	int sen_num;
	int pre_link;
	int next_link;
	
	public int get_edge_id() {
		return edge_id;
	}
	public void set_edge_id(int edge_id) {
		this.edge_id = edge_id;
	}
	public String get_color() {
		return color;
	}
	public void set_color(String color) {
		this.color = color;
	}
	public String get_edge_name() {
		return edge_name;
	}
	public void set_edge_name(String edge_name) {
		this.edge_name = edge_name;
	}
	public int get_sen_num() {
		return sen_num;
	}
	public void set_sen_num(int sen_num) {
		this.sen_num = sen_num;
	}
	public int get_pre_link() {
		return pre_link;
	}
	public void set_pre_link(int pre_link) {
		this.pre_link = pre_link;
	}
	public int get_next_link() {
		return next_link;
	}
	public void set_next_link(int next_link) {
		this.next_link = next_link;
	}
	
	
	
}
