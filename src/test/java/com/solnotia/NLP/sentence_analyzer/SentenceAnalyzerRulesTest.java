/*
 * Checks sentence_analyzer's stem and particle helpers on single phrases. It also checks asble in
 * learning mode, where answers are read from System.in: a refusal is stored in DONOTLINK.txt under
 * sapath, and a consent adds the link to the graph.
 */
package com.solnotia.NLP.sentence_analyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solnotia.NLP.graph.SGraph;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class SentenceAnalyzerRulesTest {

	@Test
	public void stemsOfNounAndPredicateEojeols() {
		// N_stem keeps a noun with its suffix before a copula, or a verb with its nominaliser. A
		// phrase with no substantive gives null.
		assertEquals("환상/NNG 적/XSN", sentence_analyzer.N_stem("메시/NNP 는/JX 환상/NNG 적/XSN 이/VCP 은는/ETM"));
		assertEquals("먹/VV 기/ETN", sentence_analyzer.N_stem("먹/VV 기/ETN 이가/JKS"));
		assertEquals("밥/NNG", sentence_analyzer.N_stem("밥/NNG"));
		assertNull(sentence_analyzer.N_stem("먹/VV 었았/EP"));
		// P_stem keeps a noun with its verb suffix, the suffix alone when a particle stands
		// between them, or a verb without its endings. It gives an empty string, not null, when
		// there is no predicate.
		assertEquals("발표/NNG 하/XSV", sentence_analyzer.P_stem("정부/NNG 은는/JX 발표/NNG 하/XSV 었았/EP 다/EF"));
		assertEquals("하/XSV", sentence_analyzer.P_stem("정부/NNG 을를/JKO 하/XSV"));
		assertEquals("먹/VV", sentence_analyzer.P_stem("먹/VV 었았/EP"));
		assertEquals("", sentence_analyzer.P_stem("밥/NNG"));
	}

	@Test
	public void particleAndLastTypeOfAPhrase() {
		// majorJ takes the first particle and gives null without one; lmtype gives the last
		// token's tag and null for an empty string.
		assertEquals("을를/JKO", sentence_analyzer.majorJ("밥/NNG 을를/JKO 은는/JX"));
		assertNull(sentence_analyzer.majorJ("먹/VV 었았/EP"));
		assertEquals("JKO", sentence_analyzer.lmtype("밥/NNG 을를/JKO"));
		assertNull(sentence_analyzer.lmtype(""));
	}

	/**
	 * Feeds the answer as console input for one asble call and restores System.in even if the call
	 * throws.
	 */
	private static boolean ask(SGraph g, String answer, String a, String J, String b) throws Exception {
		InputStream in = System.in;
		System.setIn(new ByteArrayInputStream(answer.getBytes(StandardCharsets.UTF_8)));
		try {
			return sentence_analyzer.asble(g, a, J, b);
		} finally {
			System.setIn(in);
		}
	}

	@Test
	public void learningModeRemembersRefusalsAndLinksConsents() throws Exception {
		Path dir = Files.createTempDirectory("sapath");
		// sapath and LEARNINGMODE are static, so finally puts them back for other tests.
		String sapath = sentence_analyzer.sapath;
		sentence_analyzer.sapath = dir + "/";
		sentence_analyzer.LEARNINGMODE = true;
		try {
			SGraph g = new SGraph();
			sentence_analyzer.modifyGstalt(g, "밥/NNG", "을를/JKO", "먹/VV", "LINK");
			sentence_analyzer.modifyGstalt(g, "책/NNG", "을를/JKO", "읽/VV", "LINK");
			sentence_analyzer.modifyGstalt(g, "빵/NNG", "을를/JKO", "찍/VV", "LINK");

			// The invalid x is followed by n. The refusal is stored with the three strings joined
			// without spaces, and a later y no longer links them.
			assertFalse(ask(g, "x\nn\n", "밥/NNG", "을를/JKO", "읽/VV"));
			assertTrue(sentence_analyzer.loadDONOTLINK(dir + "/DONOTLINK.txt").contains("밥/NNG을를/JKO읽/VV"));
			assertFalse(ask(g, "y\n", "밥/NNG", "을를/JKO", "읽/VV"));

			// A consent links 밥/NNG to the node 을를/JKO 찍/VV in SUCC, and asking again answers true
			// with no input at all.
			assertTrue(ask(g, "y\n", "밥/NNG", "을를/JKO", "찍/VV"));
			assertTrue(g.SUCC.get(g.G.get("밥/NNG").ID).hasNext(g.G.get("을를/JKO 찍/VV")));
			assertTrue(ask(g, "", "밥/NNG", "을를/JKO", "찍/VV"));
		} finally {
			sentence_analyzer.sapath = sapath;
			sentence_analyzer.LEARNINGMODE = false;
		}
	}
}
