/*
 * Keeps a word graph keyed by content string. Each new Node takes the next ID from nextID, and
 * that ID keys the node's three EdgeSets in SUCC, PREV and EQUI. Within this class, nodes are made
 * only by addNode, while callers add edges directly on the EdgeSets. delNode and delEdge remove
 * links by content, and fileout and filein save and restore the whole graph by Java serialization.
 */
package com.solnotia.NLP.graph;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Word graph: content to node, and for every node ID its successor, predecessor and equivalence
 * sets.
 */
public class SGraph implements Serializable {
	public HashMap<String,Node> G = new HashMap<String,Node>();
	public HashMap<Integer,EdgeSet> SUCC = new HashMap<Integer,EdgeSet>();
	public HashMap<Integer,EdgeSet> PREV = new HashMap<Integer,EdgeSet>();
	public HashMap<Integer,EdgeSet> EQUI = new HashMap<Integer,EdgeSet>();
	/**
	 * This counter is never lowered by delNode, so IDs stay unique after deletions, and filein
	 * restores it so that nodes added after loading do not reuse saved IDs.
	 */
	private int nextID = 0;

	/**
	 * Returns the node of content, made with its three empty sets when new. Each call counts.
	 */
	public Node addNode(String content) {
		Node n = G.get(content);
		if (n == null) {
			n = new Node(nextID++, content);
			G.put(content, n);
			SUCC.put(n.ID, new EdgeSet());
			PREV.put(n.ID, new EdgeSet());
			EQUI.put(n.ID, new EdgeSet());
		}
		// A new Node starts with count 0, so the first call for a content leaves it at 1.
		n.count++;
		return n;
	}

	public void showNext(Node n) {
		EdgeSet es = SUCC.get(n.ID);
		for (Node x : es.sortedI)
			System.out.println("\t" + x.content + "\t" + es.count.get(x));
	}

	public void delNode(String content) {
		Node n = G.remove(content);
		if (n == null)
			return;
		// The node's own three sets are dropped, and it is taken out of every other node's sets of
		// the same kind. EdgeSet.remove does nothing for a node it never linked.
		for (HashMap<Integer,EdgeSet> sets : Arrays.asList(SUCC, PREV, EQUI)) {
			sets.remove(n.ID);
			for (EdgeSet es : sets.values())
				es.remove(n);
		}
	}

	public void delEdge(String a, String b) {
		Node na = G.get(a), nb = G.get(b);
		if (na == null || nb == null)
			return;
		// Only the successor link and its mirror in PREV are cut; EQUI is left unchanged.
		SUCC.get(na.ID).remove(nb);
		PREV.get(nb.ID).remove(na);
	}

	public void fileout(String fn) throws IOException, InterruptedException {
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fn));
		out.writeObject(this);
		out.close();
	}

	public void filein(String fn) throws IOException, InterruptedException {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(fn));
		try {
			// readObject builds a separate SGraph, so its fields are copied into this instance,
			// which is the one callers hold.
			SGraph g = (SGraph) in.readObject();
			G = g.G;
			SUCC = g.SUCC;
			PREV = g.PREV;
			EQUI = g.EQUI;
			nextID = g.nextID;
		} catch (ClassNotFoundException e) {
			// A missing class is wrapped so the method keeps to the exceptions it declares.
			throw new IOException(e);
		} finally {
			in.close();
		}
	}
}
