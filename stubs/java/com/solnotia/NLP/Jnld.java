/*
 * Stand-in for the n-gram server's client: every answer is computed from CorpusIndex, the
 * in-memory index of the morpheme-tagged corpus. It connects to nothing; the address and port
 * arguments go unused.
 */
package com.solnotia.NLP;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Jnld {
	private static final List<String> V = Arrays.asList("VV","VA","VX","XSV","XSA","VCP","VCN");
	private static final List<String> Sub = Arrays.asList("NNG","NNP","NNB","NNBC","NR","NP","SN","XSN","SL","ETN","XR");

	private static String tag(String token) {
		return token.substring(token.lastIndexOf('/') + 1);
	}

	/**
	 * How often each sequence of len tokens stands right before (before=true) or right after each
	 * occurrence of cls.
	 */
	private static HashMap<String,Integer> around(String cls, int len, boolean before) {
		HashMap<String,Integer> freq = new HashMap<String,Integer>();
		int clen = CorpusIndex.tokens(cls).length;
		for (int[] at : CorpusIndex.occurrences(cls)) {
			String[] s = CorpusIndex.sentence(at[0]);
			int from = before ? at[1] - len : at[1] + clen;
			if (from < 0 || from + len > s.length)
				continue;
			freq.merge(String.join(" ", Arrays.copyOfRange(s, from, from + len)), 1, Integer::sum);
		}
		return freq;
	}

	/**
	 * The rank of v (1 for the most frequent) among the sequences of its length around cls; 0
	 * when v never stands there.
	 */
	private static float rank(String cls, String v, boolean before) {
		return CorpusIndex.answer("rank " + before + "\t" + cls + "\t" + v, () -> {
			String[] t = CorpusIndex.tokens(v);
			HashMap<String,Integer> freq = around(cls, t.length, before);
			Integer c = t.length == 0 ? null : freq.get(String.join(" ", t));
			float rank = 0;
			if (c != null) {
				rank = 1;
				for (int f : freq.values())
					if (f > c)
						rank++;
			}
			return rank;
		});
	}

	public float NGSGetContpre(String cls, String v, String ip, int port) {
		return rank(cls, v, true);
	}

	public float NGSGetContpost(String cls, String v, String ip, int port) {
		return rank(cls, v, false);
	}

	/**
	 * The (at most 20) particles and endings that most often stand right before or after v.
	 */
	private static String relList(String v, boolean before) {
		return CorpusIndex.answer("rel " + before + "\t" + v, () -> {
			HashMap<String,Integer> freq = around(v, 1, before);
			List<String> rel = new ArrayList<String>();
			for (String t : freq.keySet())
				if (tag(t).startsWith("J") || tag(t).startsWith("E"))
					rel.add(t);
			rel.sort((a, b) -> freq.get(a).equals(freq.get(b)) ? a.compareTo(b) : freq.get(b) - freq.get(a));
			return String.join(" ", rel.subList(0, Math.min(20, rel.size())));
		});
	}

	public String NGSGetRelprelist(String v, String v2, String ip, int port) {
		return relList(v, true);
	}

	public String NGSGetRelpostlist(String v, String v2, String ip, int port) {
		return relList(v, false);
	}

	/**
	 * In how many sentences m's tokens stand in that order, other tokens allowed between them.
	 */
	private static int inOrder(String m) {
		return CorpusIndex.answer("order\t" + m, () -> {
			String[] t = CorpusIndex.tokens(m);
			int n = 0;
			for (int s = 0; s < CorpusIndex.size() && t.length > 0; s++) {
				int k = 0;
				for (String w : CorpusIndex.sentence(s))
					if (k < t.length && w.equals(t[k]))
						k++;
				if (k == t.length)
					n++;
			}
			return n;
		});
	}

	public int NGSGetPredRelpre(String m, String ip, int port) {
		return inOrder(m);
	}

	public int NGSGetPredRelprerel(String m, String ip, int port) {
		return inOrder(m);
	}

	/**
	 * null when m never occurs; else its occurrences and V or S, whichever the token after m more
	 * often is (a predicate or a substantive).
	 */
	public String NGSGetPredRelallEJ(String m, String ip, int port) {
		int n = CorpusIndex.occurrences(m).size();
		if (n == 0)
			return null;
		int v = 0, s = 0;
		HashMap<String,Integer> after = around(m, 1, false);
		for (String t : after.keySet()) {
			if (V.contains(tag(t)))
				v += after.get(t);
			else if (Sub.contains(tag(t)))
				s += after.get(t);
		}
		return n + " " + (v > s ? "V" : "S");
	}

	/**
	 * Fas of m's first token with the rest of m.
	 */
	public float NGSGetFasMAG(String m, String ip, int port) {
		String[] t = CorpusIndex.tokens(m);
		if (t.length < 2)
			return 0f;
		return (float) new FirstJNI().Fas(t[0], String.join(" ", Arrays.copyOfRange(t, 1, t.length)));
	}

	/**
	 * 1 when at least the share bileft of c's occurrences have j right after c (idx 0) or right
	 * before it (any other idx); else -1.
	 */
	public int NGSGetBelongToNew(String j, String c, float bileft, int idx, String ip, int port) {
		int n = CorpusIndex.occurrences(c).size();
		Integer with = around(c, CorpusIndex.tokens(j).length, idx != 0).get(String.join(" ", CorpusIndex.tokens(j)));
		return n > 0 && with != null && with >= bileft * n ? 1 : -1;
	}

	/**
	 * Keeps the analysed sentence's graph in a file named after result's first field, in the
	 * system's temporary folder, and returns that file's path.
	 */
	public String NGSCreateGraph(String result, String ip, int port) throws IOException {
		File f = new File(System.getProperty("java.io.tmpdir"), result.split(" \\|#\\| ")[0].trim());
		FileWriter fw = new FileWriter(f);
		fw.write(result);
		fw.close();
		return f.getPath();
	}
}
