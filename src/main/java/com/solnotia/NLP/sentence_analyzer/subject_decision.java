package com.solnotia.NLP.sentence_analyzer;

import com.solnotia.NLP.graph.EdgeSet;
import com.solnotia.NLP.graph.SGraph;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class subject_decision {
	private static final List<String> Sub 		= Arrays.asList("NNG","NNP","NNB","NNBC","NR","NP","SN","XSN","SL","ETN","XR");
	private static final List<String> JC        = Arrays.asList("JKS","JKC","JKG","JKO","JKB","JKV","JKQ", "JC", "JX","EP","EF","EC","ECS","ETN","ETM","XSN");
	private static final List<String> SC		= Arrays.asList("SF","SE","SSO","SSC","SC","SY");
	
	public static int maybe_good_subj(SGraph pg, int s1, int s2, List<String> S) throws InterruptedException, IOException {
		boolean    is_added = false;
		String    mf1      = uf.body_frame(s1, "", S);
		String    mf2      = uf.V_frame   (s2, S, "");	
		// Checked after both frames are built but before mf2 is used, so a null body frame gives
		// -1 with no corpus or category lookups.
		if (mf1 == null) return -1;
		float      MV      = 0.4F;
		System.out.println("maybe_good_subj(" + mf1 + "," + mf2 + ")?"); 

		// An adjective predicate (VA or XSA) counts as a good match once its NOO count exceeds a
		// third of the count for 크/VA.
		if( (mf2.contains("/VA") || mf2.contains("/XSA")) && external_function.NOO(mf2) > external_function.NOO("크/VA")/3 ){ 
			return 1;
		}
		/* ************************************************************************
		 *1. 용언 <-> 체언/조사  자연스러운지
		 ************************************************************************ */
		if (uf.equal_relator_in(s2, S) && s1 > s2 ) return 1;
		
		// Tries the first five EF_LIST endings, each bare and after 었았/EP; the first FOC or corpus
		// hit accepts the pair.
		for(int i=0; i<5; i++) {
			if (external_function.FOC    (mf1 + " 이가/JKS " + mf2 + " " + sentence_analyzer.EF_LIST.get(i) + " ./SF") ||
				external_function.FOC    (mf1 + " 이가/JKS " + mf2 + " 었았/EP " + sentence_analyzer.EF_LIST.get(i) + " ./SF")) {
				System.out.println("maybe_good_sub : return first step");
				return 1;
			}
			if (external_function.search_corpus (mf1 + " 이가/JKS " + mf2 + " " + sentence_analyzer.EF_LIST.get(i), 1) ||
				external_function.search_corpus (mf1 + " 이가/JKS " + mf2 + " 었았/EP " + sentence_analyzer.EF_LIST.get(i), 1)) {
				return 1;
			}
		}

		/* ************************************************************************
		 *2. 체언(이,가 등 붙일수 없는 체언류) <-> 체언  
		 * ************************************************************************ */
		EdgeSet res = null;
		if ( ( res = external_function.category (pg, mf2, "이가/JKS") ) != null ) {
		is_added = true;

		if ( external_function.belong_to     (pg, mf1, mf2, "이가/JKS",MV, 1) > 0) {System.out.println("maybe_good_sub : YES with 이가/JKS"); return 1;}
		if ( external_function.belong_to     (pg, mf1, mf2, "은는/JX", MV, 1) > 0) {System.out.println("maybe_good_sub : YES with case 은는/JX"); return 1;}
		/* ************************************************************************
		 *3. 용언(은,는 등 붙일수 없는 용언류) <-> 체언
		 * -> 체언(mf1) 뒤에 은/JX가 붙을 수 있는지?
		 * ************************************************************************ */
		for(int icnt = 0; icnt<5; icnt++) {
			if ( (res = external_function.category (pg, mf2 + " " + sentence_analyzer.EF_LIST.get(icnt) + " ./SF", "은는/JX") ) != null) {
				is_added = true;
				if ( external_function.belong_to(pg, mf1, mf2, "은는/JX", MV, 1) > 0) {
					System.out.println("maybe_good_sub : YES of case2");
					return 1;
				}
			}
			if ( (res = external_function.category (pg, mf2 + " 었았/EP " + sentence_analyzer.EF_LIST.get(icnt) + " ./SF", "은는/JX") ) != null) {
				is_added = true;
				if ( external_function.belong_to(pg, mf1, mf2, "은는/JX", MV, 1) > 0) {
					System.out.println("maybe_good_sub : YES of case3");
					return 1;
				}
			}
		}
		// 0 means no category lookup returned anything for mf2, while -1 means categories were
		// found but no belong_to check passed; callers can tell the two apart.
		if (is_added == false) { System.out.println("maybe_good_sub : all category is null.."); return  0;}
		else   { System.out.println("maybe_good_sub : return -1"); return -1;}		
	  }
	// Reached only when the category lookup for mf2 with 이가/JKS returns null, so a predicate with
	// no such category is accepted as a subject match.
	return 1;
	}
	
	public static int very_good_subj(SGraph pg, int s1, int s2, List<String> S) throws InterruptedException, IOException {
		String mf1 = uf.body_frame(s1, "", S);
		String mf2 = uf.V_frame   (s2, S, "");
		// 체언 틀이 없으면 어절에서 마지막 형태소를 뺀 부분을 쓴다
		// (a single morpheme has nothing to drop and is used whole)
		if (mf1 == null) { String w = S.get(s1); String temp[] = w.split(" "); mf1 = temp.length < 2 ? w : w.substring(0,w.lastIndexOf(temp[temp.length-1]) -1 );}

		float MV = 0.5F;
		System.out.println("very good subj check starts..");
		System.out.println("주어 candidate : " + mf1);
		System.out.println("Predicate candidate : " + mf2);
		
		// A predicate whose NOO count exceeds half that of 있/VV is accepted without further
		// checks.
		if (external_function.NOO(mf2) > external_function.NOO("있/VV")/2) { return 1;}

		// Index i+1 reaches EF_LIST and EC_LIST position 5, so both lists need at least six
		// entries.
		for (int i=0; i<5; i++) {
			/* ***************************************************************************
			 * "용언 + EF"가 단독으로 나오는 경우는 거의 없고, 용언이 주어를 받는 형태로 나옴  **
			 * ***************************************************************************/  
			if (external_function.search_corpus(mf1 + " 이가/JKS " + mf2 + " " + sentence_analyzer.EF_LIST.get(i+1),     1)) return 1;
			if (external_function.search_corpus(mf1 + " 이가/JKS " + mf2 + " 었았/EP " + sentence_analyzer.EF_LIST.get(i), 1)) return 1;
			if ( external_function.FOC(mf1 + " 이가/JKS " + mf2 + " " + sentence_analyzer.EF_LIST.get(i) + " ./SF")     ||
				 external_function.FOC(mf1 + " 이가/JKS " + mf2 + " 었았/EP " + sentence_analyzer.EF_LIST.get(i) + " ./SF") ||
				
				 external_function.FOC(mf1 + " 이가/JKS " + mf2 + " " + sentence_analyzer.EC_LIST.get(i+1) ) ||
				 external_function.FOC(mf1 + " 이가/JKS " + mf2 + " " + sentence_analyzer.ECS_LIST.get(i)) ) {
				System.out.println("very_good_sub : return a step");
				return 1;
			}
			if (external_function.FOC(mf1 + " 이가/JKS " + mf2 + " " + sentence_analyzer.EF_LIST.get(i) ) ||
				external_function.FOC(mf1 + " 이가/JKS " + mf2 + " 었았/EP " + sentence_analyzer.EF_LIST.get(i)) ||
				
				external_function.FOC(mf1 + " 이가/JKS " + mf2 + " " + sentence_analyzer.EC_LIST.get(i)   ) ||
				external_function.FOC(mf1 + " 이가/JKS " + mf2 + " " + sentence_analyzer.ECS_LIST.get(i) ) ) {
				System.out.println("very_good_sub : return a step");
				return 1;
			}
		}

		// Here mf1 may have come from the fallback above; the subject is accepted if either 이가/JKS
		// or 은는/JX passes with threshold 0.5.
		if (external_function.belong_to  (pg, mf1, mf2, "이가/JKS",MV, 1) > 0 ||
			external_function.belong_to  (pg, mf1, mf2, "은는/JX", MV, 1) > 0)  return 1;
		
		return 0;
	}
	

	/**
	 * Each entry is i+1, the index of the eojeol that follows a sentence-ending eojeol, i.e. the
	 * start of the next segment.
	 */
	public static List<Integer> segend(List<String> S){ // 문장 분리를 위한 어절 끝부분 을 만들어 주는것
		List<Integer> result = new ArrayList<Integer>();
		for (int i = 0 ; i<S.size(); i++) {
			if (ECEF(i, S) == 1) result.add(i+1); // 문장 끝부분 체크해줌
		}
		return result;	
	}

	/**
	 * Returns 1 when eojeol i can end a sentence and 0 otherwise; only verb eojeols and those
	 * holding JKQ are considered.
	 */
	public static int ECEF(int i, List<String> S) {
	  String eojeol= S.get(i);
	  if (uf.is_V_eojeol(eojeol) || uf.contain_tag(eojeol, "JKQ")){
		String jx  = "";
		String ifec= "";
		int jxi    =  0;
		String[] aarr = eojeol.split(" ");
		for (int j1 = aarr.length - 1 ; j1 >= 0; j1--) {
			// Scans from the end, collecting trailing JX morphemes; ifec stays empty if every
			// morpheme is JX.
			if (!uf.type(aarr[j1]).equals("JX")) { ifec = aarr[j1]; jx = jx.trim();break; }
			 jx += (aarr[j1] + " "); jxi++;
		}
		/* *************************************************
		eojeol : 어절
		jx : 어절 끝에서부터 이어지는 JX 형태소들
		jxi : jx의 형태소 수
		ifec : 어절 끝에서부터 처음 나오는 JX가 아닌 형태소
		***************************************************/ 
		String first_m       = "";
		String type_first_m = "";
		// Left empty when fewer than two eojeols follow, so the checks that use it also test i+2
		// first.
		if (i+2 < S.size()) { first_m = uf.first_morpheme(S.get(i+2)); type_first_m = uf.type(first_m); }//뒤에 두번째 어절의 맨첫형태소
		 
		if (uf.contain_tag(eojeol, "EF") || uf.contain_tag(eojeol, "JKQ")) return 1; // 어절 안에 종결어미나 인용격 조사가 있으면 1
		// A connective ending other than 어아/EC, at the end or before two or more trailing JX, is a
		// candidate boundary.
		if ((!uf.last_morpheme(eojeol, "").equals("어아/EC") && uf.type(uf.last_morpheme(eojeol, "")).equals("EC"))//어절 마지막이 어아가 아닌 EC 이거나
		  || (jxi > 1 && !ifec.equals("어아/EC") && uf.type(ifec).equals("EC") )) {//끝의 JX가 2개 이상이고 그 앞이 어아가 아닌 EC 일때
			// A noun eojeol followed by 하/VV or an XSV, XSA, VCN or VCP start makes one predicate
			// with the next words, so this is no boundary.
			if (i+2 < S.size() && uf.is_Sub_eojeol(S.get(i+1))
					&&(first_m.equals("하/VV") 		|| type_first_m.equals("XSV")||
					   type_first_m.equals("XSA") 	|| type_first_m.equals("VCN")||
					   type_first_m.equals("VCP"))){    return 0; }//다음 어절이 체언이고 2개 다음 어절이 하/VV, XSV, XSA, VCN, VCP로 시작할때
			// A verb right after the ending continues the same clause.
			if (i+1 < S.size() && uf.is_V_eojeol(S.get(i+1))) return 0; // 다음 어절이 용언이면 0
			return  1;
		 }
		return 0;  // 아니면 0
	   }
	  return 0;  // 아니면 0
	  }

}
