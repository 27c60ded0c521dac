/*
 * Builds the association graph from the corpus, saves it under the corpus name with the PgstaltMAX
 * suffix, and checks that GstaltBrowserService.init hands back the same corpus lines and a graph
 * with the same nodes and successors.
 */
package com.solnotia.NLP.gstalt;

import static org.junit.Assert.assertEquals;

import com.solnotia.NLP.graph.SGraph;
import com.solnotia.NLP.sentence_analyzer.gstlt_utils;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class GstaltBrowserServiceTest {

	@Test
	public void initHandsOutTheCorpusAndTheSavedGraph() throws Exception {
		String cfn = "/shr/data/corpus_mecab_pr.txt";
		SGraph g = new SGraph();
		gstlt_utils.buildASG(g, cfn);
		// The graph must be written before init runs, since the checks below compare what init
		// loaded against this graph.
		g.fileout(cfn + ".PgstaltMAX");

		GstaltBrowserService service = new GstaltBrowserService();
		service.init();
		assertEquals(Files.readAllLines(Paths.get(cfn)), service.getC());
		SGraph gin = service.getGin();
		assertEquals(g.G.keySet(), gin.G.keySet());
		int bap = gin.G.get("밥/NNG").ID;
		assertEquals(g.SUCC.get(g.G.get("밥/NNG").ID).sortedI.size(), gin.SUCC.get(bap).sortedI.size());
		// The loaded graph's own ID for 밥/NNG is used, and its most counted successor must be
		// 을를/JKO.
		assertEquals("을를/JKO", gin.SUCC.get(bap).sortedI.get(0).content);
	}
}
