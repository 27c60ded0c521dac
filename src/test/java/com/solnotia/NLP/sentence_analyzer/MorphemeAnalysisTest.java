/*
 * Checks the morpheme pipeline on real analyses. It covers main's last revise pass on a typed
 * line, the ECS, JKB and VX corrections of morphemes_analyzer, and pre_modif's registering of
 * unknown words in the user dictionary file.
 */
package com.solnotia.NLP.sentence_analyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solnotia.NLP.morpheme_analyzer.morphemes_analyzer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class MorphemeAnalysisTest {
	private final morphemes_analyzer mecab = new morphemes_analyzer();

	@Test
	public void mainTurnsTheLineIntoMergedMorphemes() throws Exception {
		String out = Run.main("철수가 밥을 먹었다.\n.\n");
		// By the last pass, particles and endings are in merged spelling such as 이가, 을를 and 었았,
		// and eojeols are separated by ###/SPACE.
		assertTrue(out.contains("\nrevise_parsing4 : 철수/NNG 이가/JKS ###/SPACE 밥/NNG 을를/JKO ###/SPACE 먹/VV 었았/EP 다/EF ./SF\n"));
	}

	@Test
	public void connectiveBeforeAuxiliaryAndQuotativeBecomeECS() {
		// 고/EC becomes ECS because the next eojeol starts with 싶/VX, and 다고 becomes ECS as a
		// quotative ending. In the third case a noun follows, so 고 stays EC.
		assertEquals("나/NP 는/JX ###/SPACE 밥/NNG 을/JKO ###/SPACE 먹/VV 고/ECS ###/SPACE 싶/VX 다/EF ./SF",
				mecab.trans_ECS(mecab.analyzer_space("나는 밥을 먹고 싶다.", 1).get(0)));
		assertEquals("먹/VV 었/EP 다고/ECS ###/SPACE 말/NNG 하/XSV 았/EP 다/EF ./SF",
				mecab.trans_ECS(mecab.analyzer_space("먹었다고 말했다.", 1).get(0)));
		assertEquals("먹/VV 고/EC ###/SPACE 학교/NNG 에/JKB", mecab.trans_ECS("먹/VV 고/EC ###/SPACE 학교/NNG 에/JKB"));
		// Each table row is registered under both EC and ECS, so 아야/ECS also reaches its merged
		// spelling.
		assertEquals("어야아야/ECS", morphemes_analyzer.phonetic_reduced("아야/ECS"));
	}

	@Test
	public void adverbialGeAfterAPredicateBecomesJKB() {
		// 게 after 빨갛/VA becomes JKB; a lone 게/NNG is untouched, since only 게/EC is rewritten.
		assertEquals("빨갛/VA 게/JKB ###/SPACE 칠/NNG 하/XSV 았/EP 다/EF ./SF",
				mecab.trans_JKB(mecab.analyzer_space("빨갛게 칠했다.", 1).get(0)));
		assertEquals("게/NNG", mecab.trans_JKB("게/NNG"));
	}

	@Test
	public void auxiliaryNotAfterAConnectiveBecomesVV() {
		// The first 가/VX follows a particle across the space, so it becomes VV. 보/VX follows 어아/EC
		// across ###/SPACE and stays VX.
		assertEquals("나/NP 은는/JX ###/SPACE 가/VV 었았/EP 다/EF ###/SPACE 먹/VV 어아/EC ###/SPACE 보/VX 었았/EP 다/EF",
				mecab.trans_vxecv("나/NP 은는/JX ###/SPACE 가/VX 었았/EP 다/EF ###/SPACE 먹/VV 어아/EC ###/SPACE 보/VX 었았/EP 다/EF"));
	}

	@Test
	public void unknownWordIsRegisteredAsOneNoun() throws Exception {
		// The file is removed first, so the word starts unregistered and the content checked below
		// is only what register_undefined appended.
		Files.deleteIfExists(Paths.get("/tmp/mecab_user_dict.txt"));
		pre_modif modif = new pre_modif();
		modif.set_modif_config();
		// Before registering, the whole eojeol, particle included, is one UNKNOWN token;
		// afterwards the same string is tagged NNG.
		assertTrue(mecab.analyzer_space("뷁쀍퓨가 학교에 갔다.", 1).get(0).startsWith("뷁쀍퓨가/UNKNOWN ###/SPACE"));
		modif.register_undefined("뷁쀍퓨가 학교에 갔다.");
		assertEquals("뷁쀍퓨가/NNG ###/SPACE 학교/NNG 에/JKB ###/SPACE 가/VV 았/EP 다/EF ./SF",
				mecab.analyzer_space("뷁쀍퓨가 학교에 갔다.", 1).get(0));
		assertEquals("뷁쀍퓨가\n", new String(Files.readAllBytes(Paths.get("/tmp/mecab_user_dict.txt")), StandardCharsets.UTF_8));
		// A fresh pre_modif reloads the file, so the word stays a noun in later sentences.
		new pre_modif().set_modif_config();
		assertTrue(mecab.analyzer_space("뷁쀍퓨가 왔다.", 1).get(0).startsWith("뷁쀍퓨가/NNG"));
	}
}
