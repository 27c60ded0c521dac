package com.solnotia.NLP.graph;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * One node's links of one kind: how many times each linked node was added, and the linked nodes
 * most counted first.
 */
public class EdgeSet implements Serializable {
	public HashMap<Node,Integer> count = new HashMap<Node,Integer>();
	public ArrayList<Node> sortedI = new ArrayList<Node>();

	/**
	 * Keeps sortedI in falling count order with one insertion step. The loop stops at an equal
	 * count, so among equal counts the node that reached it first stays ahead.
	 */
	public void addNext(Node n) {
		Integer c = count.get(n);
		int cn = (c == null) ? 1 : c + 1;
		count.put(n, cn);
		// A new node starts at the end with count 1; a known node is moved up from where it stood.
		int i = (c == null) ? sortedI.size() : sortedI.indexOf(n);
		if (c == null)
			sortedI.add(n);
		// moves n up past the nodes it now outnumbers
		while (i > 0 && count.get(sortedI.get(i - 1)) < cn) {
			sortedI.set(i, sortedI.get(i - 1));
			i--;
		}
		sortedI.set(i, n);
	}

	public boolean hasNext(Node n) {
		return count.containsKey(n);
	}

	/**
	 * sortedI is touched only when the node was counted, so the two structures stay in step.
	 */
	void remove(Node n) {
		if (count.remove(n) != null)
			sortedI.remove(n);
	}

	/**
	 * The nodes linked in both sets; null instead of an empty set when nothing overlaps.
	 */
	public HashSet<Node> intersect(EdgeSet other) {
		return intersect(other.count.keySet(), -1);
	}

	public HashSet<Node> intersect(EdgeSet other, int top) {
		return intersect(other.count.keySet(), top);
	}

	/**
	 * Only the first top nodes of sortedI are tried; -1 tries them all.
	 */
	public HashSet<Node> intersect(Set<Node> other, int top) {
		HashSet<Node> res = new HashSet<Node>();
		// Any negative top tries all nodes; top 0 tries none and so returns null.
		for (int i = 0; i < sortedI.size() && (top < 0 || i < top); i++) {
			if (other.contains(sortedI.get(i)))
				res.add(sortedI.get(i));
		}
		return res.size() > 0 ? res : null;
	}
}
