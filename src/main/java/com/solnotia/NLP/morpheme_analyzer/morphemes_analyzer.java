package com.solnotia.NLP.morpheme_analyzer;

import com.solnotia.NLP.sentence_analyzer.FrameExtractor;
import org.bitbucket.eunjeon.seunjeon.Analyzer;
import org.bitbucket.eunjeon.seunjeon.LNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Morpheme analysis of a sentence by the MeCab Korean dictionary (seunjeon), as "form/TAG" tokens
 * separated by spaces with "###/SPACE" between eojeols, and the project's corrections of it.
 */
public class morphemes_analyzer {
	private static final List<String> V = Arrays.asList("VV","VA","VX","XSV","XSA","VCP","VCN");
	private static final List<String> QUOTE_EC = Arrays.asList("다고","ᆫ다고","는다고","라고","으라고");
	/**
	 * Each row: the tags, the merged spelling the analyzer code uses, then the forms it stands
	 * for.
	 */
	private static final String[] REDUCED = {
		"JKS 이가 이 가", "JX 은는 은 는 ᆫ", "JKO 을를 을 를 ᆯ", "JKB 로으로 로 으로", "EP 었았 었 았 였 ㅓㅆ ㅏㅆ",
		"EC,ECS 어아 어 아 여 ㅓ ㅏ", "EC,ECS 어아도 어도 아도 여도 ㅓ도 ㅏ도", "EC,ECS 어아서 어서 아서 여서 ㅓ서 ㅏ서 서",
		"EC,ECS 어야아야 어야 아야 여야 ㅓ야 ㅏ야", "EC,ECS 며으며 며 으며", "EC,ECS 면서으면셔 면서 으면서",
		"EC,ECS 라며으며 라며 으라며", "EC,ECS 라고으라고 라고 으라고", "EC,ECS 은는데 은데 는데 ᆫ데",
		"EC,ECS 으나 나 으나", "EC,ECS 다라고 다고 ᆫ다고 는다고", "ETM 라는으라는 라는 으라는",
		"ETM 은는 은 는 ᆫ", "EF 은는다 는다 ᆫ다"};
	private static final HashMap<String,String> reduced = new HashMap<String,String>();

	static {
		// Maps each listed form under each of its tags to the merged spelling. For example, 아/EC
		// becomes 어아/EC and 아/ECS becomes 어아/ECS. A form repeated under one tag keeps the later
		// row.
		for (String row : REDUCED) {
			String[] arr = row.split(" ");
			for (String tag : arr[0].split(","))
				for (int i = 2; i < arr.length; i++)
					reduced.put(arr[i] + "/" + tag, arr[1] + "/" + tag);
		}
	}

	/**
	 * The analysis of str. An inflected node is split into the morphemes its feature lists.
	 */
	public List<String> analyzer_space(String str, int n) {
		// Puts a ###/SPACE token between two nodes only when text lies between them and that text
		// is all whitespace. The first node never gets one, and touching nodes get none.
		StringBuilder sb = new StringBuilder();
		int end = -1;
		for (LNode node : Analyzer.parseJava(str)) {
			if (end >= 0 && node.beginOffset() > end && str.substring(end, node.beginOffset()).trim().isEmpty())
				sb.append("###/SPACE ");
			end = node.endOffset();
			String[] feature = node.morpheme().getFeature().split(",");
			// An inflected node has a first feature field containing '+' and an eighth field of
			// form/TAG parts joined by '+'. Each part becomes its own token, so 갔다 gives 가/VV 았/EP
			// 다/EF.
			if (feature[0].contains("+") && feature.length > 7) {
				for (String m : feature[7].split("\\+")) {
					String[] fm = m.split("/");
					sb.append(fm[0]).append("/").append(fm[1]).append(" ");
				}
			} else
				sb.append(node.morpheme().getSurface()).append("/").append(feature[0]).append(" ");
		}
		// Always a one-element list holding the whole sentence.
		List<String> list = new ArrayList<String>();
		list.add(sb.toString().trim());
		return list;
	}

	/**
	 * A quotative EC, or an EC that ends an eojeol before one starting with VX, becomes ECS.
	 */
	public String trans_ECS(String str) {
		String[] arr = str.split(" ");
		for (int i = 0; i < arr.length; i++) {
			if (!"EC".equals(FrameExtractor.type(arr[i])))
				continue;
			// QUOTE_EC holds unmerged forms, so a merged 다라고/EC is not caught. The VX test needs
			// exactly one ###/SPACE after the EC, so an EC inside an eojeol stays EC.
			if (QUOTE_EC.contains(form(arr[i]))
					|| i + 2 < arr.length && arr[i + 1].equals("###/SPACE") && "VX".equals(FrameExtractor.type(arr[i + 2])))
				arr[i] = form(arr[i]) + "/ECS";
		}
		return String.join(" ", arr);
	}

	/**
	 * The adverbial 게 after a predicate becomes 게/JKB.
	 */
	public String trans_JKB(String str) {
		String[] arr = str.split(" ");
		for (int i = 1; i < arr.length; i++) {
			// Only the exact token 게/EC changes, and only right after a predicate tag with no
			// space between. i starts at 1 because the first token has no predecessor.
			if (arr[i].equals("게/EC") && V.contains(FrameExtractor.type(arr[i - 1])))
				arr[i] = "게/JKB";
		}
		return String.join(" ", arr);
	}

	/**
	 * A VX that does not follow a connective ending becomes VV.
	 */
	public String trans_vxecv(String str) {
		String[] arr = str.split(" ");
		for (int i = 0; i < arr.length; i++) {
			if (!"VX".equals(FrameExtractor.type(arr[i])))
				continue;
			// One ###/SPACE before the VX is skipped. A VX that opens the sentence becomes VV. ECS
			// counts as well as EC, so trans_ECS output is accepted.
			int p = i - 1;
			if (p >= 0 && arr[p].equals("###/SPACE"))
				p--;
			if (p < 0 || !("EC".equals(FrameExtractor.type(arr[p])) || "ECS".equals(FrameExtractor.type(arr[p]))))
				arr[i] = form(arr[i]) + "/VV";
		}
		return String.join(" ", arr);
	}

	/**
	 * The merged spelling of a particle or ending with allomorphs; any other token as it was.
	 */
	public static String phonetic_reduced(String token) {
		String r = reduced.get(token);
		return r == null ? token : r;
	}

	/**
	 * Splits at the last '/', so a form containing '/' keeps it; a token with no '/' is returned
	 * whole.
	 */
	private static String form(String token) {
		int k = token.lastIndexOf('/');
		return k < 0 ? token : token.substring(0, k);
	}
}
