/*
 * Checks external_function's corpus look-ups against five tagged sentences, small enough to count
 * by hand. The look-ups cover pattern frequency, ordered co-occurrence scores, ranking of
 * predicates after a relator, and the relators and predicates found around a pattern. Run.corpus
 * rewrites the corpus and reinitialises the look-ups before each test.
 */
package com.solnotia.NLP.sentence_analyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

/**
 * The corpus questions asked through external_function, on a corpus counted by hand.
 */
public class CorpusLookUpTest {

	@Before
	public void corpus() throws Exception {
		Run.corpus(
				"철수/NNG 이가/JKS 밥/NNG 을를/JKO 먹/VV 었았/EP 다/EF ./SF",
				"영희/NNP 이가/JKS 밥/NNG 을를/JKO 먹/VV 었았/EP 다/EF ./SF",
				"민수/NNP 이가/JKS 밥/NNG 을를/JKO 먹/VV 은는다/EF ./SF",
				"철수/NNG 은는/JX 책/NNG 을를/JKO 읽/VV 었았/EP 다/EF ./SF",
				"철수/NNG 이가/JKS 책/NNG 을를/JKO 읽/VV 었았/EP 다/EF ./SF");
	}

	@Test
	public void focCountsOnlyPatternsMetMoreThanTwice() {
		// 밥/NNG 을를/JKO occurs in three sentences, so FOC holds. The five-morpheme pattern occurs
		// only in the first two sentences, and 책/NNG 을를/JKO in the last two, so neither passes.
		assertTrue(external_function.FOC("밥/NNG 을를/JKO"));
		assertFalse(external_function.FOC("이가/JKS 밥/NNG 을를/JKO 먹/VV 었았/EP"));
		assertFalse(external_function.FOC("책/NNG 을를/JKO"));
		assertTrue(external_function.FOC("\ub85c\uc73c\ub85c/JKB \uc7ac\ud761\uc218/NNG"));
		// The three sentences holding 밥/NNG 을를/JKO 먹/VV are the first three.
		assertEquals(3, external_function.NOO("밥/NNG 을를/JKO 먹/VV"));
	}

	@Test
	public void fasWeighsTheFirstPairsOfSentences() {
		// 밥 at 2 and 먹 at 4 in sentences 0, 1, 2 (8, 8 and 7 morphemes), the last pair included
		double expected = 3 / Math.pow(2, 1.3) * 2.785125E6 / ((2 * Math.pow(2.0 / 8, 1.3) + Math.pow(2.0 / 7, 1.3)) * 3);
		assertEquals(expected, external_function.fas("밥/NNG", "먹/VV", ""), expected * 1e-5);
		// 먹/VV never comes before 밥/NNG, and 마시/VV never occurs, so both scores are 0.
		assertEquals(0f, external_function.fas("먹/VV", "밥/NNG", ""), 0f);
		assertEquals(0f, external_function.fas("밥/NNG", "마시/VV", ""), 0f);
	}

	@Test
	public void mcpostRanksUpToFeasibleK() {
		// After 을를/JKO, 먹/VV is met in three sentences and 읽/VV in two; the expected ranks are 1
		// and 2, and 0 for a verb never met.
		assertEquals(1f, external_function.NGSGetMcpost("을를/JKO", "먹/VV", ""), 0f);
		assertEquals(2f, external_function.NGSGetMcpost("을를/JKO", "읽/VV", ""), 0f);
		assertEquals(0f, external_function.NGSGetMcpost("을를/JKO", "마시/VV", ""), 0f);
		// feasible_k is static and shared with other tests, so it is restored in finally. While it
		// is 1, rank 2 is out of range and -1 is expected.
		int k = external_function.feasible_k;
		external_function.feasible_k = 1;
		try {
			assertEquals(-1f, external_function.NGSGetMcpost("을를/JKO", "읽/VV", ""), 0f);
		} finally {
			external_function.feasible_k = k;
		}
	}

	@Test
	public void relatorsAndPredicatesAroundAPattern() {
		// 철수/NNG opens every sentence it is in, so nothing precedes it and the list is empty.
		assertEquals(Arrays.asList("을를/JKO"), external_function.NGSGetMlpre("먹/VV", ""));
		assertEquals(Collections.emptyList(), external_function.NGSGetMlpre("철수/NNG", ""));
		// 철수/NNG takes 이가/JKS in two sentences and 은는/JX in one.
		assertEquals(Arrays.asList("이가/JKS", "은는/JX"), external_function.NGSGetMlpost("철수/NNG", ""));
		// In the corpus 을를/JKO is always followed by a verb and 이가/JKS by a noun. 에/JKB never
		// occurs, which gives the empty tag.
		assertEquals("V", external_function.search_preq_tag("을를/JKO"));
		assertEquals("S", external_function.search_preq_tag("이가/JKS"));
		assertEquals("", external_function.search_preq_tag("에/JKB"));
		// 이가/JKS and 먹/VV are never adjacent in the corpus, so these two calls expect a gap
		// between them to be allowed while their order is kept.
		assertTrue(external_function.search_corpus3("이가/JKS 먹/VV"));
		assertFalse(external_function.search_corpus3("먹/VV 이가/JKS"));
	}
}
