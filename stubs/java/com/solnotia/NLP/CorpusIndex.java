/*
 * Stand-in, with FirstJNI and Jnld beside it, for the native corpus look-up library and the
 * n-gram server: one in-memory index of the morpheme-tagged corpus that both answer from.
 */
package com.solnotia.NLP;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

class CorpusIndex {
	private static List<String[]> sents;
	// first token -> {sentence, position} of each of its occurrences
	private static HashMap<String,List<int[]>> first;
	private static HashMap<String,List<int[]>> found;
	// answers already given to Jnld's questions
	private static HashMap<String,Object> answers;

	/**
	 * Loads the corpus main reads, or the file that the system property nlp.corpus names.
	 */
	static synchronized void load() {
		String fn = System.getProperty("nlp.corpus", "/shr/data/test/corpus_mecab_pr.txt");
		sents = new ArrayList<String[]>();
		first = new HashMap<String,List<int[]>>();
		found = new HashMap<String,List<int[]>>();
		answers = new HashMap<String,Object>();
		try (BufferedReader br = new BufferedReader(new FileReader(fn))) {
			String line;
			while ((line = br.readLine()) != null) {
				String[] t = tokens(line);
				for (int p = 0; p < t.length; p++)
					first.computeIfAbsent(t[p], k -> new ArrayList<int[]>()).add(new int[] {sents.size(), p});
				sents.add(t);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static synchronized void drop() {
		sents = null;
		first = null;
		found = null;
		answers = null;
	}

	/**
	 * The answer kept under key, worked out by f the first time it is asked.
	 */
	@SuppressWarnings("unchecked")
	static synchronized <T> T answer(String key, Supplier<T> f) {
		if (sents == null)
			load();
		T r = (T) answers.get(key);
		if (r == null) {
			r = f.get();
			answers.put(key, r);
		}
		return r;
	}

	static String[] tokens(String pattern) {
		String p = pattern.trim();
		return p.isEmpty() ? new String[0] : p.split("\\s+");
	}

	static synchronized String[] sentence(int s) {
		if (sents == null)
			load();
		return sents.get(s);
	}

	static synchronized int size() {
		if (sents == null)
			load();
		return sents.size();
	}

	/**
	 * {sentence, position} of each place where the pattern's tokens stand next to each other, in
	 * corpus order.
	 */
	static synchronized List<int[]> occurrences(String pattern) {
		if (sents == null)
			load();
		List<int[]> res = found.get(pattern);
		if (res != null)
			return res;
		String[] t = tokens(pattern);
		List<int[]> starts = t.length == 0 ? null : first.get(t[0]);
		res = new ArrayList<int[]>();
		if (starts != null) {
			for (int[] at : starts) {
				String[] s = sents.get(at[0]);
				int k = 1;
				while (k < t.length && at[1] + k < s.length && s[at[1] + k].equals(t[k]))
					k++;
				if (k == t.length)
					res.add(at);
			}
		}
		if (res.isEmpty())
			res = Collections.emptyList();
		found.put(pattern, res);
		return res;
	}
}
