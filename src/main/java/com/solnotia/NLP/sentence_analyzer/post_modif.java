package com.solnotia.NLP.sentence_analyzer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Corrections of the analysis by the translation table: each row "pass<TAB>from<TAB>to" replaces,
 * whole tokens only, the token sequence from by to in its pass.
 */
public class post_modif {
	/**
	 * Shared by all callers; importTransTable clears it before reading.
	 */
	private static List<String[]> table = new ArrayList<String[]>();

	public static void importTransTable(String path) throws IOException {
		table.clear();
		BufferedReader br = new BufferedReader(new FileReader(path));
		String line;
		while ((line = br.readLine()) != null) {
			String[] row = line.split("\t");
			// Rows without exactly three tab-separated fields are skipped.
			if (row.length == 3)
				table.add(row);
		}
		br.close();
	}

	private static String revise(String str, String pass) {
		// The padding lets rows match at the start and end of the string. Rows apply in file
		// order, each to the result of the one before.
		String s = " " + str.trim() + " ";
		for (String[] row : table)
			if (row[0].equals(pass))
				s = s.replace(" " + row[1] + " ", " " + row[2] + " ");
		return s.trim();
	}

	public static String revise_parsing3(String str) {
		return revise(str, "3");
	}

	public static String revise_parsing(String str) {
		return revise(str, "1");
	}

	public static String revise_parsing4(String str) {
		return revise(str, "4");
	}
}
