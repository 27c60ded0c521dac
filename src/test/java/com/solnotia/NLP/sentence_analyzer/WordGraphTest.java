/*
 * Builds a word graph from a four-sentence tagged corpus, checks what its queries return for it,
 * then writes the graph to a temporary file, reads it into a fresh graph and compares the two.
 * LEARNINGMODE is switched off after buildASG fills the graph and before any query runs.
 */
package com.solnotia.NLP.sentence_analyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnotia.NLP.graph.Node;
import com.solnotia.NLP.graph.SGraph;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class WordGraphTest {

	/**
	 * Reduces nodes to their content strings, so graphs can be compared without regard to order or
	 * node identity.
	 */
	static Set<String> contents(Iterable<Node> nodes) {
		Set<String> res = new HashSet<String>();
		for (Node n : nodes)
			res.add(n.content);
		return res;
	}

	@Test
	public void corpusGraphAnswersAndSurvivesSaving() throws Exception {
		String fn = Run.corpus(
				"철수/NNG 이가/JKS 밥/NNG 을를/JKO 먹/VV 었았/EP 다/EF ./SF",
				"영희/NNP 이가/JKS 빵/NNG 을를/JKO 먹/VV 었았/EP 다/EF ./SF",
				"철수/NNG 이가/JKS 책/NNG 을를/JKO 읽/VV 었았/EP 다/EF ./SF",
				"사과/NNG 와/JC 배/NNG 을를/JKO 먹/VV 었았/EP 다/EF ./SF");
		SGraph g = new SGraph();
		gstlt_utils.buildASG(g, fn);
		sentence_analyzer.LEARNINGMODE = false;

		assertTrue(sentence_analyzer.asble(g, "밥/NNG", "을를/JKO", "먹/VV"));
		// 밥 appears as an object only of 먹 in the corpus, so pairing it with 읽 is expected to
		// fail.
		assertFalse(sentence_analyzer.asble(g, "밥/NNG", "을를/JKO", "읽/VV"));
		assertTrue(sentence_analyzer.asble(g, "철수/NNG", "이가/JKS"));
		// The expected set holds 밥 itself along with the other nouns taking 을를/JKO.
		assertEquals(Run.set("밥/NNG", "빵/NNG", "책/NNG", "배/NNG"), contents(sentence_analyzer.kin(g, "밥/NNG")));
		// Only 배 is expected: it is the noun joined to 사과 by 와/JC in the fourth sentence.
		assertEquals(Run.set("배/NNG"), contents(sentence_analyzer.def(g, "사과/NNG")));
		// 책 is absent because in the corpus it is only read, not eaten.
		assertEquals(Run.set("밥/NNG", "빵/NNG", "배/NNG"),
				contents(external_function.category(g, "먹/VV", "을를/JKO").count.keySet()));
		// met in the links from 철수, 밥, 영희, 빵, 사과 and 배
		assertEquals(6, g.G.get("먹/VV").count);

		File saved = File.createTempFile("graph", ".PgstaltMAX");
		saved.deleteOnExit();
		g.fileout(saved.getPath());
		SGraph h = new SGraph();
		h.filein(saved.getPath());
		assertEquals(g.G.keySet(), h.G.keySet());
		for (String c : g.G.keySet()) {
			// Each graph's neighbours are found through that graph's own ID for the name, and
			// compared as content sets.
			assertEquals(contents(g.SUCC.get(g.G.get(c).ID).sortedI), contents(h.SUCC.get(h.G.get(c).ID).sortedI));
			assertEquals(contents(g.PREV.get(g.G.get(c).ID).sortedI), contents(h.PREV.get(h.G.get(c).ID).sortedI));
			assertEquals(contents(g.EQUI.get(g.G.get(c).ID).sortedI), contents(h.EQUI.get(h.G.get(c).ID).sortedI));
		}
	}
}
