/*
 * Static helpers that read eojeols written as space-separated "surface/TAG" morpheme strings and
 * pick out head words, predicates, particles and tag patterns. main_frame and body_frame scan an
 * eojeol from right to left past particles, endings and symbols, and hand verbal cases to V_frame,
 * which finds the predicate morpheme and may prefix the noun it attaches to. Almost every method
 * goes through type(), which returns the text after the last "/" or null when there is none. A
 * null never matches any tag list, so such tokens fail every tag test. PDdefined_by, JKS_between
 * and having_subj follow the define and equal index lists held on Morpheme between eojeols.
 */
package com.solnotia.NLP.sentence_analyzer;

import com.solnotia.NLP.data_structure.Morpheme;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FrameExtractor {
	/**
	 * ETN and XSN appear both here and in CASE_OR_ENDING_TAGS, so the scanning methods exclude
	 * them explicitly before skipping particles and endings.
	 */
	private static final List<String> NOUN_TAGS = Arrays.asList("NNG", "NNP", "NNB", "NNBC", "NR", "NP", "SN", "XSN", "SL","ETN", "XR");
	private static final List<String> VERB_TAGS = Arrays.asList("VV", "VA", "VX", "XSV", "XSA", "VCP", "VCN");
	private static final List<String> SYMBOL_TAGS = Arrays.asList("SF", "SE", "SSO", "SSC", "SC", "SY");
	/**
	 * Matched as a substring of a whole eojeol by equal_relator_in.
	 */
	private static final List<String> EQUIVALENT_RELATORS = Arrays.asList("라는으라는/ETM");
	private static final List<String> POSTPOSITION_TAGS = Arrays.asList("JKS", "JKC", "JKG", "JKO", "JKB", "JKV", "JKQ", "JC", "JX");
	private static final List<String> CASE_OR_ENDING_TAGS = Arrays.asList("JKS", "JKC", "JKG", "JKO", "JKB", "JKV","JKQ", "JC", "JX", "EP", "EF", "EC", "ECS", "ETN", "ETM","XSN");
	/**
	 * Entries are whole "surface/TAG" tokens compared exactly in advN, so the same surface with
	 * another tag does not match.
	 */
	private static final List<String> ADV_NOUN_LIST = Arrays.asList("때/NNG", "때문/NNB", "후/NNG", "다음/NNG", "뒤/NNG", "직후/NNG", "사전/NNG", "경/XSN", "경우/NNG", "이상/NNG", "무렵/NNG",
			"만큼/NNB", "무렵/NNB", "데/NNB", "년/NNB", "월/NNB", "일/NNB", "분/NNBC", "분/NNB", "초/NNBC", "초/NNB", "일/NNBC", "월/NNBC", "년/NNBC", "오전/NNG", "오후/NNG", "아침/NNG", "밤/NNG",
			"새벽/NNG", "점심/NNG", "저녁/NNG","시/NNB","분/NNB","초/NNB", "데/NNB");

	
	/**
	 * Returns the head of eojeol i, or "" for a negative index. For "먹/VV 었/EP 다/EF", 다/EF and
	 * 었/EP are skipped, 먹/VV is verbal, and V_frame yields "먹/VV".
	 */
	public static String main_frame(int i, String tab, List<String> eojeols) {
	
		tab = tab + "\t";

		if (i < 0)
			return "";
		
		String str = eojeols.get(i);
		String[] arr = str.split(" ");
		
		// When all morphemes share a tag, the whole eojeol is the head, e.g. "서울/NNP 대학/NNP".
		if (one_morpheme(str))
			return str;
		
		for (int j = arr.length - 1; j >= 0; j--) 
		{
			//이유/NNG 단 것/EFN 같다/VV
			if (!type(arr[j]).equals("XSN") && !type(arr[j]).equals("ETN")
					&& (CASE_OR_ENDING_TAGS.contains(type(arr[j])) || SYMBOL_TAGS.contains(type(arr[j])))) 
				continue;
			
			if (NOUN_TAGS.contains(type(arr[j]))) 
			{
				if (!arr[j].contains("/XSN")) 
				{
					// A nominalizing ending takes its predicate from a verbal morpheme earlier in
					// the same eojeol, joined with a space. Otherwise it uses the previous
					// eojeol's predicate, joined with no space.
					if(arr[j].contains("/ETN"))
					{
						for(int k=(j-1);k>=0;k--)
						{

							if(k>=(arr.length-1))
								break;
							else if (arr[k].contains("/V") || arr[k].contains("/XSV") || arr[k].contains("/XSA")) 
								return V_frame(i, eojeols, tab) + " " + arr[j];
						}
						
						if (i - 1 >= 0) {
							return V_frame(i - 1, eojeols, tab) + arr[j];
						} else {
							return "";
						}
					}
					
					return arr[j];
				}
				
				// An XSN token is never returned itself; if this test fails, the scan moves on to
				// the next morpheme on the left.
				if (j - 1 >= 0 && NOUN_TAGS.contains(arr[j - 1])) 
					return arr[j - 1];
			} 
			else 
			{
				// The first token that is neither skipped nor nominal decides the result: a verbal
				// token goes to V_frame, and any other token, such as an adverb, is returned as it
				// is.
				if (arr[j].contains("/V") || arr[j].contains("/XSV") || arr[j].contains("/XSA")) 
					return V_frame(i, eojeols, tab);
				else 
					return arr[j];
			}
		}
		
		// Reached only when every token was skipped or an XSN was left unresolved.
		return arr[arr.length - 1];
	}

	/**
	 * Finds the first verb-tagged morpheme of eojeol pi and may extend it with a preceding noun.
	 */
	public static String V_frame(int pi, List<String> eojeols, String tab) {
		tab = tab + "\t";
	
		String pp = "";
		String[] arr = eojeols.get(pi).split(" ");
		int ppi = 0;

		// The last morpheme is never examined, so a one-morpheme eojeol yields "".
		for (int i = 0; i < (arr.length-1); i++) 
		{
			if(VERB_TAGS.contains(type(arr[i]))) 
			{
				pp = arr[i];
				ppi = i;
				break;
			}
		}
		
		if (pp == "")
			return "";
	
		// 같/없/있 after an eojeol ending in a noun or XR gives e.g. "문제/NNG 없/VA". Otherwise the VA
		// falls through and is returned alone at the end.
		if (pi > 0 && (pp.equals("같/VA") || pp.equals("없/VA") || pp.equals("있/VA"))) 
		{
			String prev_pi = eojeols.get(pi - 1);
			String[] arr_prev_pi = prev_pi.split(" ");
			int arr_length = arr_prev_pi.length;
			if (NOUN_TAGS.contains(type(arr_prev_pi[arr_length - 1])) || type(arr_prev_pi[arr_length - 1]).equals("XR"))
				return arr_prev_pi[arr_length - 1] + " " + pp;
		} 
		
		else if (type(pp).equals("VX") || type(pp).equals("VV") || type(pp).equals("VA")) 
		{
			return pp.trim();
		}

		//수행되었다 같은 경우
		//                                                                    하/XSV 여/연결어미 지/보조용언
		if (type(pp).equals("XSA") || type(pp).equals("XSV") || type(pp).equals("VCP") || type(pp).equals("VCN")) 
		{
			//pp에서 접미사 시 두개로 pp가 정해지지 않도록, 따로 저장해놓자.
			String eojeol = arr[ppi];
			
			// Walks left from the suffix, prefixing tokens until a noun or XR is reached; XSN
			// counts as neither here. For "수행/NNG 되/XSV 었/EP 다/EF" the result is "수행/NNG 되/XSV". A
			// postposition stops the walk early, and SY and 들/XSN tokens are dropped.
			for (int i = ppi - 1; i >= 0; i--) {
				if ((NOUN_TAGS.contains(type(arr[i])) || type(arr[i]).equals("XR")) && !type(arr[i]).equals("XSN")) 
				{
					eojeol = arr[i] + " " + eojeol;
					return eojeol.trim();
				}
	
				if(POSTPOSITION_TAGS.contains(type(arr[i])))
					return eojeol.trim();
				
				else if (!type(arr[i]).equals("SY") && !arr[i].equals("들/XSN"))
					eojeol = arr[i] + " " + eojeol;
			}
			
			// With no noun in the same eojeol, earlier eojeols are searched right to left for the
			// first noun or XR. Only SY tokens are added along the way.
			for (int i = pi - 1; i >= 0; i--) 
			{
				String[] arr2 = eojeols.get(i).split(" ");
				
				for (int icnt = arr2.length - 1; icnt >= 0; icnt--) 
				{
					if ((NOUN_TAGS.contains(type(arr2[icnt])) || type(arr2[icnt]).equals("XR"))) 
					{
						eojeol = arr2[icnt] + " " + eojeol;
						return eojeol.trim();
					}
					
					if(POSTPOSITION_TAGS.contains(type(arr2[icnt])))
						return eojeol.trim();
					else if (!(type(arr2[icnt]).equals("들/XSN") || type(arr2[icnt]).equals("MAG")))
					{
						if(type(arr2[icnt]).equals("SY"))
							eojeol = arr2[icnt] + " " + eojeol;
					}
				}
			}
		}
		
		return pp.trim();
	}
	
	/**
	 * Like main_frame, but returns null for an eojeol with no nominal tag. Verbal morphemes are
	 * passed over instead of sent to V_frame, so the nearest non-verbal token wins.
	 */
	public static String body_frame(int i, String tab, List<String> eojeols) {
		tab = tab + "\t";
		
		if (i < 0)
			return "";
		
		String str = eojeols.get(i);
		
		if (!is_Sub_eojeol(str))
			return null;
		
		String[] arr = str.split(" ");
		
		// type() on the whole string gives the tag after the last "/", i.e. the last morpheme's
		// tag.
		if (one_morpheme(str) && NOUN_TAGS.contains(type(str)))
			return str;
		
		for (int j = arr.length - 1; j >= 0; j--) 
		{
			if (!type(arr[j]).equals("XSN") && !type(arr[j]).equals("ETN")
					&& (CASE_OR_ENDING_TAGS.contains(type(arr[j])) || SYMBOL_TAGS.contains(type(arr[j])))) 
				continue;
			if (NOUN_TAGS.contains(type(arr[j]))) {
				if (!arr[j].contains("/XSN")) 
				{
					if(arr[j].contains("/ETN"))
					{
						for(int k=(j-1);k>=0;k--)
						{

							if(k>=(arr.length-1))
								break;
							else if (arr[k].contains("/V") || arr[k].contains("/XSV") || arr[k].contains("/XSA")) 
								return V_frame(i, eojeols, tab) + " " + arr[j];
						}
						
						if (i - 1 >= 0) {
							return V_frame(i - 1, eojeols, tab) + arr[j];
						} else {
							return "";
						}
					}
					
					return arr[j];
				}
				
				if (j - 1 >= 0 && NOUN_TAGS.contains(arr[j - 1])) 
					return arr[j - 1];
			} 
			else 
			{
				// predicate morphemes are skipped
				if (!(arr[j].contains("/V") || arr[j].contains("/XSV") || arr[j].contains("/XSA"))) {
					return arr[j];
				}
			}
		}
		return arr[arr.length - 1];
	}

	
	/**
	 * Looks only at eojeols strictly between i and end, from end-1 downward. type() of a whole
	 * eojeol is its last morpheme's tag, so only eojeols ending in a postposition qualify; their
	 * rightmost postposition is returned.
	 */
	public static String J_between(int i, int end, List<String> eojeols)
	{
		for(int icnt=(end-1);icnt>i;icnt--)
		{
			if(POSTPOSITION_TAGS.contains(type(eojeols.get(icnt))))
			{
				String[] arr = eojeols.get(icnt).split(" "); 
				for(int jcnt=(arr.length-1);jcnt>=0;jcnt--)
				{
					if(POSTPOSITION_TAGS.contains(type(arr[jcnt])))
						return arr[jcnt];
				}
			}
		}
		
		System.out.println("NO JOSA between : return NULL");
		return null;
	}
	
	
	
	
	/**
	 * Returns 1 when any noun-tagged token is listed in ADV_NOUN_LIST, else -1.
	 */
	public static int advN(String str)
	{
		String[] arr = str.split(" ");
		for (int i = 0; i < arr.length; i++) {
			if (NOUN_TAGS.contains(type(arr[i])) && ADV_NOUN_LIST.contains(arr[i])) {
				return 1;
			}
		}
		
		return -1;
	}
	
	public static boolean unacceptable(int i, int j, int[] pdepth,
			List<String> eojeols) {
		// False only when both indices are non-negative and share the same pdepth value.
		if (i >= 0 && j >= 0 && pdepth[i] == pdepth[j]) {
			return false;
		} else {
			return true;
		}
	}
	
	public static String cut_eomi(String str_piak) {
		// str_piak = new 12 개월 - /에/JKB 지나면/VV + 서 경과/NNG

		String res = "";
		String[] arr = str_piak.split(" ");
		
		// Collects tokens from the right until the first verb tag, in reverse order. "지나/VV 면/EC
		// 서/EC" gives "서/EC 면/EC"; with no verb, the whole eojeol comes back reversed.
		for (int icnt = arr.length - 1; icnt >= 0
				&& !VERB_TAGS.contains(type(arr[icnt])); icnt--) {
			res = res + " " + arr[icnt];
		}
		
		return res.trim();
	}
	
	public static boolean checkJ(String word) {
		for (int i = 0; i < POSTPOSITION_TAGS.size(); i++) {
			// A substring test on the word, so any token text containing a postposition tag name
			// counts.
			if (word.contains(POSTPOSITION_TAGS.get(i)))
				return true;
		}
		return false;
	}
	
	public static boolean is_between_J(int i, int end, List<String> eojeols) {

		// Uses the same range and last-morpheme test as J_between, but only reports whether a
		// match exists.
		for (int icnt = (end - 1); icnt > i; icnt--) {
			if (POSTPOSITION_TAGS.contains(type(eojeols.get(icnt)))) {

				return true;
			}
		}
		System.out.println("is_between_J : return false");
		return false;
	}
	
	public static int PDdefined_by(int i, List<String> eojeols,	List<Morpheme> morphemes) 
	{
		int result = -1; // eojeol
		int idefining = -1;

		// Follows the first define link, returning it if that eojeol is verbal and recursing
		// otherwise. With no define links, each equal link is tried in order, and the first
		// non-negative result is returned.
		if (morphemes.get(i).define.size() > 0) {
			idefining = morphemes.get(i).define.get(0);
			if (is_V_eojeol(eojeols.get(idefining))) {
				return idefining;
			} else {
				return PDdefined_by(idefining, eojeols, morphemes);
			}
		} else if (morphemes.get(i).equal.size() > 0) {
			for (int j = 0; j < morphemes.get(i).equal.size(); j++) {
				result = PDdefined_by(morphemes.get(i).equal.get(j), eojeols,
						morphemes);
				if (result >= 0) {
					return result;
				}
			}
		} else
			return -1;

		return -1;
	}

	public static boolean JKS_between(int check_start, int check_last,
			List<String> eojeols, List<Morpheme> morphemes) {
		if (check_start >= 0 && check_last < eojeols.size()) {

			// True when an eojeol strictly between the bounds ends in 은는/JX or a JKS particle and
			// its first define link points at check_last.
			for (int k = (check_last - 1); k > check_start; k--) {
				if ((last_morpheme(eojeols.get(k), "").contains("은는/JX") || last_morpheme(
						eojeols.get(k), "").contains("/JKS"))
						&& morphemes.get(k).define.size() > 0
						&& morphemes.get(k).define.get(0) == check_last
						) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	public static boolean contain_tag(String str, String tag) {
		String[] arr = str.split(" ");
		for (int i = 0; i < arr.length; i++) {
			// An exact tag match per token, unlike checkJ's substring test.
			if (type(arr[i]).equals(tag)) {
				return true;
			}
		}

		return false;
	}

	public static int having_subj(int i, List<Morpheme> morphemes,
			List<String> eojeols) {
		// Checks earlier eojeols whose define list contains i and that qualify under
		// subj_candidate.
		for (int j = (i - 1); j >= 0; j--) {

			if (morphemes.get(j).define.contains(i))
			{
				if (FrameExtractor.subj_candidate(eojeols.get(j)) == 1) 
				{
					return 1;
				} 
			}
		}
		return 0;
	}
	
	public static String JCs(String str)
	{
		String[] arr = str.split(" ");
		String jc = "";
		
		// Gathers trailing particles and endings in reverse order. "학생/NNG 들/XSN 이/JKS ,/SC" gives
		// "이/JKS 들/XSN", because XSN is in CASE_OR_ENDING_TAGS.
		for(int i=arr.length-1;i>=0;i--){
			// a trailing comma is skipped
			if(i == arr.length-1 && type(arr[i]).equals("SC"))
				continue;
			if(!CASE_OR_ENDING_TAGS.contains(type(arr[i])))
				break;
			jc = jc + arr[i] + " ";
		}
		
		return jc.trim();
	}
	
	public static List<String> combination(String str)
	{
		String[] arr = str.split(" ");
		List<String> combi = new ArrayList<String>();
		
		for(int i=0;i<arr.length;i++){
			int j = arr.length;
			// The bounds reduce to win <= length - i, so every contiguous span is produced. "a b
			// c" gives a, a b, a b c, b, b c, c.
			for(int win=1;(win-i-1)<j && (win+i)<(arr.length+1);win++){
				String s = "";
				for(int k=i;k<(i+win);k++)
					s = s + arr[k] + " ";
				
				if(!s.trim().equals(""))
					combi.add(s.trim());
			}
		}
		
		return combi;
	}
	
	// true if every morpheme carries the same tag
	public static boolean one_morpheme(String str)
	{
		String[] arr = str.split(" ");
		String tag = "";
		
		if(arr.length==1)
			return true;
		
		// The tag is taken after the last "/", so a surface containing "/" still yields its tag.
		String[] arr2 = arr[0].split("/");
		tag = arr2[arr2.length-1];
		
		for(int j=1;j<arr.length;j++){
			arr2 = arr[j].split("/");
			if(!tag.equals(arr2[arr2.length-1]))
				return false;
		}
		
		return true;
	}
	
	public static boolean only_sub(String str)
	{
		String[] arr = str.split(" ");
		for(int i=0;i<arr.length;i++){
	
				// An empty string yields a token with no tag, so it returns false.
				if(arr[i].contains("/SY") || NOUN_TAGS.contains(type(arr[i])))
					continue;
				else 
					return false;
		}
		return true;
	}
	
	public static String only_tag(String str)
	{
		String[] arr = str.split(" ");
		String tags = "";
		
		for(int i=0;i<arr.length;i++){
			String[] arr2 = arr[i].split("/");
			
			// "먹/VV 다/EF" becomes "VV EF".
			tags = tags + arr2[arr2.length-1] +" ";
		}
				
		return tags.trim();
	}
	
	public static String first_morphemeinsc(String str)
	{
		String[] arr = str.split(" ");
		
		// Keeps symbols, unlike first_morpheme.
		return arr[0];
	}
	
	public static String second_morpheme(String str)
	{
		String[] arr = str.split(" ");
		
		if(arr.length>1)
			return arr[1];
		else
			return "";
	}
	
	public static String first_morpheme(String str)
	{
		String[] arr = str.split(" ");
		
		// Skips symbol-tagged tokens and returns "" when every token is a symbol.
		for(int i=0;i<arr.length;i++)
			if(!(SYMBOL_TAGS.contains(type(arr[i]))))
				return arr[i];
				
		return "";
	}
	
	
	public static String last_morpheme(String str, String tab) {
		tab = tab + "\t";
		String[] arr = str.split(" ");
		// Mirror of first_morpheme from the right; the tab argument does not affect the result.
		for (int i = arr.length - 1; i >= 0; i--) {
			if (!(SYMBOL_TAGS.contains(type(arr[i])))) {
				return arr[i];
			}
		}
		return "";
	}
	
	public static int BBR(int i, List<String> s) {
		// Returns 1 when the last non-symbol morpheme is a genitive particle, an adnominal ending
		// or a determiner, else -1.
		if(type(last_morpheme(s.get(i), ""))
				.equals("JKG") || type(last_morpheme(s.get(i), "")).equals("ETM") ||type(last_morpheme(s.get(i), "")).equals("MM")) {
			return 1;
		}
		return -1;
	}
	
	public static List<String> search_pred_new1(String str1, String str2, List<String> pred_new1)
	{
		// Call count and elapsed milliseconds accumulate in run_time_view's static counters.
		run_time_view.search_pred_new1_i++;
		
		long l1 = System.currentTimeMillis();
		
		List<String> tmp = new ArrayList<String>();
		for(int i=0;i<pred_new1.size();i++)
		{
			if(pred_new1.get(i).contains(str1+" "+str2))
			{
				String[] arr = pred_new1.get(i).split(" ");
				// Keeps entries that contain "str1 str2", whose first field equals str1 and whose
				// second and third fields are equal.
				if(arr[0].equals(str1) && arr[1].equals(arr[2]))
				{
					tmp.add(pred_new1.get(i));
				}
			}
		}
		
		run_time_view.search_pred_new1_t += (System.currentTimeMillis()-l1);
	
		return tmp; 
	}
	
	public static int subj_candidate(String str) {
		// Any JKS counts. Otherwise 은는/JX or 도/JX must directly follow a nominal, XSN or ETN
		// token.
		if (str.contains("/JKS"))
			return 1;
		else if (str.contains("은는/JX")
				|| str.contains("도/JX")) {
			String[] arr = str.split(" ");
			for (int i = arr.length - 1; i >= 0; i--) {
				if (i - 1 >= 0
						&& (arr[i].equals("은는/JX") || arr[i].equals("도/JX"))
						&& (NOUN_TAGS.contains(type(arr[i - 1])) 
								|| type(arr[i - 1]).equals("XSN")|| type(arr[i - 1]).equals("ETN"))) 
					return 1;
			}
		}
		return 0;
	}

	public static boolean equal_relator_in(int s1, List<String> eojeols) {
		for (int i = 0; i < EQUIVALENT_RELATORS.size(); i++) {
			if (eojeols.get(s1).contains(EQUIVALENT_RELATORS.get(i)))
				return true;
		}
		return false;
	}

	public static String morpheme(String str, int i) {
		String[] arr = str.split(" ");
		// A negative index counts from the end: -1 gives the last token. Out-of-range indices give
		// "".
		if (i >= 0 && i < arr.length)
			return arr[i];
		else if (i < 0 && arr.length + i >= 0)
			return arr[arr.length + i];
		else
			return "";
	}
	
	public static String type(String str) {
		if(str==null || str.equals(""))
			return null;
		
		// "먹/VV" gives "VV". A token with no "/" gives null.
		String[] arr = str.split("/");
		if(arr.length>1)
			return arr[arr.length-1];
		else{
			return null;
		}
	}
	
	public static int main_pi(int i, List<String> eojeols) {
		// return parent of VP

		String str = eojeols.get(i);
		String[] arr = str.split(" ");
		for (int j = 0; j < arr.length; j++) {
			if (VERB_TAGS.contains(type(arr[j]))) {
				// An auxiliary verb makes the previous eojeol the main predicate, so i-1 is
				// returned. With no verb tag, i itself is returned.
				if (type(arr[j]).equals("VX")) {
					return i - 1;
				} else {
					return i;
				}
			}
		}
		return i;
	}
	
	public static String last_morphemeinsc(String str) {
		String[] arr = str.split(" ");
		return arr[arr.length-1] ;
	}

	public static String EOW(String str) {
	String result = "";
		if (is_V_eojeol(str)) {
			String[] arr = str.split(" ");
			// Each verbal morpheme adds every later non-symbol token, so "가/VV 았/EP 다/EF ./SF"
			// gives "았/EP 다/EF". Several verb tags repeat tokens.
			for (int i = 0; i < arr.length; i++) {
				if (VERB_TAGS.contains(type(arr[i]))) {
					for (int j = i + 1; j < arr.length; j++) {
						if (!(SYMBOL_TAGS.contains(type(arr[j])))) {
							if (result != "")
								result = result + " " + arr[j];
							else
								result = arr[j];
						}
					}
				}
			}
		}
		return result.trim();
	}
		
	public static boolean is_Sub_eojeol(String str) {
		// XR is not tested here, although it is in NOUN_TAGS.
		if (contain_tag(str, "NNG") || contain_tag(str, "NNP")
				|| contain_tag(str, "NNB") || contain_tag(str, "NNBC")
				|| contain_tag(str, "NR") || contain_tag(str, "NP")
				|| contain_tag(str, "ETN") || contain_tag(str, "SN")
				|| contain_tag(str, "SL") || contain_tag(str, "XSN"))
			return true;
		else
			return false;
	}

	public static boolean is_V_eojeol(String str) {
		if (contain_tag(str, "VV") || contain_tag(str, "VA")
				|| contain_tag(str, "VX") || contain_tag(str, "VCP")
				|| contain_tag(str, "VCN") || contain_tag(str, "XSV")
				|| contain_tag(str, "XSA"))
			return true;
		else
			return false;
	}
	
	public static boolean is_JC_eojeol(String str) {
		if (contain_tag(str, "JKS") || contain_tag(str, "JKC")
				|| contain_tag(str, "JKG") || contain_tag(str, "JKO")
				|| contain_tag(str, "JKB") || contain_tag(str, "JKV")
				|| contain_tag(str, "JKQ") || contain_tag(str, "JC")
				|| contain_tag(str, "JX")
				|| contain_tag(str, "EP") || contain_tag(str, "EF")
				|| contain_tag(str, "EC") 
				|| contain_tag(str, "ECS") 
				|| contain_tag(str, "ETN") 
				|| contain_tag(str, "ETM") 
				)
			return true;
		else
			return false;
	}
	
	public static boolean equal_contactor(String str) {
		// Tests the tag after the eojeol's last "/" for SC, JC or EC, plus closing brackets, ";"
		// and "-" anywhere.
		if (FrameExtractor.type(str).equals("SC")
				|| FrameExtractor.type(str).equals("JC")
				|| FrameExtractor.type(str).equals("EC")
				|| str.contains(")/SY") || str.contains(")/SSC") || str.contains(";/SY")
				|| str.contains("-/SY"))
			return true;
		else
			return false;
	}
	
	public static int strong_subj_candidate(String str) {
		// Stricter than subj_candidate: only a JKS particle counts.
		if (contain_tag(str, "JKS"))
			return 1;
		else
			return 0;
	}
	
	public static boolean equal_contactor(int j, List<String> eojeols) {

		// ',' also
		if (contain_tag(eojeols.get(j), "SC") || contain_tag(eojeols.get(j), "JC")
				|| contain_tag(eojeols.get(j), "EC") 
				|| eojeols.get(j).contains("(/SSO") || eojeols.get(j).contains(";/SY")
				|| eojeols.get(j).contains("-/SY")){
			return true;
		}
		else
			return false;
	}
	
	public static String prev_n_last_morp(String str)
	{
		// Commas are removed first, so "학생/NNG 이/JKS ,/SC" gives "NNG JKS".
		String str2 = str.replaceAll(",/SC", "");
		
		
		String[] arr = str2.trim().split(" ");
		
		
		if(arr.length>1)
			return type(arr[arr.length-2])+" "+type(arr[arr.length-1]);
		else if(arr.length==1)
			return type(arr[arr.length-1]);
		else
			return "";
	}
	
	public static String prev_last_morp(String str)
	{
		String str2 = str.replaceAll(",/SC", "");
		
		
		String[] arr = str2.trim().split(" ");
		
		
		// Tag of the second-to-last token once commas are removed, or "" for fewer than two
		// tokens.
		if(arr.length>=2)
			return type(arr[arr.length-2]);
		else
			return "";
	}
	
	public static String prev2_last_morp(String str)
	{
		String str2 = str.replaceAll(",/SC", "");
		String[] arr = str2.trim().split(" ");
		
		
		// Tag of the third-to-last token after comma removal.
		if(arr.length>=3)
			return type(arr[arr.length-3]);
		else
			return "";
	}
}
