/*
 * Tests pairs of eojeols from a morpheme-tagged sentence S by building candidate phrases from
 * their morphemes, frames and ending lists, then querying external_function lookups. The code
 * treats each eojeol as space-separated morphemes written as form/TAG, and the static tag lists
 * below classify a morpheme through uf.type. Every method returns a positive code at the first
 * lookup that accepts a phrase, so the order of checks sets the cost of a call. feasible2 and
 * gfeasible2 read eojeols from S by index and record their call counts and elapsed milliseconds in
 * run_time_view. i_gfeasible repeats the gfeasible checks on strings passed in, without timing,
 * and lgfeasible and Lfeasible answer 1 or 0 from FOC queries.
 */
package com.solnotia.NLP.sentence_analyzer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class feasible_function {
    /**
     * Tag list tested against uf.type results to choose the verb paths below, for B in feasible2
     * and for pps in the gfeasible methods.
     */
    private static List<String> V = Arrays.asList("VV", "VA", "VX", "XSV", "XSA", "VCP", "VCN");
    /**
     * Tag list for trailing morphemes: feasible2 collects the final run of them in str1, and
     * i_gfeasible gathers them from the eojeols lying between s1 and s2.
     */
    private static List<String>  JC =  Arrays.asList("JKS", "JKC", "JKG", "JKO", "JKB", "JKV", "JKQ", "JC", "JX", "EP", "EF", "EC", "ECS", "ETN", "ETM","XSN");
    /**
     * VSub and Sub are used only in gfeasible2's non-verb branch, where str2's first morpheme must
     * carry a Sub tag and its second a VSub tag.
     */
    private static List<String>  VSub =  Arrays.asList("VPC", "VCN", "XSV", "XSA");
    private static List<String>  Sub =  Arrays.asList("NNG", "NNP", "NNB", "NNBC", "NR", "NP", "SN","XSN", "SL","ETN", "XR");
    /**
     * The first nine tags of JC; lgfeasible takes only morphemes with one of these tags from
     * eojeol i.
     */
    private static List<String>  J = Arrays.asList("JKS", "JKC", "JKG", "JKO", "JKB", "JKV", "JKQ", "JC", "JX");


    /**
     * Returns 1 if eojeols s1 and s2 of S pass any lookup below, else 0; s1 and s2 must be valid
     * indices, and the ending loops read 20 entries from sentence_analyzer.EF_LIST and EC_LIST.
     */
    public static int feasible2(int s1,int s2,String tab,List<String>S)
    {
        // Each call hands its helpers one more tab than it received, e.g. a caller's "\t" becomes
        // "\t\t".
        tab = tab + "\t";
        run_time_view.feasible_i++;
        // Start time; every return below adds the elapsed milliseconds to run_time_view.feasible_t
        // first.
        long l1 = System.currentTimeMillis();

        String A = uf.main_frame(s1, tab, S);
        String B = uf.main_frame(s2, tab, S);
        String str1 = S.get(s1);
        String str2 = S.get(s2);
        // Shortcut with no lookup: s2 directly follows s1, B is a verb frame that contains A, and
        // str2 contains B's first morpheme.
        if (str2.contains(uf.first_morpheme(B)) &&  uf.is_V_eojeol(B) && B.contains(A) && s1==s2-1) {

            run_time_view.feasible_t += System.currentTimeMillis() - l1;
            return 1;
        }

        // Path for str1 ending in a JC-tagged morpheme; the else branch handles all other str1.
        if(JC.contains(uf.type(uf.last_morpheme(str1, tab)))) {
            List<String> rp = new ArrayList<String>();
            String[] arr = str1.split(" ");

            // Scans from the end for the last morpheme without a JC tag and keeps the JC morphemes
            // after it, e.g. "a/NNG b/JKB c/JX" gives rp = [b/JKB, c/JX]; if every morpheme has a
            // JC tag the loop never breaks and rp stays empty, so the verb loop below does
            // nothing.
            findBreak:
            for (int i = arr.length-1; i>=0; i--) {
                if(!JC.contains(uf.type(arr[i]))){

                    for(int j=i+1; j<arr.length; j++){
                        if(JC.contains(uf.type(arr[j]))){
                            rp.add(arr[j]);}
                    }break findBreak;
                }
            }

            if(!V.contains(uf.type(B)) && (external_function.FOC(str1+" "+B) || external_function.FOC(str1+" "+uf.first_morpheme(str2)))){
                run_time_view.feasible_t += System.currentTimeMillis() - l1;
                return 1;
            }

            if(V.contains(uf.type(B))) {
                for(int i=0; i<rp.size(); i++) {
                    // Each collected morpheme is placed between A and B and tried with each of the
                    // first 20 EF and EC endings, up to 40 FOC calls per morpheme.
                    for(int i2=0; i2<20; i2++) {
                        if(external_function.FOC(A+" "+rp.get(i)+" "+B+" "+sentence_analyzer.EF_LIST.get(i2)) || external_function.FOC(A+" "+rp.get(i)+" "+B+" "+sentence_analyzer.EC_LIST.get(i2))) {
                            run_time_view.feasible_t += System.currentTimeMillis() - l1;
                            return 1;
                        }
                    }
                }
            }

        }

        else {
            // A non-verb B passes if str1 joined to B or to str2 is found by FOC, or A and B are
            // found by search_corpus with argument 1.
            if(!V.contains(uf.type(B)) && (external_function.FOC(str1+" "+B) || external_function.FOC(str1+" "+str2) || external_function.search_corpus(A+" "+B,1))){
                run_time_view.feasible_t += System.currentTimeMillis() - l1;
                return 1;
            }



            if(V.contains(uf.type(B))) {
                // top20j holds the strings NGSGetMlpre returns for A and B; at most its first ten
                // are tried.
                List<String> top20j = external_function.NGSGetMlpre(A+" "+B,tab);
                for(int i2=0; i2<20; i2++) {
                    if(external_function.FOC(str1+" "+B+" "+sentence_analyzer.EF_LIST.get(i2)) ) {
                        run_time_view.feasible_t += System.currentTimeMillis() - l1;
                        return 1;
                    }
                    // The i2<10 condition lets only the first ten EF endings combine with top20j
                    // entries, so at most 10 × 10 such FOC calls run; the other ten endings are
                    // tried only with str1.
                    for(int i3=0; i2<10 && i3<10 && i3< top20j.size(); i3++) {
                        if(external_function.FOC(top20j.get(i3)+" "+B+" "+sentence_analyzer.EF_LIST.get(i2))) {
                            run_time_view.feasible_t += System.currentTimeMillis() - l1;
                            return 1;
                        }
                    }
                }
            }
        }

        // Last resort for both branches: eight NGSGetMcpost and NGSGetMcpre counts over raw
        // eojeols and frames in both orders; the first positive count gives 1 and || skips the
        // rest.
        if((external_function.NGSGetMcpost(str1, str2, tab)>0) || (external_function.NGSGetMcpost(str1, B, tab)>0) || (external_function.NGSGetMcpost(A, str2, tab)>0) || (external_function.NGSGetMcpost(A, B, tab)>0) || (external_function.NGSGetMcpre(str2, str1, tab)>0) || (external_function.NGSGetMcpre(str2, A, tab)>0) || (external_function.NGSGetMcpre(B, str1, tab)>0) || (external_function.NGSGetMcpre(B, A, tab)>0)){
            run_time_view.feasible_t += System.currentTimeMillis() - l1;
            return 1;
        }
        run_time_view.feasible_t += System.currentTimeMillis() - l1;
        return 0;
    }


    /**
     * Returns 1 or -1; s1 and s2 index S and EF_LIST must hold at least 20 entries. gfeasible_i
     * counts every call, but only returns of 1 add elapsed milliseconds to gfeasible_t.
     */
    public static int  gfeasible2(int s1,int s2 ,String tab, List<String>S) throws InterruptedException {
        tab = tab + "\t";
        run_time_view.gfeasible_i+=1;
        long l1 = System.currentTimeMillis();
        String str1 = S.get(s1);
        String str2 = S.get(s2);

        // R drives both branches: when it is non-empty its uf.combination candidates are tried,
        // and their failure ends the call with -1.
        String R = uf.JCs(str1);

        if (uf.is_V_eojeol(str2)) {
            String ps = uf.V_frame(s2, S, tab);
            String pps = "";

            // pps becomes the last morpheme of str2 with a V tag, found by scanning from the end,
            // or stays "" if none has one.
            String[] arr = str2.split(" ");

            for (int ai = arr.length-1; ai >=0; ai--) {
                if (V.contains(uf.type(arr[ai]))) {
                    pps = arr[ai];
                    break;
                }
            }

            String first_morpheme_str2 =  uf.first_morpheme(str2);

            // A first morpheme tagged VX, VCP or VCN is accepted at once, before any lookup.
            if(uf.type(first_morpheme_str2).equals("VX") || uf.type(first_morpheme_str2).equals("VCP") || uf.type(first_morpheme_str2).equals("VCN")){
                run_time_view.gfeasible_t += System.currentTimeMillis() - l1;
                return 1;
            }

            if(!R.equals("")) {
                List<String> rp = uf.combination(R);

                for (int i = 0; i < rp.size(); i++) {
                    if (external_function.search_corpus3(rp.get(i)+" "+pps) || external_function.FOC(rp.get(i)+" "+ps+" 었았/EP 다/EF")) //R = entitiy 1 + entity2 combination
                    {
                        run_time_view.gfeasible_t += System.currentTimeMillis() - l1;
                        return 1;
                    }
                }

                // With candidates from R, failure returns here without reaching the n-gram search
                // below.
                return -1;
            }

            String last_m = uf.last_morpheme(str1,tab);
            List<String> str_post = external_function.NGSGetMlpost(str1,tab);

            // In the worst case this runs 20 × |rp| × |EF_LIST| × (1 + |str_post| × |EF_LIST|) FOC
            // calls, e.g. 20 × 5 × 20 × (1 + 5 × 20) = 202,000 with five candidates each and 20
            // endings, making it the costliest path.
            for(int i2=0;i2<20;i2++) {
                List<String> rp = external_function.NGSGetMlpre(ps+" "+sentence_analyzer.EF_LIST.get(i2),tab);

                for(int i=0; i<rp.size(); i++) {
                    for(int i3=0; i3<sentence_analyzer.EF_LIST.size(); i3++) {
                        if(external_function.FOC(last_m+" "+rp.get(i)+" "+ps+" "+sentence_analyzer.EF_LIST.get(i3))) {
                            run_time_view.gfeasible_t += System.currentTimeMillis() - l1;
                            return 1;
                        }
                        for(int i4=0; i4<str_post.size(); i4++) {
                            for(int i5=0; i5<sentence_analyzer.EF_LIST.size(); i5++) {
                                if(external_function.FOC(str1+" "+str_post.get(i4)+" "+ps+" "+sentence_analyzer.EF_LIST.get(i5))) {
                                    run_time_view.gfeasible_t += System.currentTimeMillis() - l1;
                                    return 1;
                                }
                            }
                        }
                    }
                }
            }
            return -1;
        }

        else {
            if(!R.equals("")) {
                List<String> rp = uf.combination(R);
                String first_morpheme_str2 = uf.first_morpheme(str2);
                String second_morpheme_str2 = uf.second_morpheme(str2);

                for (int i2 = 0; i2 < rp.size(); i2++) {
                    // preq_tag decides which first-morpheme check on str2 can accept this
                    // candidate; only "V" and "S" are tested, and every candidate still gets the
                    // FOC check after them.
                    String preq_tag = external_function.search_preq_tag(rp.get(i2));
                    //앞에서 보기 -> preq tag i  eojeol frame S or V
                    if (preq_tag.equals("V") && V.contains(uf.type(uf.first_morpheme(str2)))) {
                        run_time_view.gfeasible_t += System.currentTimeMillis() - l1;
                        return 1;
                    }
                    //preq tag v: 뒤 어절첫 형태소가 명사류, 둘째: 동사류
                    if (preq_tag.equals("V") && Sub.contains(uf.type(first_morpheme_str2)) && VSub.contains(uf.type(second_morpheme_str2))) {
                        run_time_view.gfeasible_t += System.currentTimeMillis() - l1;
                        return 1;
                    }
                    //preq tag가 S일때
                    if (preq_tag.equals("S") && Sub.contains(uf.type(uf.first_morpheme(str2)))) {
                        run_time_view.gfeasible_t += System.currentTimeMillis() - l1;
                        return 1;
                    }
                    if (external_function.FOC(rp.get(i2) + " " + first_morpheme_str2)) {
                        run_time_view.gfeasible_t += System.currentTimeMillis() - l1;
                        return 1;
                    }
                }
            }
        }
        // Also reached when str2 is not a verb eojeol and R is empty.
        return -1;
    }


    /**
     * Runs the gfeasible2 checks on str1 and str2 passed as strings, with no timing; S is still
     * read for s2's frame and for the eojeols between s1 and s2. Returns 1 or -1.
     */
    public static int  i_gfeasible(int s1,String str1,int s2, String str2, String tab, List<String>S) throws InterruptedException {
        tab = tab + "\t";
        String R = uf.JCs(str1);

        if(uf.is_V_eojeol(str2)) {
            String ps = uf.V_frame(s2, S,tab);
            String pps = "";

            String[] arr = str2.split(" ");

            for (int ai = arr.length-1; ai >=0; ai--) {
                if (V.contains(uf.type(arr[ai]))) {
                    pps = arr[ai];
                    // Prints the chosen morpheme to standard output on each call that finds one.
                    System.out.println("pps\t"+pps);
                    break;
                }
            }

            String first_morpheme_str2 =  uf.first_morpheme(str2);

            if(uf.type(first_morpheme_str2).equals("VX") || uf.type(first_morpheme_str2).equals("VCP") || uf.type(first_morpheme_str2).equals("VCN")){
                return 1;
            }

            List<String> jcbr = new ArrayList<String>();

            // Gathers JC-tagged morphemes, last first, from each eojeol strictly between s1 and s2
            // that contains "/J" or "/E"; with s2 = s1 + 1 the loop does not run and jcbr stays
            // empty.
            for(int i4=s2-1; i4>s1; i4--) {
                if(S.get(i4).contains("/J") || S.get(i4).contains("/E")) {
                    String[] i4arr = S.get(i4).split(" ");
                    for(int j4 = i4arr.length-1; j4>=0; j4--) {
                        if(JC.contains(uf.type(i4arr[j4]))) {
                            jcbr.add(i4arr[j4]);
                        }
                    }
                }
            }

            if(!R.equals("")) {
                List<String> rp = uf.combination(R);

                // Each candidate is tried with pps and with ps through search_corpus3, then with
                // each gathered in-between morpheme inserted through search_corpus4.
                for(int i2=0; i2<10; i2++) {
                    for(int i=0; i<rp.size(); i++) {
                        if(external_function.search_corpus3(rp.get(i)+" "+pps) || external_function.search_corpus3(rp.get(i)+" "+ps)) //R = entitiy 1 + entity2 combination
                            return 1;
                        for(int i4=0; i4<jcbr.size(); i4++) {
                            if(external_function.search_corpus4(rp.get(i)+" "+jcbr.get(i4)+" "+pps) || external_function.search_corpus4(rp.get(i)+" "+jcbr.get(i4)+" "+ps))  //R + eumarr + S or  R + eumarr + V
                                return 1;
                        }
                    }
                }
                return -1;
            }

            String last_m = uf.last_morpheme(str1,tab);
            List<String> str_post = external_function.NGSGetMlpost(str1,tab);

            for(int i2=0;i2<20;i2++) {
                List<String> rp = external_function.NGSGetMlpre(ps+" "+sentence_analyzer.EF_LIST.get(i2),tab);

                for(int i=0; i<rp.size(); i++) {
                    for(int i3=0; i3<sentence_analyzer.EF_LIST.size(); i3++) {
                        if(external_function.FOC(last_m+" "+rp.get(i)+" "+ps+" "+sentence_analyzer.EF_LIST.get(i3))) {
                            return 1;
                        }
                        for(int i4=0; i4<str_post.size(); i4++) {
                            for(int i5=0; i5<sentence_analyzer.EF_LIST.size(); i5++) {
                                if(external_function.FOC(str1+" "+str_post.get(i4)+" "+ps+" "+sentence_analyzer.EF_LIST.get(i5))) {
                                    return 1;
                                }
                            }
                        }
                    }
                }
            }

            return -1;
        }


        else {
            // For a non-verb str2, a candidate passes only if it is among the strings NGSGetMlpre
            // returns for str2's first morpheme; no preq tag or FOC check is made here.
            if(!R.equals("")) {
                List<String> rp = uf.combination(R);
                String first_morpheme_str2 = uf.first_morpheme(str2);
                List<String> top20_jc = external_function.NGSGetMlpre(first_morpheme_str2,tab);

                for(int i2=0; i2<rp.size(); i2++) {
                    if(top20_jc.contains(rp.get(i2))) {
                        return 1;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns 1 if, for some J-tagged morpheme of eojeol i, FOC accepts it followed by eojeol j's
     * frame and an ending; the loops read 5 EF and 15 EC entries.
     */
    public static int lgfeasible(int i, int j, List<String> S)
    {
        String fjc="";
        String[] arr = S.get(i).split(" ");
        for(int k=0; k<arr.length; k++)
        {
            // Non-J morphemes reach continue, so the frame lookup and all queries run once per J
            // morpheme, with fjc set to that morpheme.
            if(J.contains(uf.type(arr[k])) && !uf.type(arr[k]).equals("ETN")) fjc=arr[k];
            else continue;
            String mfj = uf.V_frame(j,S,"");

            // Stage one: the first five EF endings, directly and after 었았/EP, and the first five
            // EC endings directly.
            for(int l=0; l<5; l++)
            {
                if((uf.is_JC_eojeol(S.get(i)) && uf.is_V_eojeol(S.get(j))) && (!fjc.equals(""))&& (external_function.FOC(fjc+" "+mfj+" "+sentence_analyzer.EF_LIST.get(l))|| external_function.FOC(fjc+" "+mfj+" 었았/EP "+sentence_analyzer.EF_LIST.get(l)))|| external_function.FOC(fjc+" "+mfj+" "+sentence_analyzer.EC_LIST.get(l)))
                {
                    return 1;
                }
            }
            // Stage two: the first fifteen EC endings, directly and after 었았/EP.
            for(int l=0; l<15; l++)
            {
                if((uf.is_JC_eojeol(S.get(i)) && uf.is_V_eojeol(S.get(j))) && (!fjc.equals("")) && (external_function.FOC(fjc+" "+mfj+" "+sentence_analyzer.EC_LIST.get(l))|| external_function.FOC(fjc+" "+mfj+" 었았/EP "+sentence_analyzer.EC_LIST.get(l))))
                {
                    return 1;
                }
            }
            // Stage three: the frame followed by 은는/ETM.
            if((uf.is_JC_eojeol(S.get(i)) && uf.is_V_eojeol(S.get(j))) && (!fjc.equals(""))&& external_function.FOC(fjc+" "+mfj+" "+"은는/ETM"))
            {
                return 1;
            }

        }

        // Reached when eojeol i has no J morpheme or every query failed.
        return 0;
    }

    /**
     * Maps FOC's boolean answer for str to 1 or 0, the integer convention the other methods
     * return.
     */
    public static int Lfeasible(String str)
    {
        if(external_function.FOC(str))
            return 1;
        return 0;
    }
}
