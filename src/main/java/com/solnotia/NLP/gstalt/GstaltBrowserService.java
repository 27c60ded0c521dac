/*
 * Loads a corpus and a graph file stored next to it when init is called, then hands both out
 * through getters. Callers must call init first. If loading fails, the error is printed and C
 * stays null.
 */
package com.solnotia.NLP.gstalt;

import com.solnotia.NLP.graph.SGraph;
import com.solnotia.NLP.sentence_analyzer.gstlt_utils;

import java.io.IOException;
import java.util.ArrayList;

public class GstaltBrowserService {

	private SGraph Gin;
	private ArrayList<String> C;

	/*
	 *  BROWSER SERVICE에서 사용하는 메소드 모음 
	 */
	
	public void init() {
		System.out.println("init called");
		String cfn = "/shr/data/corpus_mecab_pr.txt";

		Gin = new SGraph();

		try {
			C = gstlt_utils.loadCorpus(cfn);
			// The graph file name is the corpus path plus a fixed suffix, so both files must sit
			// in the same folder.
			Gin.filein(cfn + ".PgstaltMAX");
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (InterruptedException e) {
			e.printStackTrace();
			// Restores the interrupt flag so callers can still see the interruption.
			Thread.currentThread().interrupt();
		}
	}

	public SGraph getGin() {
		return Gin; 
	}

	public ArrayList<String> getC() {
		return C;
	}
}
