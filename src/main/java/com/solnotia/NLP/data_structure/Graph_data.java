/*
 * Mutable node record with an id, a name that starts empty, and a public list of Edge_data that
 * callers fill directly.
 */
package com.solnotia.NLP.data_structure;

import java.util.ArrayList;
import java.util.List;

public class Graph_data {
	int node_id;
	String node_name = "";
	public List<Edge_data> node_detail_data = new ArrayList<Edge_data>();

	public int get_node_id() {
		return node_id;
	}
	public void set_node_id(int node_id) {
		this.node_id = node_id;
	}
	public String get_node_name() {
		return node_name;
	}
	public void set_node_name(String node_name) {
		this.node_name = node_name;
	}
	
	
}
