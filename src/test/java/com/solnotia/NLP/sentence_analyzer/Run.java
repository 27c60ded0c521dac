package com.solnotia.NLP.sentence_analyzer;

import com.solnotia.NLP.FirstJNI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the analyzer's main on typed lines as a user does, and writes small corpora for the
 * look-ups. Needs the data staged by stage.sh.
 */
class Run {
	static String main(String input, String... args) throws Exception {
		// Removes the property that corpus() sets before main runs.
		System.clearProperty("nlp.corpus");
		// System.in and System.out are swapped for the run and restored even if main throws.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
		// Output is written and decoded as UTF-8, so Korean text compares as typed.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			sentence_analyzer.main(args);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return buf.toString("UTF-8");
	}

	/**
	 * The corpus the look-ups answer from from now on.
	 */
	static String corpus(String... lines) throws Exception {
		// Deleted on JVM exit. nlp.corpus is set before NLPInitLookUp, so that call can see it.
		File f = File.createTempFile("corpus", ".txt");
		f.deleteOnExit();
		Files.write(f.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		System.setProperty("nlp.corpus", f.getPath());
		new FirstJNI().NLPInitLookUp();
		return f.getPath();
	}

	/**
	 * The link records ("red define i j", "blue equal i j") of the result whose eojeols are s.
	 */
	static Set<String> links(String output, String s) {
		// Only the first line with ' |#| s |#| ' counts. When none matches, the error shows the
		// whole output.
		Matcher m = Pattern.compile(Pattern.quote(" |#| " + s + " |#| ") + "(.*)").matcher(output);
		if (!m.find())
			throw new AssertionError("no result for " + s + " in\n" + output);
		Set<String> res = new HashSet<String>();
		// Only records with two numbers are collected; the set drops order and duplicates.
		Matcher r = Pattern.compile("(red define|blue equal) \\d+ \\d+").matcher(m.group(1));
		while (r.find())
			res.add(r.group());
		return res;
	}

	static Set<String> set(String... items) {
		return new HashSet<String>(Arrays.asList(items));
	}
}
