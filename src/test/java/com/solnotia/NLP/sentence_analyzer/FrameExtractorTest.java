/*
 * Checks FrameExtractor's static rules, reached through uf, on frames of whole eojeols, on
 * single-eojeol morpheme helpers and on bracket-depth link checks.
 */
package com.solnotia.NLP.sentence_analyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * FrameExtractor's rules, called as the analyzer calls them, through uf.
 */
public class FrameExtractorTest {
	/**
	 * The eojeols are a noun with a particle, a bare noun, an adjective with an ending, a
	 * noun-derived predicate, a nominalised verb and an adverb.
	 */
	private final List<String> S = Arrays.asList(
			"철수/NNG 이가/JKS", "돈/NNG", "없/VA 어아서/EC", "발표/NNG 하/XSV 었았/EP 다/EF", "먹/VV 기/ETN 이가/JKS", "어제/MAG");

	@Test
	public void framesOfNounPredicateAndNominalisedEojeols() {
		// main_frame drops particles and endings but keeps a noun's verb suffix and a verb's
		// nominaliser; index -1 gives an empty string.
		assertEquals("철수/NNG", uf.main_frame(0, "", S));
		assertEquals("어제/MAG", uf.main_frame(5, "", S));
		assertEquals("발표/NNG 하/XSV", uf.main_frame(3, "", S));
		assertEquals("먹/VV 기/ETN", uf.main_frame(4, "", S));
		assertEquals("", uf.main_frame(-1, "", S));
		// V_frame of eojeol 2 joins the bare noun before it to 없/VA. Eojeol 1 has no predicate, so
		// the result is empty.
		assertEquals("돈/NNG 없/VA", uf.V_frame(2, S, ""));
		assertEquals("", uf.V_frame(1, S, ""));
		assertEquals("철수/NNG", uf.body_frame(0, "", S));
		assertEquals("먹/VV 기/ETN", uf.body_frame(4, "", S));
		// For an eojeol that holds only a predicate and its ending, body_frame gives null, not an
		// empty string.
		assertNull(uf.body_frame(2, "", S));
	}

	@Test
	public void morphemeRulesOfOneEojeol() {
		// type reads the tag after the slash and gives null when there is no slash, including for
		// an empty string.
		assertEquals("SN", uf.type("12/SN"));
		assertNull(uf.type("12"));
		assertNull(uf.type(""));
		// Every contiguous run, grouped by start position: three tokens give 3 + 2 + 1 = 6.
		assertEquals(Arrays.asList("a/X", "a/X b/Y", "a/X b/Y c/Z", "b/Y", "b/Y c/Z", "c/Z"), uf.combination("a/X b/Y c/Z"));
		// JCs keeps the particles in reverse order and drops the rest; with none it gives an empty
		// string.
		assertEquals("은는/JX 을를/JKO", uf.JCs("밥/NNG 을를/JKO 은는/JX ,/SC"));
		assertEquals("", uf.JCs("밥/NNG"));
		// cut_eomi returns the trailing endings, also in reverse order.
		assertEquals("서/EC 고/EC", uf.cut_eomi("가/NNG 하/VV 고/EC 서/EC"));
		assertTrue(uf.one_morpheme("사과/NNG 배/NNG"));
		assertFalse(uf.one_morpheme("사과/NNG 을를/JKO"));
		// Negative indexes count from the end. Both -4 and 3 fall outside three tokens and give an
		// empty string.
		assertEquals("c/Z", uf.morpheme("a/X b/Y c/Z", -1));
		assertEquals("a/X", uf.morpheme("a/X b/Y c/Z", -3));
		assertEquals("", uf.morpheme("a/X b/Y c/Z", -4));
		assertEquals("", uf.morpheme("a/X b/Y c/Z", 3));
	}

	@Test
	public void linksAcrossBracketDepthsAreUnacceptable() {
		// Eojeols 1 and 2 sit one bracket level deeper. Links within one depth are accepted,
		// including 0 to 3 over the raised pair, while 0 to 1 crosses depths and -1 is out of
		// range.
		int[] pdepth = {0, 1, 1, 0};
		assertFalse(uf.unacceptable(1, 2, pdepth, S));
		assertFalse(uf.unacceptable(0, 3, pdepth, S));
		assertTrue(uf.unacceptable(0, 1, pdepth, S));
		assertTrue(uf.unacceptable(-1, 0, pdepth, S));
	}
}
