/*
 * Checks fas2 on hand-made PatternInfo entries of the form sentence/offset/morpheme count, and
 * belong_to on a graph holding two learned links.
 */
package com.solnotia.NLP.sentence_analyzer;

import static org.junit.Assert.assertEquals;

import com.solnotia.NLP.data_structure.PatternInfo;
import com.solnotia.NLP.graph.SGraph;

import org.junit.Test;

public class ExternalFunctionTest {

	private static PatternInfo info(int count, String loc) {
		PatternInfo p = new PatternInfo();
		p.setInfo(count, loc);
		return p;
	}

	@Test
	public void fas2ScoresOnlyPairsWhereTheFirstComesFirst() {
		// sentence 0: gap 3 - 1 = 2 scores 2^-1.3; sentence 2 meets no sentence of M2
		double expected = Math.pow(2, -1.3) * 2.785125E6 / ((Math.pow(2.0 / 4, 1.3) + Math.pow(2.0 / 5, 1.3)) * 2);
		assertEquals(expected, external_function.fas2(info(2, "0/1/4,2/0/5"), info(2, "0/3/4,1/0/3")), expected * 1e-5);
		// The only shared sentence has the first pattern at offset 3, after the second at 1, so
		// nothing scores.
		assertEquals(0f, external_function.fas2(info(1, "0/3/4"), info(1, "0/1/4")), 0f);
		// the last offsets of both meet only after M1 has stepped past its first
		expected = 2.785125E6 / (2 * Math.pow(2.0 / 4, 1.3));
		assertEquals(expected, external_function.fas2(info(2, "1/0/4,2/0/4"), info(1, "2/1/4")), expected * 1e-5);
	}

	@Test
	public void belongToAsksTheGraph() throws Exception {
		SGraph g = new SGraph();
		sentence_analyzer.modifyGstalt(g, "밥/NNG", "을를/JKO", "먹/VV", "LINK");
		sentence_analyzer.modifyGstalt(g, "책/NNG", "을를/JKO", "읽/VV", "LINK");
		// LEARNINGMODE is static and shared, and is left false here.
		sentence_analyzer.LEARNINGMODE = false;
		// 밥/NNG was linked to 먹/VV through 을를/JKO, giving 1. 책/NNG was linked only to 읽/VV and
		// 빵/NNG never at all, and both give -1.
		assertEquals(1, external_function.belong_to(g, "밥/NNG", "먹/VV", "을를/JKO"));
		assertEquals(-1, external_function.belong_to(g, "책/NNG", "먹/VV", "을를/JKO", 0.5f, 1));
		assertEquals(-1, external_function.belong_to(g, "빵/NNG", "먹/VV", "을를/JKO"));
	}
}
