/*
 * Holds static pairs of a call count and an accumulated elapsed time that other classes update
 * directly, and prints them all as one report. feasible_function increments its counts and adds
 * System.currentTimeMillis differences, so those totals are in milliseconds. time() reads each
 * pair and divides through time_avg to show an average per call.
 */
package com.solnotia.NLP.sentence_analyzer;

public class run_time_view {
	static int search_corpusi_1 = 0; 
	static long  search_corpust_1 = 0;
	
	static int search_corpusi_3 = 0; 
	static long  search_corpust_3 = 0;
	
	static int search_corpusi_4 = 0; 
	static long  search_corpust_4 = 0;

	static int foci = 0; 
	static long  foct = 0;
	
	static int search_preq_tag_i = 0; 
	static long  search_preq_tag_t = 0;
	
	static int search_pattern_mag_i = 0; 
	static long  search_pattern_mag_t = 0;
	
	static int search_pred_new1_i = 0; 
	static long  search_pred_new1_t = 0;
	
	static int fasi = 0; 
	static long fast = 0;
	
	static int relprelist_i = 0; 
	static long relprelist_t = 0;
	
	static int relpostlist_i = 0; 
	static long relpostlist_t = 0;
	
	static int contpre_i = 0; 
	static long contpre_t = 0;
	
	static int contpost_i = 0; 
	static long contpost_t = 0;
	
	static int category_i = 0; 
	static long category_t = 0;

	static int belongto_i = 0; 
	static long belongto_t = 0;
	
	/**
	 * Kept as an int and reported with a fixed count of 1, so its average in time() equals its
	 * total.
	 */
	static int create_graph_t = 0; 
	
	static int feasible_i=0;
	static long feasible_t=0;
	
	/**
	 * gfeasible_i grows on every gfeasible2 call, while gfeasible_t grows only on calls that
	 * return 1.
	 */
	static int gfeasible_i=0;
	static long gfeasible_t = 0;
	
	
	
	/**
	 * Labels do not all follow field names: [1time] shows the search_corpus_1 pair, [3time] the
	 * foc pair, [relpre] the search_corpus_3 pair and [relprerel] the search_corpus_4 pair.
	 */
	public static void time() {
		System.out.println("[1time] cnt="+search_corpusi_1+" alltime="+ search_corpust_1+" avg="+time_avg(search_corpust_1,search_corpusi_1));
		System.out.println("[3time] cnt="+foci+" alltime="+foct+" avg="+time_avg(foct,foci));
		System.out.println("[relpre] cnt="+search_corpusi_3+" alltime="+ search_corpust_3+" avg="+time_avg(search_corpust_3,search_corpusi_3));
		System.out.println("[relprerel] cnt="+search_corpusi_4+" alltime="+ search_corpust_4+" avg="+time_avg(search_corpust_4,search_corpusi_4));
		
		System.out.println("[preqtag] cnt="+search_preq_tag_i+" alltime="+ search_preq_tag_t+" avg="+time_avg(search_preq_tag_t,search_preq_tag_i));
		System.out.println("[patternmag] cnt="+search_pattern_mag_i+" alltime="+ search_pattern_mag_t+" avg="+time_avg(search_pattern_mag_t,search_pattern_mag_i));
		
		System.out.println("[prednew1] cnt="+search_pred_new1_i+" alltime="+ search_pred_new1_t+" avg="+time_avg(search_pred_new1_t,search_pred_new1_i));
		System.out.println("[fas] cnt="+fasi+" alltime="+ fast+" avg="+time_avg(fast,fasi));
		System.out.println("[relprelist] cnt="+relprelist_i+" alltime="+ relprelist_t+" avg="+time_avg(relprelist_t,relprelist_i));
		System.out.println("[relpostlist] cnt="+relpostlist_i+" alltime="+ relpostlist_t+" avg="+time_avg(relpostlist_t,relpostlist_i));
		System.out.println("[contpre] cnt="+contpre_i+" alltime="+ contpre_t+" avg="+time_avg(contpre_t,contpre_i));
		System.out.println("[contpost] cnt="+contpost_i+" alltime="+ contpost_t+" avg="+time_avg(contpost_t,contpost_i));
		System.out.println("[category] cnt="+category_i+" alltime="+ category_t+" avg="+time_avg(category_t,category_i));
		System.out.println("[belongto] cnt="+belongto_i+" alltime="+ belongto_t+" avg="+time_avg(belongto_t,belongto_i));
		
		System.out.println("[create_graph] cnt=1 alltime="+ create_graph_t+" avg="+time_avg(create_graph_t,1));
		System.out.println("[feasible] cnt="+feasible_i+" alltime="+ feasible_t+" avg="+time_avg(feasible_t,feasible_i));
		System.out.println("[gfeasible] cnt="+gfeasible_i+" alltime="+ gfeasible_t+" avg="+time_avg(gfeasible_t,gfeasible_i));
	}
	/**
	 * Returns the mean time per call, or 0 when cnt is 0 so a counter never updated causes no
	 * division by zero; e.g. alltime 250 and cnt 4 give 62.5.
	 */
	private static float time_avg(long alltime, int cnt) {
		if(cnt==0) return 0;
		// Multiplying by 1.0 makes the division use double before the float cast; long divided by
		// int would truncate 250/4 to 62.
		return (float)(alltime*1.0/cnt);
	}
}
