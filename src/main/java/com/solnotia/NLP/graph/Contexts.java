/*
 * Wraps a set of integers and answers membership, intersection and overlap-count queries against a
 * set, another Contexts or a list. Two instances are equal when their sets are equal.
 */
package com.solnotia.NLP.graph;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class Contexts implements Serializable {
	HashSet<Integer> map;
	Boolean contains(Integer k) {
		return map.contains(k);
	}

	ArrayList<Integer> intersect(HashSet<Integer> other) {
		ArrayList<Integer> res = new ArrayList<Integer>();
		// Iterating the smaller collection and probing the larger keeps the number of lookups at
		// the smaller size.
		if (map.size() < other.size()) {
			for (Integer item : map) {
				if (other.contains(item)) {
					res.add(item);
				}
			}
		} else {
			for (Integer item : other) {
				if (map.contains(item)) {
					res.add(item);
				}
			}
		}
		// An empty intersection returns null rather than an empty list, so callers must check for
		// null.
		return res.size() > 0 ? res : null;
	}
	ArrayList<Integer> intersect(Contexts other) {
		return intersect(other.map);
	}
	ArrayList<Integer> intersect(ArrayList<Integer> other) {
		ArrayList<Integer> res = new ArrayList<Integer>();
		// A value repeated in the list that is also in the set is added once for each occurrence.
		for (Integer item : other) {
			if (map.contains(item)) {
				res.add(item);
			}
		}
		return res.size() > 0 ? res : null;
	}	
	int intersectN(HashSet<Integer> other) {
		int res = 0;
		for (Integer item : other) {
			if (map.contains(item)) {
				res++;
			}
		}
		return res;
	}
	int intersectN(Contexts other) {
		return intersectN(other.map);
	}
	int intersectN(ArrayList<Integer> other) {
		int res = 0;
		for (Integer item : other) {
			if (map.contains(item)) {
				res++;
			}
		}
		return res;
	}
	public Contexts() {
		map = new HashSet<Integer>();
	}
	public Contexts(int doc) {
		// The field has no initializer and this constructor does not call Contexts(), so map is
		// null on entry and the first branch builds a one-element set.
		if (map == null) {
			map = new HashSet<Integer>();
			map.add(doc);
		} else {
			map.add(doc);
		}
		if (!map.contains(doc))
			map.add(doc);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Contexts) {
			Contexts target = (Contexts) obj;
			return target.map.equals(this.map);
		}
		return super.equals(obj);
	}
}
