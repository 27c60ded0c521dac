/*
 * Drives sentence_analyzer.main with a script of console commands and checks its printed answers
 * on the corpus graph. The script asks for node listings, common predecessors and successors,
 * equivalents, shared sentences, association answers and definitions, then deletes an edge and a
 * node and saves. Command order matters, because -de and -dn change the graph that the later -n
 * commands print and that the saved file holds.
 */
package com.solnotia.NLP.sentence_analyzer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnotia.NLP.graph.SGraph;

import java.io.File;

import org.junit.Test;

public class GraphCommandsTest {

	/**
	 * Gives the text after the first match of mark, failing with the whole output when it is
	 * absent. Each check then reads only what follows its own header.
	 */
	private static String after(String out, String mark) {
		int k = out.indexOf(mark);
		assertTrue("no '" + mark + "' in\n" + out, k >= 0);
		return out.substring(k + mark.length());
	}

	@Test
	public void commandsAnswerOnTheCorpusGraph() throws Exception {
		String sg = "/shr/data/test/corpus_mecab_pr.txt.PgstaltMAX";
		// The old saved graph is deleted first, so the file loaded at the end can only come from
		// this run.
		new File(sg).delete();
		String out = Run.main(String.join("\n",
				"-n\t밥/NNG", "-n\t뭐뭐/NNG",
				"-c\t밥/NNG\t빵/NNG", "-c\t정부/NNG\t춤/NNG\t/JKO",
				"-sup\t밥/NNG", "-sup\t먹/VV",
				"-context\t밥/NNG\t먹/VV",
				"-a\t밥/NNG\t을를/JKO\t먹/VV", "-a\t밥/NNG\t을를/JKO\t찍/VV", "-a\t밥/NNG\t을를/JKO",
				"-def\t사과/NNG", "-def\t밥/NNG", "-def\t뭐뭐/NNG",
				"-ae", "-de\t밥/NNG\t을를/JKO", "-n\t밥/NNG", "-dn\t빵/NNG", "-n\t빵/NNG", "-sg", ".", ""));

		// Successors print most counted first, the order EdgeSet keeps.
		assertTrue(out.contains("Node 밥/NNG : 22\n\t을를/JKO\t22\n\t을를/JKO 먹/VV\t21\n\t을를/JKO 주/VV\t1\n"));
		assertTrue(out.contains("뭐뭐/NNG is registered : false"));
		assertTrue(out.contains("'밥/NNG'과 '빵/NNG'의 공통선행자 : NONE"));
		String common = after(out, "'밥/NNG'과 '빵/NNG'의 공통후속자 :\t(2/3,4)\t");
		common = common.substring(0, common.indexOf('\n'));
		// Common successors come from EdgeSet.intersect, which returns a HashSet, so only
		// membership is checked, not order.
		assertTrue(common.contains("을를/JKO, ") && common.contains("을를/JKO 먹/VV, "));
		assertTrue(out.contains("'정부/NNG'과 '춤/NNG'의 공통후속자 :\tNONE"));

		String sup = after(out, "밥/NNG의 동류어 :\t");
		assertTrue(sup.substring(0, sup.indexOf('\n')).contains("빵/NNG, "));
		// 먹/VV has no equivalents, and its answer continues on a new line with NO DEF SET.
		assertTrue(after(out, "먹/VV의 동류어 :\t").startsWith("\nNO DEF SET"));

		assertTrue(out.contains("\n\t철수/NNG 이가/JKS 밥/NNG 을를/JKO 먹/VV 었았/EP 다/EF ./SF\n"));
		assertFalse(after(out, "의 공통 출현 문장").contains("\t그/NP 은는/JX 집/NNG 에/JKB 가/VV"));

		String a = after(out, "'밥/NNG을를/JKO먹/VV' 가 말이 되는지");
		assertTrue(a.contains("==> They are ASSOCIable"));
		a = after(a, "'밥/NNG을를/JKO찍/VV' 가 말이 되는지");
		assertTrue(a.indexOf("==> NOT ASSOCIable") < a.indexOf("==> They are ASSOCIable"));

		String def = after(after(a, "==> They are ASSOCIable"), "사과/NNG == ? == 배/NNG");
		assertTrue(def.contains("대표는  0번째 : 배/NNG"));
		assertTrue(after(def, "밥/NNG == ? == ").startsWith("\n\n밥/NNG == ? == \nNO DEF SET\nNO DEF SET\n"));

		String cut = after(out, "Edge 밥/NNG, 을를/JKO removed successfully");
		// After -de the 을를/JKO edge is gone, leaving 을를/JKO 먹/VV first, while the node count stays
		// 22.
		assertTrue(cut.startsWith("\nNode 밥/NNG : 22\n\t을를/JKO 먹/VV\t21\n"));
		assertTrue(after(cut, "Node 빵/NNG removed successfully").startsWith("\n빵/NNG is registered : false"));

		assertTrue(out.contains("New GSTALT saved with name '" + sg + "'"));
		SGraph saved = new SGraph();
		saved.filein(sg);
		assertFalse(saved.G.containsKey("빵/NNG"));
		// Reloading with filein shows that both deletions were saved: 빵/NNG is gone and 밥/NNG
		// keeps its two remaining successors.
		assertEquals(2, saved.SUCC.get(saved.G.get("밥/NNG").ID).sortedI.size());
	}
}
