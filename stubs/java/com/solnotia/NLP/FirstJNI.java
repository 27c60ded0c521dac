/*
 * Stand-in for the native corpus look-up library (JNI): it answers from CorpusIndex, an in-memory
 * index of the morpheme-tagged corpus, and loads no native code.
 */
package com.solnotia.NLP;

import com.solnotia.NLP.data_structure.PatternInfo;
import com.solnotia.NLP.sentence_analyzer.external_function;

import java.util.List;

public class FirstJNI {

	public void NLPInitLookUp() {
		CorpusIndex.load();
	}

	public void NLPCloseLookUp() {
		CorpusIndex.drop();
	}

	/**
	 * How many times the pattern occurs.
	 */
	public int NLPSearch(String pattern) {
		return CorpusIndex.occurrences(pattern).size();
	}

	/**
	 * The association of two patterns by external_function.fas2; 0 when either never occurs.
	 */
	public double Fas(String m1, String m2) {
		PatternInfo p1 = info(m1), p2 = info(m2);
		if (p1 == null || p2 == null)
			return 0;
		return external_function.fas2(p1, p2);
	}

	private static PatternInfo info(String m) {
		List<int[]> occ = CorpusIndex.occurrences(m);
		if (occ.isEmpty())
			return null;
		StringBuilder loc = new StringBuilder();
		for (int[] at : occ)
			loc.append(at[0]).append('/').append(at[1]).append('/').append(CorpusIndex.sentence(at[0]).length).append(',');
		PatternInfo p = new PatternInfo();
		p.setInfo(occ.size(), loc.toString());
		return p;
	}
}
