package com.solnotia.NLP.sentence_analyzer;

import com.solnotia.NLP.graph.Node;
import com.solnotia.NLP.graph.SGraph;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Corpus loading and the word graph built from it. The corpus holds one morpheme-tagged sentence
 * a line, tokens "form/TAG" separated by spaces.
 */
public class gstlt_utils {
	private static final List<String> V = Arrays.asList("VV","VA","VX","XSV","XSA","VCP","VCN");
	private static final List<String> Sub = Arrays.asList("NNG","NNP","NNB","NNBC","NR","NP","SN","XSN","SL","ETN","XR");
	private static final List<String> J = Arrays.asList("JKS","JKC","JKG","JKO","JKB","JKV","JKQ","JC","JX");

	/**
	 * Every line is kept in file order, blank ones included.
	 */
	public static ArrayList<String> loadCorpus(String fn) throws IOException {
		ArrayList<String> C = new ArrayList<String>();
		BufferedReader br = new BufferedReader(new FileReader(fn));
		String line;
		while ((line = br.readLine()) != null)
			C.add(line);
		br.close();
		return C;
	}

	/**
	 * Links each substantive followed by a particle to the first predicate after it, as
	 * modifyGstalt does, and the two substantives on either side of a JC to each other in EQUI.
	 */
	public static void buildASG(SGraph g, String fn) throws IOException, InterruptedException {
		for (String line : loadCorpus(fn)) {
			String[] arr = line.trim().split(" ");
			// A blank line splits to one empty token and gives no links.
			for (int i = 0; i + 1 < arr.length; i++) {
				if (!Sub.contains(uf.type(arr[i])) || !J.contains(uf.type(arr[i + 1])))
					continue;
				// Only the first predicate after the particle is linked, however far away it is. A
				// pair with no predicate after it gets no link.
				for (int k = i + 2; k < arr.length; k++) {
					if (V.contains(uf.type(arr[k]))) {
						sentence_analyzer.modifyGstalt(g, arr[i], arr[i + 1], arr[k], "LINK");
						break;
					}
				}
				// addNode raises both nodes' counts on every match. Each JC pair adds one in each
				// direction, so 사과/NNG 와/JC 배/NNG gives each the other with count 1.
				if ("JC".equals(uf.type(arr[i + 1])) && i + 2 < arr.length && Sub.contains(uf.type(arr[i + 2]))) {
					Node a = g.addNode(arr[i]), b = g.addNode(arr[i + 2]);
					g.EQUI.get(a.ID).addNext(b);
					g.EQUI.get(b.ID).addNext(a);
				}
			}
		}
	}
}
