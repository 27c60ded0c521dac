/*
 * Checks the feasible_function rules that decide whether one eojeol of a list can link to another,
 * on three corpus sentences that all hold 이가/JKS 밥/NNG 을를/JKO 먹/VV 었았/EP 다/EF.
 */
package com.solnotia.NLP.sentence_analyzer;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class FeasibleFunctionTest {

	@Before
	public void corpus() throws Exception {
		// sentence_analyzer's static ending lists are filled from the data directory before each
		// test, ahead of the corpus.
		sentence_analyzer.EF_LIST = Files.readAllLines(Paths.get("data/EF.txt"));
		sentence_analyzer.EC_LIST = Files.readAllLines(Paths.get("data/EC.txt"));
		Run.corpus(
				"철수/NNG 이가/JKS 밥/NNG 을를/JKO 먹/VV 었았/EP 다/EF ./SF",
				"영희/NNG 이가/JKS 밥/NNG 을를/JKO 먹/VV 었았/EP 다/EF ./SF",
				"민수/NNG 이가/JKS 밥/NNG 을를/JKO 먹/VV 었았/EP 다/EF ./SF");
	}

	@Test
	public void feasible2() {
		// 밥/NNG 을를/JKO before 먹/VV occurs in the corpus, giving 1; 책/NNG never does, giving 0.
		assertEquals(1, feasible_function.feasible2(0, 1, "", Arrays.asList("밥/NNG 을를/JKO", "먹/VV 었았/EP 다/EF")));
		assertEquals(0, feasible_function.feasible2(0, 1, "", Arrays.asList("책/NNG 을를/JKO", "먹/VV 었았/EP 다/EF")));
	}

	@Test
	public void gfeasible2() throws Exception {
		List<String> S = Arrays.asList("철수/NNG 이가/JKS", "밥/NNG 을를/JKO", "먹/VV 었았/EP 다/EF", "에/JKB", "자/VV 다/EF", "싶/VX 다/EF");
		// Eojeols 1 and 2 repeat the corpus pair. 에/JKB is expected to give -1 with 자/VV but 1
		// with 싶/VX.
		assertEquals(1, feasible_function.gfeasible2(1, 2, "", S));
		assertEquals(-1, feasible_function.gfeasible2(3, 4, "", S));
		assertEquals(1, feasible_function.gfeasible2(3, 5, "", S));
		// after 이가/JKS the corpus has a substantive, and 밥/NNG is one
		assertEquals(1, feasible_function.gfeasible2(0, 1, "", S));
	}

	@Test
	public void lgfeasible() {
		// lgfeasible gives 1 for the corpus pair and 0 for 책/NNG 에/JKB with 자/VV, which the corpus
		// never holds.
		assertEquals(1, feasible_function.lgfeasible(0, 1, Arrays.asList("밥/NNG 을를/JKO", "먹/VV 었았/EP 다/EF")));
		assertEquals(0, feasible_function.lgfeasible(0, 1, Arrays.asList("책/NNG 에/JKB", "자/VV 었았/EP 다/EF")));
	}
}
