package com.solnotia.NLP.graph;

import java.io.Serializable;

public class Node implements Serializable {
	public int ID;
	public String content;
	// how many times addNode met this content
	public int count;
	// the content is one morpheme (no space)
	public boolean basic;

	/**
	 * basic is fixed here and is not updated if content changes later.
	 */
	public Node(int ID, String content) {
		this.ID = ID;
		this.content = content;
		this.basic = !content.contains(" ");
	}
}
