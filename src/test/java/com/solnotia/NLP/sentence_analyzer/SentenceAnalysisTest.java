package com.solnotia.NLP.sentence_analyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class SentenceAnalysisTest {

	@Test
	public void typedSentencesGetTheirLinks() throws Exception {
		// Three sentences, then '.' to end; each result is found by its eojeol text.
		String out = Run.main("철수가 밥을 먹었다.\n날씨가 추워서 집에 있었는데, 친구가 찾아왔다.\n사과와 배\n.\n");
		// Links compare as sets, so the printed order does not matter.
		assertEquals(Run.set("red define 0 2", "red define 1 2"),
				Run.links(out, "철수/NNG 이가/JKS ###/SPACE 밥/NNG 을를/JKO ###/SPACE 먹/VV 었았/EP 다/EF ./SF"));
		// Eojeols are counted from 0 between ###/SPACE tokens: 날씨가 is 0, 추워서 1, 집에 2, 있었는데, is 3,
		// 친구가 4 and 찾아왔다. is 5.
		assertEquals(Run.set("red define 0 1", "red define 1 3", "red define 2 3", "red define 3 5", "red define 4 5"),
				Run.links(out, "날씨/NNG 이가/JKS ###/SPACE 춥/VA 어아서/EC ###/SPACE 집/NNG 에/JKB ###/SPACE "
						+ "있/VV 었았/EP 은는데/EC ,/SC ###/SPACE 친구/NNG 이가/JKS ###/SPACE 찾아오/VV 었았/EP 다/EF ./SF"));
		assertTrue(out.contains("node_n : 철수/NNG ###/SPACE 밥/NNG ###/SPACE 먹/VV 었았/EP ./SF ###/SPACE Root1"));
		// a noun phrase with no predicate, and each sentence under its own number
		assertEquals(Run.set("blue equal 0 1"), Run.links(out, "사과/NNG 와/JC ###/SPACE 배/NNG"));
		assertTrue(out.contains("_3 |#| 사과/NNG 와/JC ###/SPACE 배/NNG |#| "));
	}

	@Test
	public void predicateInsideABracketAtTheEndIsPassedOver() throws Exception {
		// Only 1 2 is expected; 철수는 gets no link.
		String out = Run.main("철수는 밥을 먹었다(어제).\n.\n");
		assertEquals(Run.set("red define 1 2"),
				Run.links(out, "철수/NNG 은는/JX ###/SPACE 밥/NNG 을를/JKO ###/SPACE 먹/VV 었았/EP 다/EC (/SSO 어제/NNG )/SSC ./SF"));
	}

	@Test
	public void quotedClauseAfterAConnectiveIsAnalysed() throws Exception {
		String out = Run.main("나는 '사과'를 먹고 '좋다'라고 말했다.\n.\n");
		// Other links may exist; only these three are required.
		assertTrue(Run.links(out, "나/NP 은는/JX ###/SPACE '/SY 사과/NNG '/SY 을를/JKO ###/SPACE 먹/VV 고/EC ###/SPACE "
				+ "'/SY 좋/VA 다/EC '/SY 라고/JKQ ###/SPACE 말/NNG 하/XSV 었았/EP 다/EF ./SF")
				.containsAll(Run.set("red define 0 4", "red define 1 2", "red define 3 4")));
	}

	@Test
	public void boundNounSuWithAParticleJoinsThePredicate() throws Exception {
		String out = Run.main("나는 그 일을 할 수는 있다.\n.\n");
		// 수/NNB 은는/JX 있/VV 다/EF form one eojeol, 4, and 할 at 3 links to it.
		assertTrue(Run.links(out, "나/NP 은는/JX ###/SPACE 그/MM ###/SPACE 일/NNG 을를/JKO ###/SPACE 하/VV ᆯ/ETM ###/SPACE "
				+ "수/NNB 은는/JX 있/VV 다/EF ./SF").contains("red define 3 4"));
	}

	@Test
	public void twoArgumentsWriteTheResultFile() throws Exception {
		Files.deleteIfExists(Paths.get("/tmp/mecab_test/junit_result.txt"));
		// With two arguments main also writes a result file named by the second. The file is
		// deleted first, so the read text is this run's.
		String out = Run.main("정부는 새 계획을 발표했다.\n.\n", "web", "junit_result");
		String written = new String(Files.readAllBytes(Paths.get("/tmp/mecab_test/junit_result.txt")), StandardCharsets.UTF_8);
		assertTrue(out.contains("web_file_write"));
		assertEquals(Run.set("red define 0 3", "red define 1 2", "red define 2 3"),
				Run.links(written, "정부/NNG 은는/JX ###/SPACE 새/MM ###/SPACE 계획/NNG 을를/JKO ###/SPACE 발표/NNG 하/XSV 었았/EP 다/EF ./SF"));
	}
}
