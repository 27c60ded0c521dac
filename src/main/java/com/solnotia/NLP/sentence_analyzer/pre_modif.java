package com.solnotia.NLP.sentence_analyzer;

import org.bitbucket.eunjeon.seunjeon.Analyzer;
import org.bitbucket.eunjeon.seunjeon.LNode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Words the analyzer does not know are registered as nouns in the user dictionary before the
 * sentence is analysed, and kept in a file for the sentences after it.
 */
public class pre_modif {
	private static final String user_dict = "/tmp/mecab_user_dict.txt";
	private List<String> nouns = new ArrayList<String>();

	/**
	 * Reloads the nouns from the file, skipping blank lines, and gives them to the analyzer. With
	 * no file the list is empty.
	 */
	public void set_modif_config() throws IOException {
		nouns.clear();
		if (new File(user_dict).isFile()) {
			BufferedReader br = new BufferedReader(new FileReader(user_dict));
			String line;
			while ((line = br.readLine()) != null)
				if (!line.trim().equals(""))
					nouns.add(line.trim());
			br.close();
		}
		Analyzer.setUserDict(nouns.iterator());
	}

	public void register_undefined(String str) throws IOException {
		List<String> unknown = new ArrayList<String>();
		for (LNode node : Analyzer.parseJava(str)) {
			String w = node.morpheme().getSurface();
			// A word already in nouns or already met in this sentence is not added again.
			if (node.morpheme().getFeature().startsWith("UNKNOWN") && !nouns.contains(w) && !unknown.contains(w))
				unknown.add(w);
		}
		if (unknown.isEmpty())
			return;
		// Opened for appending, so earlier entries survive. nouns grows only after the write.
		FileWriter fw = new FileWriter(user_dict, true);
		for (String w : unknown)
			fw.write(w + "\n");
		fw.close();
		nouns.addAll(unknown);
		// The whole list is passed again, not only the new words.
		Analyzer.setUserDict(nouns.iterator());
	}
}
