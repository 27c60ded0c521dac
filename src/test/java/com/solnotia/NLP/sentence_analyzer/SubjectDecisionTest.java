package com.solnotia.NLP.sentence_analyzer;

import static org.junit.Assert.assertEquals;

import com.solnotia.NLP.graph.SGraph;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;

public class SubjectDecisionTest {

	@Test
	public void segmentsEndAfterEFJKQAndFreeConnectives() {
		// Each value is the index just past a segment's last eojeol: 고/EC at 0 gives 1, 다/EF at 5
		// gives 6, 라고/JKQ at 6 gives 7, and the final 다/EF at 8 gives 9, the list size.
		assertEquals(Arrays.asList(1, 6, 7, 9), subject_decision.segend(Arrays.asList(
				"먹/VV 고/EC", "학교/NNG 에/JKB",
				"가/VV 려고/EC", "공부/NNG", // a noun and 하/VV after it continue the predicate
				"하/VV 고/EC", "싶/VX 었았/EP 다/EF", // a predicate right after continues the clause
				"친구/NNG 라고/JKQ",
				"먹/VV 어아/EC", "보/VX 다/EF ./SF")));
	}

	@Test
	public void maybeGoodSubjOutcomes() throws Exception {
		// This is a path relative to the working directory, so the test runs from the project
		// root.
		sentence_analyzer.EF_LIST = Files.readAllLines(Paths.get("data/EF.txt"));
		String fn = Run.corpus(
				"철수/NNG 이가/JKS 먹/VV 다/EF ./SF",
				"철수/NNG 이가/JKS 먹/VV 다/EF ./SF",
				"철수/NNG 이가/JKS 먹/VV 다/EF ./SF",
				"민수/NNG 이가/JKS 밥/NNG 을를/JKO 먹/VV 었았/EP 다/EF ./SF");
		SGraph g = new SGraph();
		gstlt_utils.buildASG(g, fn);
		// LEARNINGMODE is static; it is set off here so that no check below waits on standard
		// input.
		sentence_analyzer.LEARNINGMODE = false;

		// no body frame
		assertEquals(-1, subject_decision.maybe_good_subj(g, 0, 1, Arrays.asList("빨리/MAG", "먹/VV 다/EF ./SF")));
		// the corpus holds subject and predicate more than twice
		assertEquals(1, subject_decision.maybe_good_subj(g, 0, 1, Arrays.asList("철수/NNG 이가/JKS", "먹/VV 다/EF ./SF")));
		// 먹/VV has subjects in the graph, and 영희/NNP is none of them
		assertEquals(-1, subject_decision.maybe_good_subj(g, 0, 1, Arrays.asList("영희/NNP 이가/JKS", "먹/VV 다/EF ./SF")));
		// 달리/VV has no subject category at all
		assertEquals(1, subject_decision.maybe_good_subj(g, 0, 1, Arrays.asList("영희/NNP 이가/JKS", "달리/VV 다/EF ./SF")));
	}

	@Test
	public void veryGoodSubjLooksUpAnEojeolWithoutBodyFrame() throws Exception {
		// set_EF_EC is private, so it is reached by reflection; null stands for the receiver
		// because the method is static.
		Method lists = sentence_analyzer.class.getDeclaredMethod("set_EF_EC", String.class, String.class);
		lists.setAccessible(true);
		lists.invoke(null, "data/EF.txt", "data/EC.txt");
		String fn = Run.corpus(
				"學生/SH 이가/JKS 먹/VV 었았/EP 다/EF ./SF",
				"책/NNG 이가/JKS 있/VV 다/EF ./SF",
				"책/NNG 이가/JKS 있/VV 다/EF ./SF");
		SGraph g = new SGraph();
		gstlt_utils.buildASG(g, fn);
		sentence_analyzer.LEARNINGMODE = false;

		// the eojeol without its particle is looked up in the corpus
		assertEquals(1, subject_decision.very_good_subj(g, 0, 1, Arrays.asList("學生/SH 이가/JKS", "먹/VV 었았/EP 다/EF ./SF")));
		// a single morpheme is looked up whole
		assertEquals(1, subject_decision.very_good_subj(g, 0, 1, Arrays.asList("學生/SH", "먹/VV 었았/EP 다/EF ./SF")));
	}
}
