/*
 * Static helpers that score, check and look up morpheme patterns. Most of them wrap one call on
 * the shared jnld or fjni object, or a lookup in an SGraph. Most methods also add one to a counter
 * and add elapsed milliseconds to a matching static field in run_time_view, so those totals build
 * up across all callers. Every jnld call goes to the same fixed host and port. Blank input usually
 * returns early with 0, -1, "" or an empty list.
 */
package com.solnotia.NLP.sentence_analyzer;

import com.solnotia.NLP.FirstJNI;
import com.solnotia.NLP.Jnld;
import com.solnotia.NLP.data_structure.PatternInfo;
import com.solnotia.NLP.graph.EdgeSet;
import com.solnotia.NLP.graph.Node;
import com.solnotia.NLP.graph.SGraph;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class external_function {

	private static Jnld jnld;
	private static FirstJNI fjni;
	private static double last_top_sim;
	private static double last_comp_sim;
	private final static String server_ip = "192.168.12.76";
	private final static int server_port = 912;
	/**
	 * Upper bound used by NGSGetMcpre and NGSGetMcpost: a remote score of, say, 50 is returned,
	 * but 50.5 becomes -1. The field is not final, so code in the same package can change it.
	 */
	static int feasible_k = 50;
        public static sentence_analyzer sa = new sentence_analyzer();
	
	static {
		// Both helpers are built once when the class loads and are shared by every static method.
		jnld = new Jnld();
		fjni = new FirstJNI();
	}
	public external_function() {
	}
	

	/**
	 * Walks both interOffset arrays like a sorted merge, always moving the side with the smaller
	 * offset. Where the inter offsets match and M1's intra offset is smaller, it adds 1/(b−a)^1.3.
	 * A gap of 1 adds 1, and a gap of 2 adds about 0.406, so close pairs count most.
	 */
	public static float fas2(PatternInfo M1, PatternInfo M2) {
		double ret=0;
		int h = 0, k = 0, e2 = M1.count - 1, f2 = M2.count - 1;
		for (;;) {
			// Both patterns need count of at least 1, because index 0 is read before any bounds
			// check.
			int c = M1.interOffset[h], d = M2.interOffset[k];
			// When the side with the smaller offset reaches its end, the walk stops, because in
			// ascending arrays the other side's remaining offsets cannot match it.
			if (c < d) {
				if (h >= e2)
					break;
				h++;
			} else if (c > d) {
				if (k >= f2)
					break;
				k++;
			} else {
				int a = M1.intraOffset[h], b = M2.intraOffset[k];
				if (a < b) {
					ret += 1d / Math.pow(b - a, 1.3);
				}
				// On a match only one index advances, h before k, so a repeated offset can be
				// paired again. The loop stops once the last pair has been compared.
				if (h < e2)
					h++;
				else if (k < f2)
					k++;
				else
					break;
			}
		}
		
		
		// Builds the normaliser. Each M1 entry adds (2/morpheme_count)^1.3: 2 morphemes add 1 and
		// 4 add about 0.406. M2 adds only its count.
		double M1m1 = 0, M2m1 = M2.count;
		for (int i = 0; i < M1.count; i++) {
			int mcnt = M1.morpheme_count[i];
			M1m1 += Math.pow(2.0 / (mcnt), 1.3);
		}
		// Example: one match with a gap of 1, where M1 has one entry of 2 morphemes and M2 has
		// count 1, gives 2.785125E6. A morpheme count of 0 makes the normaliser infinite, so the
		// result is 0.
		return (float) (ret * 2.785125E6 / (M1m1 * M2m1));
	}
	
	public static EdgeSet category(SGraph g, String V, String JC) {
		run_time_view.category_i++;
		long start = System.currentTimeMillis();
		EdgeSet ret = null;
		Node nv = null;
		
		// A null, empty or single-space V skips the lookup and leaves ret null.
		if(V == null || V.equals("") || V.equals(" ") || V == "") {
			System.out.println("null input category");
		} else {
			// The node key is JC, a space, then V, so JC "a" and V "b" look up "a b". A missing
			// key also returns null.
			String key = JC+" "+V;
			if( g.G.containsKey(key) ) {
				nv = g.G.get(key);
				ret = g.PREV.get(nv.ID);
			} 
		}
		// Time is recorded before printing, so the console output is not counted.
		run_time_view.category_t += (System.currentTimeMillis() - start);

		System.out.print("... CATEGORY(  arg2: \uad00\uacc4\uc0ac  : " + JC);
		System.out.println(", arg1: \uc6a9\uc5b8 : " + V);
		return ret;
	}
	
	public static float NGSGetMcpre(String cls, String V, String log_info) {
		run_time_view.contpre_i ++;
		long start = System.currentTimeMillis();
		log_info += "	";
		float feasible = jnld.NGSGetContpre(cls, V, server_ip, server_port);
		// Values at or below feasible_k pass through, and anything higher becomes -1, so callers
		// must treat -1 as "not feasible".
		if(feasible <= feasible_k) {
		
			run_time_view.contpre_t += ( System.currentTimeMillis() -start );				

			return feasible;
		} else {
			run_time_view.contpre_t += ( System.currentTimeMillis() -start );				

			return -1f;
		}
		
	}

	public static float NGSGetMcpost(String cls, String V, String log_info) {
		run_time_view.contpost_i ++;
		long start = System.currentTimeMillis();
		log_info += "	";

		// Same threshold rule as NGSGetMcpre, using the post-context call.
		float feasible = jnld.NGSGetContpost(cls, V, server_ip, server_port);
		if(feasible <= feasible_k) {
			run_time_view.contpost_t += ( System.currentTimeMillis() -start );				

			return feasible;
		} else {
			run_time_view.contpost_t += ( System.currentTimeMillis() -start );				

			return -1f;
		}
		
	}

	public static List<String> NGSGetMlpre(String V, String log_info) {
		run_time_view.relprelist_i ++;
		long start = System.currentTimeMillis();
		log_info += "	";

		// V is sent as both arguments.
		String returned_val = jnld.NGSGetRelprelist(V, V, server_ip, server_port);
		List<String> top_20 = new ArrayList<String>();		
		
		if( returned_val == null ) {
			run_time_view.relprelist_t += ( System.currentTimeMillis() -start );				
		
			return top_20;
		}
		
		// The reply is space-separated, and empty tokens from repeated spaces are skipped, so "a
		// b " gives [a, b]. A null reply gives an empty list.
		String[] ret = returned_val.split(" ");
		
		for(int i=0; i<ret.length; i++) {
			if(ret[i].trim().equals("")) continue;
			top_20.add(ret[i]);
		}
		
		run_time_view.relprelist_t += ( System.currentTimeMillis() -start );				
		return top_20;
	
	}
	

	public static List<String> NGSGetMlpost(String V, String log_info) {
		run_time_view.relpostlist_i ++;
		long start = System.currentTimeMillis();
		log_info += "	";

		
		String returned_val = jnld.NGSGetRelpostlist(V, V, server_ip, server_port);
		List<String> top_20 = new ArrayList<String>();

		// An empty reply is handled the same way as null and gives an empty list.
		if(( returned_val == null ) || (returned_val.equals("") )) {

			run_time_view.relpostlist_t += ( System.currentTimeMillis() -start );				
		
			return top_20;
		}

			String[] ret = returned_val.split(" ");
			
			for(int i=0; i<ret.length; i++) {
				if(ret[i].trim().equals("")) continue;
				top_20.add(ret[i]);
			}
		
		run_time_view.relpostlist_t += ( System.currentTimeMillis() -start );				
		return top_20;
	
	}

	
	public static float fas(String M1, String M2, String log_info) {
		run_time_view.fasi++;
		long start = System.currentTimeMillis();
		log_info += "	";

		// Blank or null input returns 0 at once, and that call adds no time to fast.
		if(M1 == "" || M1 == null || M1.equals("") || M2 == "" || M2 == null || M2.equals("")) {
			return 0f;
				
		}		
		float mag = (float)fjni.Fas(M1, M2);
		
		// Scores of zero or below become 0, so the result is never negative.
		if(mag > 0) {
			run_time_view.fast += ( System.currentTimeMillis() -start );				
			 
			return mag;
		} else {
			run_time_view.fast += ( System.currentTimeMillis() -start );				

			return 0;
		}
	}
	
	// search pattern in the sentence
	public static int NOO(String M1) {
		// Shares its counter with search_corpus but adds no time, and it returns the raw native
		// count instead of a boolean.
		run_time_view.search_corpusi_1++;
		
		if(M1 == null || M1== "" || M1.equals("")) {
			return 0;	
		}	
		
		
		return fjni.NLPSearch(M1);
	}
	// search pattern in the sentence
	public static boolean search_corpus(String M1, int type) {
		run_time_view.search_corpusi_1++;
		long start = System.currentTimeMillis();
		
		int mag = fjni.NLPSearch(M1);
		
		// True only when the native search finds at least one match.
		if(mag > 0) {
			run_time_view.search_corpust_1 += ( System.currentTimeMillis() -start );				
			
			return true;
		}
		
		run_time_view.search_corpust_1 += ( System.currentTimeMillis() -start );				
		return false;
	}
	// search pattern in the sentence
	public static boolean search_corpus3(String M1) {
		run_time_view.search_corpusi_3++;
		long start = System.currentTimeMillis();
		
		int mag = jnld.NGSGetPredRelpre(M1, server_ip, server_port);

		// True when the remote predicate check returns a positive value.
		if(mag > 0) {
			run_time_view.search_corpust_3 += ( System.currentTimeMillis() -start );				

			return true;
		}
		
		run_time_view.search_corpust_3 += ( System.currentTimeMillis() -start );				

		return false;
	}
	
	
	// search pattern in the sentence
		public static boolean search_corpus4(String M1) {
			run_time_view.search_corpusi_4++;
			long start = System.currentTimeMillis();
			
			int mag = jnld.NGSGetPredRelprerel(M1, server_ip, server_port);

			// Same rule as search_corpus3, using a different remote query.
			if(mag > 0) {
				run_time_view.search_corpust_4 += ( System.currentTimeMillis() -start );				

				return true;
			}
			
			run_time_view.search_corpust_4 += ( System.currentTimeMillis() -start );				

			return false;
		}

	
	
	// search pattern in the sentence
	public static String search_preq_tag(String M1) {
		run_time_view.search_preq_tag_i++;
		long start = System.currentTimeMillis();
		
		String mag = jnld.NGSGetPredRelallEJ(M1, server_ip, server_port);

		// Returns the second space-separated token of the reply. A reply with fewer than two
		// tokens throws ArrayIndexOutOfBoundsException, and a null reply returns "".
		if(mag != null) {
			String[] rels = mag.split(" ");
			
			run_time_view.search_preq_tag_t += ( System.currentTimeMillis() -start );				

			return rels[1];
		}
		
		run_time_view.search_preq_tag_t += ( System.currentTimeMillis() -start );				

		return "";
	}

	// search pattern in the sentence
		public static float search_pattern_mag(String M1) throws IOException {
			run_time_view.search_pattern_mag_i++;

			long start = System.currentTimeMillis();
			// The remote magnitude is returned unchanged, with no clamping or threshold.
			float mag = jnld.NGSGetFasMAG(M1, server_ip, server_port);

			run_time_view.search_pattern_mag_t += ( System.currentTimeMillis() -start );				

			return mag;
		
	}	
		
	
	// search pattern in the sentence
	public static boolean FOC(String type) {
		run_time_view.foci++;
		long start = System.currentTimeMillis();
		
		// Five fixed tag sequences return true at once, without any search.
		if ( 	type.equals("\uc5d0\uc11c/JKB \uc870\uc808/NNG \ud558/XSV \uc740\ub294/ETM")||
				type.equals("\ub85c\uc73c\ub85c/JKB \uc7ac\ud761\uc218/NNG")||
				type.equals("\uc5d0/JKB \ud65c\uc131/NNG \ud654/XSN \uc2dc\ud0a4/XSV \ub2e4/EF")||
				type.equals("\uc73c\ub85c\uc368/JKB \uc81c\uacf5/NNG \ud558/XSV \uc740\ub294\ub2e4/EF")||
				type.equals("\uc5d0/JKB \ucde8\uc9c1/NNG \ub418/XSV \ub2e4/EF")) {
			run_time_view.foct += ( System.currentTimeMillis() -start );				
			return true;
		}	else {

			if( !type.equals("") && type != null ) {
				int mag = fjni.NLPSearch(type);

				// Any other non-empty pattern needs a native count above 2, so a count of 3 passes
				// and 2 fails. An empty pattern returns true and records no time.
				if(mag > 2) {
					run_time_view.foct += ( System.currentTimeMillis() -start );				

					return true;
				}
				run_time_view.foct += ( System.currentTimeMillis() -start );				

				return false;
				
			}
			return true;
		}
		
	}
	
	public static int belong_to(SGraph pg, String N, String P, String J) throws InterruptedException, IOException {
		run_time_view.belongto_i++;
		long start = System.currentTimeMillis();
		
                 // Note the argument order: asble receives N, J, P, not the parameter order N, P,
                 // J. Returns 1 when the check passes and -1 otherwise.
                 if(sentence_analyzer.asble(pg, N, J, P) == true) {
			run_time_view.belongto_t += ( System.currentTimeMillis() -start );				
			return 1;
		}
		run_time_view.belongto_t += ( System.currentTimeMillis() -start );				
		return -1;
	}
	
	public static int belong_to(SGraph pg, String N, String P, String J, float bileft, int idx) throws InterruptedException, IOException {
		run_time_view.belongto_i++;
		long start = System.currentTimeMillis();
		
                // The check and its result match the four-argument form.
                if(sentence_analyzer.asble(pg, N, J, P) == true) {
			run_time_view.belongto_t += ( System.currentTimeMillis() -start );				
			return 1;
		}
		run_time_view.belongto_t += ( System.currentTimeMillis() -start );				
		return -1;
	}
		
	public static int belong_to_new(String J, String C, float bileft, int idx) {
		run_time_view.belongto_i++;
		long start = System.currentTimeMillis();	
		int mag = -1;
		// A null C becomes "" and then fails the check below, so the method returns -1 without
		// recording time.
		if(C == null) C = "";
		if( J ==null || C == null || J =="" || C == "") {
			return -1;
			
		} 
		 // The remote result is printed and returned unchanged.
		 mag = jnld.NGSGetBelongToNew(J, C, bileft, idx, server_ip, server_port);
		
		run_time_view.belongto_t += ( System.currentTimeMillis() -start );				

		System.out.println("belong_to_new : " + mag );

		return mag;
	}
	
}
