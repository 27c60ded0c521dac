/*
 * Turns one Korean sentence at a time into links between its eojeols, and also serves as a console
 * for probing a word graph built from a corpus. main builds that graph into G and then reads
 * lines: tab-separated commands such as -c, -sup, -a or -def query G directly or through kin, def,
 * asble and rep, and any other line is analyzed as a sentence. A sentence is morpheme-analyzed and
 * split into the static list S, then analyzer3 scans S from right to left and records links in the
 * parallel list Morp through define_pair and equi_pair; chunk_predicates and chunk_NNB then merge
 * eojeols by overwriting them with "merge/merge". del_merge must run next to drop those markers
 * and shift every stored index, after which relate and split_para serialize the links into result
 * and graph_para for create_graph. S, Morp, result and split_para are shared static state that
 * main clears after each sentence, while the graph gi keeps growing across sentences.
 */
package com.solnotia.NLP.sentence_analyzer;

import com.solnotia.NLP.FirstJNI;
import com.solnotia.NLP.Jnld;
import com.solnotia.NLP.data_structure.Edge_data;
import com.solnotia.NLP.data_structure.Graph_data;
import com.solnotia.NLP.data_structure.Morpheme;
import com.solnotia.NLP.graph.EdgeSet;
import com.solnotia.NLP.graph.Node;
import com.solnotia.NLP.graph.SGraph;
import com.solnotia.NLP.morpheme_analyzer.morphemes_analyzer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

/**
 * All state is static, so one analysis runs at a time; a second concurrent analysis would
 * overwrite the S and Morp lists the first one is reading.
 */
public class sentence_analyzer
{
  /**
   * Client for the graph service; create_graph sends result through it.
   */
  private static Jnld jnld = new Jnld();
  /**
   * Lookup handle opened by NLPInitLookUp at the start of main and closed by NLPCloseLookUp once
   * the input loop ends.
   */
  private static FirstJNI fjni = new FirstJNI();
  /**
   * Output line for the current sentence: main sets it to the file name and the eojeols, relate
   * appends the link triples, create_graph sends it, and main empties it afterwards.
   */
  private static String result;
  /**
   * split_para's output prefixed by the file name and " |#| "; printed once per sentence.
   */
  private static String graph_para; 
  /**
   * Eojeols of the current sentence, each a space-joined run of morpheme tokens; index i here
   * matches index i in Morp. Merge passes overwrite absorbed eojeols with "merge/merge" and
   * del_merge removes them, so indices only hold steady between those steps.
   */
  private static List<String> S = new ArrayList<String>();
  private static List<String> S_original = new ArrayList<String>();
  /**
   * EF_LIST and EC_LIST are filled by set_EF_EC with at most 20 non-blank lines each from two
   * files; common_expr reads the first five entries of EF_LIST.
   */
  static List<String> EF_LIST;
  static List<String> EC_LIST;
  /**
   * Holds six fixed entries that set_EF_EC adds after reading the two files.
   */
  static List<String> ECS_LIST;
  /**
   * One Morpheme per eojeol, recreated by analyzer3: define holds the indices eojeol i was linked
   * to by define_pair (red links) and equal those linked by equi_pair (blue links). Every merge
   * step rewrites these index lists, so a new kind of merge has to redirect them the same way.
   */
  private static List<Morpheme> Morp;
  private static int morpheme_num;
  private static int phase_num;
  private static int concept_num;
  /**
   * Edge records rebuilt from scratch by each split_para call.
   */
  private static List<Edge_data> Edge_d; 
  /**
   * Counts analyzed sentences from 1; it appears in every serialized edge before the colon and as
   * the suffix of the Root node.
   */
  private static int sentence_number;
  private static List<String> pred_new1 = new ArrayList<String>();
  /**
   * Graph_data per eojeol keyed by node text plus index, so two eojeols with the same text get
   * different keys; main clears it after each sentence.
   */
  private static HashMap<String,Graph_data> split_para = new HashMap<String,Graph_data>();
  /**
   * Keys are whole lines of the file given to set_vlnoun; NNGLV_2 only tests membership, and the
   * value 1 carries nothing.
   */
  private static HashMap<String,Integer> vlnoun_data= new HashMap<String,Integer>();
  private static HashMap<String,Integer> morpheme_doc = new HashMap<String,Integer>();
  private static HashMap<String,Integer> phase_doc = new HashMap<String,Integer>();
  private static HashMap<String,Integer> concept_doc = new HashMap<String,Integer>();
  
  /**
   * Tags treated as predicates: P_stem looks for the rightmost token with one of these, and
   * is_predicate accepts an eojeol ending in one.
   */
  private static final List<String> V = Arrays.asList("VV","VA","VX","XSV","XSA","VCP","VCN");
  /**
   * Tags counted as nominal by N_stem, condition, replaceR_with and many analyzer3 cases. It
   * shares ETN and XSN with JC, so a token with either tag passes both membership tests.
   */
  private static final List<String> Sub = Arrays.asList("NNG","NNP","NNB","NNBC","NR","NP","SN","XSN","SL","ETN","XR");
  /**
   * Particle and ending tags; an eojeol whose last morpheme has one of these is split by
   * split_para into a node text and an edge label.
   */
  private static final List<String> JC = Arrays.asList("JKS","JKC","JKG","JKO","JKB","JKV","JKQ","JC","JX","EP","EF","EC","ECS","ETN","ETM","XSN");
  /**
   * Particle tags only, a subset of JC; majorJ, P_stem, FNdefined_by and the case3 logic use it to
   * find the particle of an eojeol.
   */
  private static final List<String> J = Arrays.asList("JKS","JKC","JKG","JKO","JKB","JKV","JKQ","JC","JX");
  /**
   * Symbol tags; N_stem passes over them, and check_JX and sen_JX step over a final one.
   */
  private static final List<String> SC = Arrays.asList("SF","SE","SSO","SSC","SC","SY");
  /**
   * Ending tags; is_predicate accepts an eojeol whose last morpheme has one of these.
   */
  private static final List<String> E = Arrays.asList("EP","EF","EC","ECS","ETN","ETM");
  /**
   * Whole tokens compared in case5 with uf.EOW of the eojeol or its last morpheme, to choose an
   * equal link over a define link.
   */
  private static final List<String> ECE = Arrays.asList("고/EC","은는데/EC","며으며/EC","거나/EC","으나/EC","라며으며/EC");
  
  
  /**
   * When true, the four-argument asble asks on standard input before refusing a link, and main
   * writes G back over the corpus file at exit; main sets it to false right after building G.
   */
  public static boolean LEARNINGMODE=true;
  /**
   * Keys are a, J and b concatenated with no separator; the four-argument asble returns false at
   * once for a listed key.
   */
  public static HashSet<String> DONOTLINK=new HashSet<String>();
  
  /**
   * Base directory where rememberDONOTLINK keeps DONOTLINK.txt.
   */
  public static String sapath="/shr/data/";
  /**
   * Graph of every define and equal pair recorded by relate_definitely and relate_equally; nothing
   * here clears it, so it accumulates across sentences.
   */
  public static SGraph gi=new SGraph();

  /**
   * Returns the first space-separated token whose uf.type is in J, or null when there is none; kin
   * and asble use it to carry a's particle over to other nodes.
   */
  public static String majorJ(String a){
    String[] aa=a.split(" ");
    for (String x: aa){
      if (J.contains(uf.type(x))) return x;  
    }
    return null;
  }
  /**
   * Builds a set of nodes sharing successors with a. For each successor x of a (with a's particle
   * from majorJ prefixed when a has one) it takes the predecessors of that node and intersects
   * them with the set kept so far; the set starts as those predecessors whose last token has the
   * same uf.type as N_stem(a). When a set shrinks below four members the previous one is restored
   * and the search stops. It also prints a ranking by shared-successor ratio, and returns null
   * when a is not in pg.G or no first set was formed.
   */
  public static HashSet<Node> kin(SGraph pg,String a){
    Node na=pg.G.get(a); if(na==null) return null;
    Node nb=null;  
    // ty is the uf.type of a's nominal core; candidates must end in a token of this same type.
    String ty=uf.type(N_stem(a));
    EdgeSet ea=pg.SUCC.get(na.ID);
    HashSet<Node> ores=null;
    HashSet<Node> res=null,res2=new HashSet<Node>();
    HashMap<Node,Integer> isc;
    res2= new HashSet<Node>();
    // This local J holds a's particle token and hides the static tag list J inside kin.
    String J=majorJ(a);
    // Prints at most 21 successors: cnt passes 20 only after the 21st print.
    System.out.print("\n"+a+" 의  대표적 짝 : "); int cnt=0;
    for (Node x:ea.sortedI){ // a의 대표적 후행자 출력
        System.out.print(x.content+", ");
        if(++cnt>20) break;
    }
    System.out.println();
    isc=new HashMap<Node,Integer>();
    for (Node x: ea.sortedI){ 
        String JJ="";
        System.out.print("\t"+x.content+", ");
        // With a particle the node used is "J x", the particle followed by the successor, and
        // successors without such a node are skipped; without one, x itself is used.
        if(J!=null && !J.equals("") ){
            JJ=" "+J;
            nb=pg.G.get(J+" "+x.content); if(nb==null) continue;            
        }
        else nb=x;
        
        // Only the first 22 predecessors of nb are examined: the break comes when ii is 21, after
        // that predecessor was scored but before it is printed.
        int ii=0;
        for (Node y: pg.PREV.get(nb.ID).sortedI){
            // A predecessor y is scored once, only when it ends in type ty and the node "y J"
            // exists, J being a's particle (JJ is empty without one). Example: if "y J" has 120
            // successors and 30 of them are also successors of a, the score is 30*10000/120 =
            // 2500.
            if (lmtype(y.content).equals(ty) && !isc.containsKey(y) && pg.G.containsKey(y.content+JJ) ){
                // 공통 후행자 비율(만분율)
                isc.put(y,ea.intersect(pg.SUCC.get(pg.G.get(y.content+JJ).ID)).size()*10000/pg.SUCC.get(pg.G.get(y.content+JJ).ID).sortedI.size() );
            }
            if(ii++>20) break;
            System.out.print(y.content+",");
        }
        
        System.out.println();
        if(res!=null){
            res=pg.PREV.get(nb.ID).intersect(res,100);
        }
        else {
            // The first successor seeds res from nb's own predecessor set intersected with itself,
            // filtered to nodes whose last token has type ty, skipping basic nodes with empty
            // content; res2 then becomes res.
            res=pg.PREV.get(nb.ID).intersect(pg.PREV.get(nb.ID),-1);
            if(res!=null){
                for (Node tn:res){
                    if(tn.basic && tn.content.equals("")) continue;
                    String[] atn=tn.content.split(" ");
                    if (uf.type(atn[atn.length-1]).equals(ty)) res2.add(tn);
                }
                res=res2;
            }
        }
        // A set with fewer than four members ends the loop, with the previous set ores put back
        // when there is one; otherwise the current set becomes the fallback for the next round.
        if(res!=null){
            if (res.size()<4){
                if(ores!=null) res=ores;
                break;
            } 
            else ores=res;
        }
    }
    System.out.print("\n\t"+a+"의 동류어 :");
    if(res!=null)
    for (Node x:res)
      System.out.print(x.content+", ");
    
    // Selection sort over isc: each pass finds the highest score, appends that node to maxs and
    // removes it, so maxs ends in descending score order. Scores are at least 0 and max restarts
    // at -1, so every pass finds a node.
    int max=-1; ArrayList<Node> maxs=new  ArrayList<Node>();
    Node maxn3=null,maxn2=null,maxn1=null;
    int ub=isc.size();
    System.out.println("");
    for (int ii=0;ii<ub;ii++){
        for (Node y:isc.keySet()){
            if (max<isc.get(y)){ max=isc.get(y); maxn1=y;}
        }
        maxs.add(maxn1); isc.remove(maxn1); max=-1;
        System.out.print(maxn1.content+" "+maxn1+" , ");
    }
    System.out.print("\n\t"+a+"의 최다 유사 결합 서술어 보유  동류어 : ");
    for (Node y:maxs){ System.out.print(y.content+", "); }
    System.out.println();
    return res;    
  }
  /**
   * Returns a's EQUI neighbours whose last token has the same uf.type as a's, in sortedI order.
   * The set is empty when a has no sorted EQUI list, and null only when a is not in pg.G; asble
   * and rep use it as a's definition set.
   */
  public static HashSet<Node> def(SGraph pg,String a){
    // a와 같은 품사로 끝나는 EQUI 후보를 최대 11개까지 반환
    Node na=pg.G.get(a); if(na==null) return null;
    Node nb=null;
    EdgeSet ea;
    ea=pg.EQUI.get(na.ID);
    HashSet<Node> res=new HashSet<Node>();
    System.out.print("\n"+a+" == ? == ");
    int cnt=0;
    if(ea.sortedI!=null)
    for (Node x:ea.sortedI){
        if(lmtype(a).equals(lmtype(x.content) ) ) {
            res.add(x); System.out.print(x.content+", ");
            if(++cnt>10) break;
        }
    }
    System.out.println();
    return res;
  }
  /**
   * uf.type of the last space-separated token of s; null for null or empty input.
   */
  public static String lmtype(String s){
    if(s==null || s.equals("") ) return null;
    String[] a=s.split(" ");
    return uf.type(a[a.length-1]);
  }

  /**
   * Two-argument associability test. It is true when b directly follows a, follows one of a's EQUI
   * definitions, or follows a kin of a taking a's particle.
   */
  public static boolean asble(SGraph pg,String a,String b){ 
        // return true iff ab is associable
        ArrayList<Node> res=null;
        EdgeSet epn=null,epo=null;
        EdgeSet ea=null,eb=null;
        Node nb=null;
        Node nx=null,na=null;
        String B=null;
        String J=null;
        // Both a and b must be keys of pg.G; otherwise a message is printed and the answer is
        // false.
        if(pg.G.containsKey(a) ){
            na=pg.G.get(a);
            if(pg.G.containsKey(b) ){
                nb=pg.G.get(b);
                if((ea=pg.SUCC.get(na.ID)).hasNext(nb)) // a의 직접 후행자일 때
                    return true;
                // a의 정의어가 b의 선행자일 경우
                HashSet<Node> u=def(pg,a);
                if( u!=null && u.size()>0){
                   for(Node tt:u){
                       if(pg.SUCC.get(tt.ID).hasNext(nb))  return true; 
                   } 
                }   
                
                // a의 kin 중 b의 선행자일 경우
                int i=0;
                // Last resort: each member of kin(a), with a's particle appended when majorJ finds
                // one, is tested as a direct predecessor of b. kin prints its full analysis on
                // every call.
                HashSet<Node> kin=kin(pg,a);
                if(kin!=null)
                    for (Node x:kin){
                        if((J=majorJ(a))!=null ) nx=pg.G.get(x.content+" "+J); // a와 같은 조사
                        else nx=x;
                        // Kin members with no "x J" node or no successor set are skipped.
                        if(nx==null || pg.SUCC.get(nx.ID)==null ) continue;
                        if(pg.SUCC.get(nx.ID).hasNext(nb)) {
                            return true;
                        }
                    }        
                return false;
                
                } 
                else {System.out.println(b+" is not registered morpheme");return false;}
        }
        else { System.out.println(a+" is not registered morpheme");return false; }
  } 
  /**
   * Decides whether "a J b" can be joined, J being a particle placed between. It tries in order: a
   * DONOTLINK entry (false), a directly followed by the node "J b", an EQUI definition of a
   * followed by b, a scan of the predecessors of "J b", and then, when both "a J" and "J b" exist,
   * a refusal that the user may override in LEARNINGMODE. A missing a or b gives false with a
   * message.
   */
  public static boolean asble(SGraph pg,String a,String J,String b) throws  InterruptedException , IOException {
        // return true iff ab is associable
        System.out.println("'"+a+J+b+"' 가 말이 되는지 테스트됨. 단, '"+J+"' 없이 그냥 붙여봤을때 말이 되어도 true로 봄");
        if(DONOTLINK.contains(a+J+b) ) return false;
        ArrayList<Node> res=null;
        EdgeSet epn=null,epo=null;
        EdgeSet ea=null,eb=null;
        boolean ret=false;
        Node ny=null,nb=null,nx=null,na=null;
        String B=null;
        if(pg.G.containsKey(a) ){
            na=pg.G.get(a);
            if(pg.G.containsKey(b) ){
                nb=pg.G.get(b);
                ny=pg.G.get(J+" "+b);
                // The direct test needs the combined node "J b", not b alone, so a link added by
                // modifyGstalt is found here on the next call.
                if(ny!=null && pg.SUCC.get(na.ID).hasNext(ny)) // a의 직접 후행자일 때
                    return true;
                // a의 정의어가 b의 선행자일 경우
                HashSet<Node> u=def(pg,a);
                // Definitions of a are tested against b itself, without J, as the printed message
                // warns.
                if( u!=null && u.size()>0){
                    for(Node tt:u){
                        if(pg.SUCC.get(tt.ID).hasNext(nb))  return true; 
                    } 
                }
                int idx=0;
                // Scans predecessors z of "J b": one that is among a's definitions returns true;
                // otherwise up to 20 same-type EQUI neighbours of z are examined and ret is set
                // when one is contained in a's text or is among a's definitions. Neighbours that
                // fail go into tested so later predecessors skip them.
                if(ny!=null){
                    HashSet<Node> tested= new HashSet<Node>();
                    for (Node z:pg.PREV.get(ny.ID).sortedI){
                        if(u.contains(z)) return true;
                        idx=0;
                        for (Node zz:pg.EQUI.get(z.ID).sortedI){                        
                            String zzc=zz.content;                    
                            if(!lmtype(na.content).equals(lmtype(zzc)) || tested.contains(zz)) continue;
                            if(++idx>20) break;
                            System.out.print(zzc+",");
                            if(!na.content.contains(zz.content) && !u.contains(zz) && !na.content.contains(zz.content)) {
                                tested.add(zz);
                                continue;
                            }
                            System.out.println("  !!");
                            ret=true;
                        }                        
                        System.out.println();
                    }            
                }
                // With both "a J" and "J b" known, the pair is reported false and, in
                // LEARNINGMODE, the user is asked to link anyway; if either node is missing the
                // answer is false without asking.
                if(pg.G.containsKey(a+" "+J) && pg.G.get(a+" "+J)!=null){
                    if(pg.G.containsKey(J+" "+b) && pg.G.get(J+" "+b) !=null){
                        int i=0;
                        System.out.println("\t==> 판단 결과 false ");
                        if (LEARNINGMODE){
                         System.out.print("\n저는 '"+a+" "+J+"'는(은) '"+b+"'에 의미상 연결될 수 없다고 봅니다. 그래도 연결 할까요? (N/y)");
                            Scanner kbd = new Scanner(System.in);
                              // Loops until a recognised answer: n, N or ㅜ refuses and y, Y or ㅛ
                              // links, the jamo being what the N and Y keys type under the common
                              // Korean two-set layout. Any other line is read again without a new
                              // prompt.
                              while(true) {
                                String ans=kbd.nextLine();
                                  if (ans.equals("n") || ans.equals("N") || ans.equals("ㅜ")) break;
                                  else if (ans.equals("y") || ans.equals("Y")  || ans.equals("ㅛ")) {
                                      // modifyGstalt adds the edges that make the direct test
                                      // above succeed for this triple next time.
                                      modifyGstalt(pg,a,J,b,"LINK");                                     
                                      return true;
                                  }
                              }
                              // 연결 거부를 기억
                              rememberDONOTLINK(a,J,b);
                        }
                        return false;                        
                    }else return false;
                }else return false;
            } 
            else {System.out.println(b+" is not registered morpheme");return false;}
        }
        else { System.out.println(a+" is not registered morpheme");return false; }
  }  
  /**
   * Adds a+J+b to DONOTLINK for this run and appends it as one line to DONOTLINK.txt under sapath,
   * creating the file when it is not yet a regular file, so loadDONOTLINK can read it back line by
   * line.
   */
  public static void rememberDONOTLINK(String a,String J,String b) throws  InterruptedException , IOException {
      String donotlinkfn=sapath+"DONOTLINK.txt";
      DONOTLINK.add(a+J+b);
      File f=new File(donotlinkfn);
      if(f.isFile()){ 
        FileWriter bw = new FileWriter(f,true);
        bw.append(a+J+b+"\n"); bw.close();
      }
      else {
        FileWriter bw = new FileWriter(f); 
        bw.write(a+J+b+"\n"); bw.close();
      }
  }
  /**
   * Reads every line of fn unchanged into a new set, in the key format rememberDONOTLINK writes;
   * the caller decides whether to store it in DONOTLINK.
   */
  public static HashSet<String> loadDONOTLINK(String fn) throws  IOException{
      BufferedReader br=new BufferedReader(new FileReader(fn));
      HashSet<String> r=new HashSet<String>();
      String line;
      while((line=br.readLine())!=null) r.add(line);
      return r;
  }
    /**
     * Obtains the nodes a, J, b, "a J" and "J b" through addNode, and for op "LINK" adds four
     * successor edges, each mirrored in PREV: a to J, J to b, "a J" to b, and a to "J b". Any
     * other op only creates the nodes.
     */
    public static void modifyGstalt(SGraph pg,String a,String J,String b,String op) throws
        InterruptedException{
        Node na,nb,nJ,naJ,nJb;
      na =pg.addNode(a);
      nJ=pg.addNode(J);
      nb=pg.addNode(b);      
      naJ=pg.addNode(a+" "+J);
      nJb=pg.addNode(J+" "+b);
      if(op.equals("LINK")){
          pg.SUCC.get(na.ID).addNext(nJ); pg.PREV.get(nJ.ID).addNext(na);            
          pg.SUCC.get(nJ.ID).addNext(nb); pg.PREV.get(nb.ID).addNext(nJ);
          pg.SUCC.get(naJ.ID).addNext(nb) ; pg.PREV.get(nb.ID).addNext(naJ);
          pg.SUCC.get(na.ID).addNext(nJb) ; pg.PREV.get(nJb.ID).addNext(na);
      }
  }
  /**
   * Returns the piece before the last slash: "x/NNG" gives "x" and "a/b/c" gives "b". Null for
   * null, empty or slash-free input.
   */
  public static String text(String a){
    if( a==null || a.equals("")) return null;
    String[] aa=a.split("/");
    if(aa.length>1) return aa[aa.length-2];
    else return null;
  }

  /**
   * Merges predicate eojeols in place after analyzer3. pi is analyzer3's pia, predicate indices in
   * the order found, right to left, so pi[i-1] lies to the right of pi[i]. A predicate may absorb
   * a following run of predicates, be absorbed into a preceding V eojeol when it starts with VX,
   * or be absorbed by a preceding eojeol ending in 수/NNB. Absorbed eojeols become "merge/merge"
   * and every define or equal index naming them is redirected; del_merge removes them later.
   */
  private static void chunk_predicates(int[] pi, List<String> s) throws InterruptedException
  {
      // The loop stops at the first -1 fill value; s and S are the same list in analyzer3's call,
      // and the code uses both names.
      for (int i = 0; i < pi.length && pi[i] > -1; i++) {
          String re_pi = "";
          String[] arr = s.get(pi[i]).split(" ");
          // 서술어가 용언과 보조용언으로 이루어진 경우 용언 쪽 형태소 추출
          if (arr.length > 2 && uf.type(arr[arr.length - 1]).equals("SC")) {
              re_pi = arr[arr.length - 3];
          } else if (arr.length > 1 && !uf.type(arr[arr.length - 1]).equals("SC")) {
              re_pi = arr[arr.length - 2];
          }
          String last_m = uf.last_morpheme(s.get(pi[i]), "");

          // First merge: the predicate ends a clause with an ECS ending other than 다라고/ECS, a JX
          // after such an ending, or 어아도/EC before an eojeol starting with 되/VV, and the predicate
          // found before it in pi sits right next to it on the right and is a V eojeol or starts
          // with VX. A trailing ",/SC" blocks the merge.
          if (!arr[arr.length - 1].equals(",/SC")
                  && (uf.type(last_m).equals("ECS")
                  && !last_m.contains("다라고/ECS") && !last_m.contains("다라고/ECS")
                  || uf.type(last_m).equals("JX")
                  && uf.type(re_pi).equals("ECS")
                  && !re_pi.contains("다라고/ECS") && !re_pi.contains("다라고/ECS")
                  || pi[i] + 1 < S.size()
                  && uf.last_morpheme(S.get(pi[i]), "").equals("어아도/EC")
                  && uf.first_morpheme(S.get(pi[i] + 1)).equals("되/VV"))
                  && i > 0 && pi[i - 1] - 1 >= 0
                  && pi[i] == pi[i - 1] - 1
                  && (uf.is_V_eojeol(s.get(pi[i - 1])) || uf.type(uf.first_morpheme(s.get(pi[i - 1]))).equals("VX"))) {
              // jcpi is the first JC token of this predicate; FOC is asked whether it can precede
              // the following predicate's text.
              String[] jcpiarr = S.get(pi[i]).split(" ");
              String jcpi = "";
              for (int ar = 0; ar < jcpiarr.length; ar++) {
                  if (JC.contains(uf.type(jcpiarr[ar]))) {
                      jcpi = jcpiarr[ar];
                      break;
                  }
              }
              int i3;
              // Walks i3 down while FOC holds and the predicates stay consecutive. Example: pi =
              // {9, 8, 7, -1, ...} and i = 2: the first check is against S[8], and since 9 == 8 +
              // 1 i3 drops to 1, where i3 - 1 > 0 fails; only S[pi[0]] = S[9] is then appended to
              // S[7].
              for (i3 = i; external_function.FOC(jcpi + " " + s.get(pi[i3 - 1])) && i3 - 1 > 0
                      && pi[i3 - 2] == pi[i3 - 1] + 1; i3--) {
              }

              if (external_function.FOC(jcpi + " " + s.get(pi[i3 - 1]))) {
                  // S[pi[i3-1]] 어절을 S[pi[i]]에 병합
                  int cnt = pi[i];
                  // Eojeols left of the absorbed one that link to either index now link to cnt;
                  // when a match is found the whole list is replaced by the single entry cnt, so
                  // other targets in that list are dropped.
                  for (int k = 0; k < pi[i3 - 1]; k++) {
                      List<Integer> define = Morp.get(k).define;
                      List<Integer> equal = Morp.get(k).equal;
                      // 병합된 후의 define 과 equal 이 중복되지 않도록 정리함
                      for (int k2 = 0; k2 < define.size(); k2++) {
                          if (define.get(k2) == pi[i] || define.get(k2) == pi[i3 - 1]) {
                              Morp.get(k).define.clear();
                              Morp.get(k).define.add(cnt);
                          }
                      }
                      for (int k2 = 0; k2 < equal.size(); k2++) {
                          if (equal.get(k2) == pi[i] || equal.get(k2) == pi[i3 - 1]) {
                              Morp.get(k).equal.clear();
                              Morp.get(k).equal.add(cnt);
                          }
                      }
                  }

                  // The absorbed eojeol's define targets other than cnt, and all its equal
                  // targets, move to cnt; its own lists are then cleared.
                  List<Integer> define2 = Morp.get(pi[i3 - 1]).define;
                  for (int k2 = 0; k2 < define2.size(); k2++) {
                      if (cnt != define2.get(k2)) {
                          Morp.get(cnt).define.add(define2.get(k2));
                      }
                  }

                  List<Integer> equal2 = Morp.get(pi[i3 - 1]).equal;
                  for (int k2 = 0; k2 < equal2.size(); k2++) {
                      Morp.get(cnt).equal.add(equal2.get(k2));
                  }

                  // The merged text keeps the left index pi[i]; the absorbed right one becomes the
                  // merge marker.
                  S.set(pi[i], s.get(pi[i]) + " " + s.get(pi[i3 - 1]));
                  S.set(pi[i3 - 1], "merge/merge");

                  Morp.get(pi[i3 - 1]).define.clear();
                  Morp.get(pi[i3 - 1]).equal.clear();
              }
          }
          // 복합용언처리
          int pp = pi[i] - 1;
          // A predicate starting with VX is appended to the V eojeol just before it; pp must be
          // above 0, so eojeol 0 is never a host. Links to either index from eojeols 0..pp are
          // rewritten to pp one entry at a time, unlike the first merge, which replaces whole
          // lists.
          if (uf.type(uf.first_morpheme(S.get(pi[i]))).equals("VX") && pp > 0 && uf.is_V_eojeol(S.get(pp))) {
              S.set(pp, S.get(pp) + " " + S.get(pi[i]));
              S.set(pi[i], "merge/merge");
              for (int m1 = 0; m1 <= pp; m1++) {
                  for (int m2 = 0; m2 < Morp.get(m1).define.size(); m2++) {
                      if (Morp.get(m1).define.get(m2) == pi[i]
                              || Morp.get(m1).define.get(m2) == pp) {
                          Morp.get(m1).define.set(m2, pp);
                      }
                  }
                  for (int m2 = 0; m2 < Morp.get(m1).equal.size(); m2++) {
                      if (Morp.get(m1).equal.get(m2) == pi[i]
                              || Morp.get(m1).equal.get(m2) == pp) {
                          Morp.get(m1).equal.set(m2, pp);
                      }
                  }
              }
              // The VX eojeol's own links move to pp and its lists are cleared.
              for (int m3 = 0; m3 < Morp.get(pi[i]).define.size(); m3++) {
                  Morp.get(pp).define.add(Morp.get(pi[i]).define.get(m3));
              }
              for (int m3 = 0; m3 < Morp.get(pi[i]).equal.size(); m3++) {
                  Morp.get(pp).equal.add(Morp.get(pi[i]).equal.get(m3));
              }
              Morp.get(pi[i]).define.clear();
              Morp.get(pi[i]).equal.clear();
          }
          // '수/NNB' 로 끝나는 앞 어절과 병합
          String l_spi = "";
          String pl_spi = "";
          // l_spi and pl_spi are the last and second-to-last morphemes of the eojeol before the
          // predicate; both stay empty when the predicate is eojeol 0.
          if (pi[i] - 1 >= 0) {
              l_spi = uf.last_morpheme(S.get(pi[i] - 1), "");
              pl_spi = uf.morpheme(S.get(pi[i] - 1), -2);
          }
          String[] piarr = null;
          if (pi[i] - 1 < S.size() && pi[i] - 1 >= 0) {
              piarr = S.get(pi[i] - 1).split(" ");
          }
          // Third merge: the previous eojeol ends in 수/NNB, or has 수/NNB just before a final J
          // particle, and does not end with ",/SC"; the predicate is appended to it and cnt =
          // pi[i] - 1 is the surviving index.
          if (pi[i] - 1 >= 0
                  && (l_spi.equals("수/NNB") || pl_spi.equals("수/NNB") && J.contains(uf.type(l_spi)))
                  && !piarr[piarr.length - 1].equals(",/SC")) {
              int cnt = pi[i] - 1;
              for (int k = 0; k <= cnt; k++) {
                  List<Integer> define = Morp.get(k).define;
                  for (int k2 = 0; k2 < define.size(); k2++) {
                      if (define.get(k2) == pi[i] || define.get(k2) == pi[i] - 1) {
                          Morp.get(k).define.clear();
                          Morp.get(k).define.add(cnt);
                      }
                  }

                  List<Integer> equal = Morp.get(k).equal;
                  for (int k2 = 0; k2 < equal.size(); k2++) {
                      if (equal.get(k2) == pi[i] || equal.get(k2) == pi[i] - 1) {
                          Morp.get(k).equal.clear();
                          Morp.get(k).equal.add(cnt);
                      }
                  }
              }

              List<Integer> define2 = Morp.get(pi[i]).define;
              for (int k2 = 0; k2 < define2.size(); k2++) {
                  // Targets equal to cnt + 1, the predicate's own index, stay behind, so the
                  // survivor gets no link to the eojeol it absorbed.
                  if (cnt + 1 != define2.get(k2)) {
                      Morp.get(cnt).define.add(define2.get(k2));
                      // The moved entry is removed and k2 stays on the index that now holds the
                      // next one.
                      Morp.get(pi[i]).define.remove(k2--);
                  }
              }

              List<Integer> equal2 = Morp.get(pi[i]).equal;
              // Every equal target moves; k2-- after each removal keeps the loop on the shifted
              // element until the list is empty.
              for (int k2 = 0; k2 < equal2.size(); k2++) {
                  Morp.get(cnt).equal.add(equal2.get(k2));
                  Morp.get(pi[i]).equal.remove(k2--);
              }

              // The text goes in through s and the marker through S, the same list in analyzer3's
              // call; the predicate's leftover define entries are cleared last.
              s.set(pi[i] - 1, s.get(pi[i] - 1) + " " + s.get(pi[i]));
              S.set(pi[i], "merge/merge");
              Morp.get(pi[i]).define.clear();
          }
      }
  }

  /*
  Function: common_expr
      공통통사구조 분석
      str1: 검사 대상, str2: 공통 표현
      반환값 : 관계절 / 병렬구조 = 1, 그 외 = -1
   */
  private static int common_expr(String str1, String str2)
  {
      // Tests str1 as the JKS-marked subject of str2 followed by 기/ETN, then by each of the first
      // five EF_LIST endings with and without 었았/EP; the first FOC hit returns 1. EF_LIST must
      // hold at least five entries, which depends on the file read by set_EF_EC.
      if (external_function.FOC(str1 + " 이가/JKS " + str2 + " 기/ETN"))
          return 1;
      for (int icnt = 0; icnt < 5; ++icnt)
          if (external_function.FOC(str1 + " 이가/JKS " + str2 + " " + EF_LIST.get(icnt))
                  || external_function.FOC(str1 + " 이가/JKS " + str2 + " 었았/EP " + EF_LIST.get(icnt)))
              return 1;

      return -1;
  }

  /**
   * Adds each line of the file at path as a key of vlnoun_data, kept exactly as read, blank lines
   * included.
   */
  private static void set_vlnoun(String path) throws IOException
  {
      BufferedReader br = new BufferedReader(new FileReader(path));
      String line;
      while ((line = br.readLine()) != null) {
          vlnoun_data.put(line, 1);
      }
      br.close();
  }

  /**
   * True when morp exactly equals a loaded line; case3 calls it on single tokens of the form
   * text/tag.
   */
  public static boolean NNGLV_2(String morp)
  {
      if (vlnoun_data.containsKey(morp)) {
          return true;
      }
      return false;
  }

  /**
   * Finds the nominal core of an eojeol: null when no Sub tag name occurs anywhere in the text,
   * the text itself when it is one morpheme with a Sub tag, otherwise the result of a
   * right-to-left token scan, falling back to the last token.
   */
  public static String N_stem(String s)
  {
      String str = s;
      if (s != null && s != "") {
          String[] arr = str.split(" ");
          boolean hasN = false;
          for (String NT : Sub) {
              if (s.contains(NT)) {
                  hasN = true;
                  break;
              }
          }
          if (!hasN) {
              return null;
          }
          if (uf.one_morpheme(str) && Sub.contains(uf.type(str))) {
              return str;
          }
          String acc = "";
          // A token is considered when it is XSN or ETN, or is neither a JC nor an SC token; other
          // trailing particles, endings and symbols are passed over.
          for (int j = arr.length - 1; j >= 0; j--) {
              if (uf.type(arr[j]).equals("XSN") || uf.type(arr[j]).equals("ETN")
                      || !JC.contains(uf.type(arr[j])) && !SC.contains(uf.type(arr[j]))) {
                  if (Sub.contains(uf.type(arr[j]))) {
                      if (!arr[j].contains("/XSN")) {
                          // An ETN token yields P_stem of the text before its last occurrence,
                          // followed by the token itself.
                          if (arr[j].contains("/ETN")) {
                              for (int k = j - 1; k >= 0 && k < arr.length - 1; k--) {
                                  if (arr[k].contains("/V") || arr[k].contains("/XSV") || arr[k].contains("/XSA")) {
                                      return P_stem(s.substring(0, s.lastIndexOf(arr[j]))) + " " + arr[j];
                                  }
                              }
                              return P_stem(s.substring(0, s.lastIndexOf(arr[j]))) + " " + arr[j];
                          }
                          // Any other Sub token is returned alone.
                          return arr[j];
                      }
                      // An XSN token other than 들/XSN is returned together with a Sub token just
                      // before it.
                      if (!arr[j].equals("들/XSN") && j - 1 >= 0 && Sub.contains(uf.type(arr[j - 1]))) {
                          return arr[j - 1] + " " + arr[j];
                      }
                  } else if (!arr[j].contains("/V") && !arr[j].contains("/XSV") && !arr[j].contains("/XSA")) {
                      return arr[j];
                  }
              }
          }
          // No token qualified, so the last token is returned as is.
          return arr[arr.length - 1];
      }
      return null;
  }

  /**
   * Returns the predicate stem of str: the rightmost token with a V tag, widened leftward for XSA,
   * XSV, VCP and VCN so a nominal or XR root joins it. Returns an empty string when no V-tagged
   * token exists.
   */
  public static String P_stem(String str)
  {
    String pp = "";
    String ppvx="";
    String[] arr = str.split(" ");
    int ppi = 0;
    if(arr.length >=1){
      for(int i = arr.length-1; i >= 0; i--){
        if(V.contains(uf.type(arr[i]))){
          pp = arr[i]; ppi = i;
          break;
        }
      }
    }
    if(pp=="") return "";
    // pptype picks the branch: 같/VA, 없/VA and 있/VA get a look at the preceding text, other VX, VV
    // and VA stems return at once, and derived or copular stems go through the widening loop
    // below.
    String pptype = uf.type(pp);
    if(pp.length() > 0 && ( pp.equals("같/VA") || pp.equals("없/VA") || pp.equals("있/VA")))
    {
      String prev_pi;
      if(ppi == 0)  prev_pi = "";
      else prev_pi = str.substring(0, ppi-1);

      String[] arr_prev_pi = prev_pi.split(" ");
      int arr_length = arr_prev_pi.length;
      if(arr_length <1) return pp;
      String typ = uf.type(arr_prev_pi[arr_length-1]);
      if(typ != null && typ != "" && typ.equals("") && (Sub.contains(typ) || typ.equals("XR")))
      {
        return arr_prev_pi[arr_length-1]+" "+pp;
      }
    }
    else if(pptype.equals("VX") || pptype.equals("VV") || pptype.equals("VA"))
      return pp.trim();
    // The loop walks left from the stem: a Sub or XR token other than XSN is prepended and ends
    // the walk, a J token ends it without being added, SY tokens and 들/XSN are skipped, and
    // anything else is prepended before going on. If the start is reached without a stop, only the
    // bare stem is returned.
    if( pptype.equals("XSA") || pptype.equals("XSV") || pptype.equals("VCP") || pptype.equals("VCN") )
    {
    String eojeol = arr[ppi];

    for(int i = ppi-1; i >=0; i--){
        if(((Sub.contains(uf.type(arr[i]))) || (uf.type(arr[i]).equals("XR"))) && !uf.type(arr[i]).equals("XSN"))
        {
          eojeol = arr[i]+" "+eojeol;
          return eojeol.trim();
        }
        else if( (J.contains(uf.type(arr[i]))) )
          return eojeol.trim();
        else if(uf.type(arr[i]).equals("SY") || arr[i].equals("들/XSN")) continue;
      	else eojeol = arr[i]+" "+eojeol;
      }
    }
    return pp.trim();
  }

  /**
   * Core analysis over S. It first gives each eojeol a bracket and quote depth, then visits
   * eojeols from right to left and picks, case by case, one eojeol to link the current one to
   * through define_pair or equi_pair. Predicates are pushed onto pia as they are met, so an eojeol
   * sees the predicates to its right as candidate heads, nearest first. Finally chunk_predicates
   * and chunk_NNB merge eojeols; del_merge must follow before the links are serialized.
   */
  private static void analyzer3(SGraph pg) throws Exception
  {
      int pi = S.size() - 1;
      // pia lists predicate indices in the order found, right to left, with gi counting the filled
      // slots; the -1 fill marks the end for chunk_predicates. mpia keeps the subset tagged VV,
      // VA, VCP or VCN.
      int[] pia = new int[S.size()];
      int[] mpia = new int[S.size()];
      Arrays.fill(pia, -1);
      Arrays.fill(mpia, -1);

      // This int gi counts pia entries and hides the static SGraph gi inside analyzer3;
      // relate_definitely and relate_equally still reach the static graph.
      int gi = 0;
      int gii = 0;
      // curpi is the last predicate index recorded, -1 before any; case2 uses it as the right
      // bound of one search and the start of another.
      int curpi = -1;
      // Morp is rebuilt with one empty Morpheme per eojeol, keeping its indices aligned with S.
      Morp = new ArrayList<Morpheme>();
      for (int i = 0; i < S.size(); i++) {
          Morp.add(new Morpheme());
      }
      int N = S.size();
      int[] pdepth = new int[N];
      // 괄호, 인용 깊이
      int idepth = 0;
      int Lquote_start = -1;
      int Squote_start = -1;

      for (int i = 0; i < N; i++) {
          String Si = S.get(i);
          String Sin = "";
          if ((i + 1) < N)
              Sin = S.get(i + 1);
          // An opening bracket raises the depth before this eojeol is stamped and a closing one
          // lowers it after, so both bracket eojeols and everything between share the inner depth.
          // Example: "(" in eojeol 2 and ")" in eojeol 4 with depth 0 before give pdepth 1 to
          // eojeols 2, 3 and 4 and 0 to eojeol 5.
          if (S.get(i).contains("(") || S.get(i).contains("(/SSO")) {
              idepth++;
              pdepth[i] = idepth;
          } else pdepth[i] = idepth;
          if ((S.get(i).contains(")/SSC")) || S.get(i).contains(")/SY"))
              idepth--;

          // A double-quote eojeol opens a span only when the quote appears once in it. The next
          // quote eojeol closes it, and the whole span gets one extra depth level only when the
          // closing eojeol or the one after it contains JKQ, 라고 or 라며; otherwise the span is
          // dropped with no depth change.
          if (Si.contains("\"/SY")) {
              if (Lquote_start < 0) {
                  if (Si.indexOf("\"/SY") == Si.lastIndexOf("\"/SY")) Lquote_start = i;
              } else {
                  if (Si.contains("JKQ") || Si.contains("라고") || Si.contains("라며") ||
                      Sin != "" && (Sin.contains("JKQ") || Sin.contains("라고") || Sin.contains("라며"))) {
                      for (int ii = Lquote_start; ii <= i; ii++) {
                          pdepth[ii]++;
                      }
                  }
                  Lquote_start = -1;
              }
          }
          else if (Si.contains("'/SY")) {
              if (Squote_start < 0) {
                  if (Si.indexOf("\"/SY") == Si.lastIndexOf("\"/SY")) Squote_start = i;
              }
              else {
                  if (Si.contains("JKQ") || Si.contains("라고") || Si.contains("라며") ||
                      Sin != "" && (Sin.contains("JKQ") || Sin.contains("라고") || Sin.contains("라며"))) {
                      for (int ii = Squote_start; ii <= i; ii++) {
                          pdepth[ii]++;
                      }
                  }
                  Squote_start = -1;
              }
          }
      }

      // Right-to-left scan. CD marks that case0 linked the left neighbour to this eojeol; CC holds
      // the index chosen as head, 0 meaning none yet, and many tests below compare it with 0 to
      // stop searching.
      for (int i = S.size() - 1; i >= 0; i--) {
          int CD = 0;
          int CC = 0;
          System.out.println("[" + i + "번째어절]\t" + S.get(i));
          System.out.println("[case0]");
          String first_morp_si = uf.first_morpheme(S.get(i));
          // case0: an eojeol that begins with a JC-listed morpheme, NNB, VCP, VCN, XSV or XSA gets
          // a define link from its left neighbour. The cases below still run for this eojeol, and
          // the CD block at the end of the iteration steps over the neighbour.
          if (((i - 1) >= 0)
                  && ((JC.contains(uf.type(first_morp_si)))
                  || ((uf.type(first_morp_si)).equals("NNB"))
                  || (uf.type(first_morp_si).equals("VCP")
                  || (uf.type(first_morp_si).equals("VCN"))
                  || (uf.type(first_morp_si).equals("XSV"))
                  || (uf.type(first_morp_si).equals("XSA"))))) {
              System.out.println("case0-1");
              int i0 = i - 1;
              define_pair(i0, i, S.get(i0), S.get(i));
              pi--;
              CD = 1;
          }
          System.out.println("[case1]");
          // mag_test: the eojeol contains /MAG and is either one token or two tokens whose
          // uf.types are MAG then JX.
          boolean mag_test = false;
          if (S.get(i).contains("/MAG")) {
              String[] arr = S.get(i).split(" ");
              if (arr.length == 1)
                  mag_test = true;
              else if (arr.length == 2) {
                  if ((uf.type(arr[0]).equals("MAG"))
                          && (uf.type(arr[1]).equals("JX"))) mag_test = true;
              }
          }
          String last_mag_si = uf.last_morpheme(S.get(i), "");
          if (i == 2) {
              i = i + 1 - 1;
          }

          // case1, adverb-like eojeols: mag_test, a 게/JKB that is not 에게/JKB, or a last morpheme
          // with positive uf.advN under further FOC, advN, 에/JKB and defined_by checks on the next
          // eojeol. Their head is searched among predicates already in pia.
          if (mag_test || (S.get(i).contains("게/JKB") && !S.get(i).contains("에게/JKB")) ||
                  (uf.advN(last_mag_si) > 0 && (last_mag_si.contains("NNG") || ((i + 1 < S.size())
                          && (!external_function.FOC(last_mag_si + uf.first_morpheme(S.get(i + 1))) || uf.advN(S.get(i + 1)) <= 0 || !S.get(i + 1).contains("에/JKB"))
                          && uf.advN(S.get(i + 1)) <= 0 && (!S.get(i + 1).contains("에/JKB"))
                          && ((defined_by(i + 1, S) >= 0) && (uf.advN(S.get(defined_by(i + 1, S))) <= 0)))))) {
              System.out.println("[case1-1]");
              int k;
              // k starts at the predicate in pia nearest to the right of i; the newest entry is
              // skipped when it is i itself.
              if ((gi > 0) && (pia[gi - 1] == i))
                  k = gi - 2;
              else k = gi - 1;
              double max_fas = 0.0;
              int maxi = 0;
              // Candidates run from near to far while they lie right of i. With i < pia[k] the
              // middle clause holds when the pair is unacceptable or the predicate lacks EF, so
              // the walk stops at a predicate with EC or at an acceptable one with EF, leaving k
              // there.
              for (; k >= 0 && i < pia[k]
                      && (i >= pia[k] || uf.unacceptable(i, pia[k], pdepth, S) || !uf.contain_tag(S.get(pia[k]), "EF"))
                      && !uf.contain_tag(S.get(pia[k]), "EC"); k--) {

                  // First acceptance: feasible2 or gfeasible2 is positive, or S[i] belongs to the
                  // predicate's frame with 에/JKB.
                  if ((feasible_function.feasible2(i, pia[k], "", S) > 0) || (feasible_function.gfeasible2(i, pia[k], "", S) > 0) || (external_function.belong_to(pg, S.get(i), uf.V_frame(pia[k], S, ""), "에/JKB") > 0)) {
                      System.out.println("case1-1-0");
                      define_pair(i, CC = pia[k], S.get(i), (S.get(pia[k])));
                      pi--;
                      break;
                  }
                  // Second acceptance: an fas score above 1.3 against the predicate eojeol, its
                  // V_frame or its text with the ending cut. Failing both, the best
                  // search_pattern_mag score over uf.combination pieces is kept in max_fas and
                  // maxi.
                  if ((external_function.fas(S.get(i), S.get(pia[k]), "") > 1.3) || (external_function.fas(S.get(i), uf.V_frame(pia[k], S, ""), "") > 1.3)
                      || (external_function.fas(S.get(i), uf.cut_eomi(S.get(pia[k])), "") > 1.3)) {
                      System.out.println("advfas return 2more...");
                      define_pair(i, CC = pia[k], S.get(i), (S.get(pia[k])));
                      break;
                  }
                  List<String> sub = uf.combination(S.get(pia[k]));
                  for (int i4 = 0; i4 < sub.size(); i4++) {
                      double fas = external_function.search_pattern_mag(S.get(i) + " " + sub.get(i4));
                      if (max_fas < fas) {
                          max_fas = fas;
                          maxi = pia[k];
                      }
                  }
              }

              // Fallback to the best-scoring candidate; the acceptability check is made against
              // pia[k], where the walk stopped, not against maxi.
              if ((CC <= 0) && (k >= 0) &&
                      !uf.unacceptable(i, pia[k], pdepth, S) && max_fas > 0.0) {
                  System.out.println("case1-1-1");
                  CC = maxi;
                  define_pair(i, maxi, S.get(i), S.get(maxi));
                  pi--;
              }
              // Last fallback: the first V eojeol right of i that uf.unacceptable does not rule
              // out.
              if (CC <= 0) {
                  for (int i5 = i + 1; i5 < S.size(); i5++) {
                      if (uf.is_V_eojeol(S.get(i5)) && !uf.unacceptable(i, i5, pdepth, S)) {
                          System.out.println("case1-1-2");
                          CC = i5;
                          define_pair(i, i5, S.get(i), S.get(i5));
                          pi--;
                          break;
                      }
                  }
              }

              // A predicate is pushed onto pia (and onto mpia for VV, VA, VCP or VCN) so eojeols
              // to its left can attach to it. When uf.main_pi gives an index right of i, i jumps
              // there and the scan continues leftward from that point.
              if (uf.is_V_eojeol(S.get(i))) {
                  pia[gi++] = i;
                  if ((uf.contain_tag(S.get(i), "VV")) || (uf.contain_tag(S.get(i), "VA")) || (uf.contain_tag(S.get(i), "VCP")) || (uf.contain_tag(S.get(i), "VCN"))) mpia[gii++] = i;
                  if ((curpi = uf.main_pi(i, S)) > i)
                      i = curpi;
              }
          }
          else if (uf.contain_tag(S.get(i), "MAJ"))    // 접속부사
          {
              // case1-2: the MAJ eojeol itself gets no link. Its left neighbour i2 is paired by
              // equi_pair with the first matching eojeol at or after j, where j skips eojeols
              // right of i that pass uf.equal_contactor; what counts as a match depends on i2.
              System.out.println("[case1-2]");
              int j = i + 1;
              while ((j < S.size()) && (uf.equal_contactor(j, S))) j++;
              int i2 = i - 1;
              int toggle_tm = 0;
              // toggle_tm becomes 1 when any token of i2 has a non-Sub type, so 0 means i2 is
              // purely nominal.
              if (i2 >= 0) {
                  String[] tmparr = S.get(i2).split(" ");
                  for (int tm = 0; tm < tmparr.length; tm++) {
                      if (!(Sub.contains((uf.type(tmparr[tm]))))) {
                          toggle_tm = 1;
                          break;
                      }
                  }
                  String[] last_arr = uf.prev_n_last_morp(S.get(i2)).split(" ");
                  // A predicate before the MAJ is paired with the first V eojeol from j.
                  if (uf.is_V_eojeol(S.get(i2))) {
                      for (int f1 = j; f1 < S.size(); f1++) {
                          if (uf.is_V_eojeol(S.get(f1))) {
                              System.out.println("case1-2-0");
                              equi_pair(i2, f1, S.get(i2), S.get(f1));
                              pi--;
                              break;
                          }
                      }
                  }
                  else if ((toggle_tm == 0) || ((last_arr.length > 1) && (Sub.contains(last_arr[0])) && (JC.contains(last_arr[1])))) {
                      // A nominal before the MAJ is paired with the first Sub eojeol from j whose
                      // last morpheme is Sub or JC.
                      for (int f1 = j; f1 < S.size(); f1++) {
                          String lm = uf.last_morpheme(S.get(f1), "");
                          if ((uf.is_Sub_eojeol(S.get(f1))) && ((Sub.contains(uf.type(lm))) || (JC.contains(uf.type(lm))))) {
                              System.out.println("case1-2-1");
                              equi_pair(i2, f1, S.get(i2), S.get(f1));
                              pi--;
                              break;
                          }
                      }
                  }
                  else if ((uf.contain_tag(S.get(i2), "MAG") || (uf.contain_tag(S.get(i2), "MAJ")))) {
                      // An adverb before the MAJ is paired with the first eojeol from j containing
                      // MAG or MAJ or ending in JKB.
                      for (int f1 = j; f1 < S.size(); f1++) {
                          String lm = uf.last_morpheme(S.get(f1), "");
                          if (uf.contain_tag(S.get(f1), "MAG") || (uf.contain_tag(S.get(f1), "MAJ"))
                                  || (uf.type(lm).equals("JKB"))) {
                              System.out.println("case1-2-2");
                              equi_pair(i2, f1, S.get(i2), S.get(f1));
                              pi--;
                              break;
                          }
                      }
                  }
                  else {
                      // Otherwise i2 is paired with j itself when j is inside the sentence.
                      System.out.println("case1-2-3");
                      if (j < S.size()) {
                          equi_pair(i2, j, S.get(i2), S.get(j));
                      }
                      pi--;
                  }
                  // i-- moves onto i2, so the push test below examines i2, and the loop's own
                  // decrement then steps past it.
                  i--;
              }

              if (uf.is_V_eojeol(S.get(i))) {
                  pia[gi++] = i;
                  if ((uf.contain_tag(S.get(i), "VV")) || (uf.contain_tag(S.get(i), "VA")) || (uf.contain_tag(S.get(i), "VCP")) || (uf.contain_tag(S.get(i), "VCN"))) mpia[gii++] = i;
                  if ((curpi = uf.main_pi(i, S)) > i)
                      i = curpi;
              }
          }
          else {
              // Remaining eojeols whose first and last morphemes fail uf.equal_contactor and whose
              // last morpheme is not EC unless it is ECS. CC is still 0 here, because case0 does
              // not set it.
              if ((CC == 0) && !uf.equal_contactor(uf.last_morphemeinsc(S.get(i)))
                      && (!uf.last_morpheme(S.get(i), "").contains("EC") || uf.last_morpheme(S.get(i), "").contains("ECS"))
                      && !uf.equal_contactor(uf.first_morphemeinsc(S.get(i)))) {
                  System.out.println("case2-1");
                  // case2-1: for an eojeol where uf.BBR is 1 or that is not a JC eojeol, a nominal
                  // head is searched from i+1 up to curpi, or to the end when no predicate is
                  // known yet.
                  if (uf.BBR(i, S) == 1 || !uf.is_JC_eojeol(S.get(i)))
                  {
                      System.out.println("'" + S.get(i) + "'는 조사가 없거나 체언을 한정하는 관계사를 포함");
                      int ub = ((curpi < 0) ? S.size() : curpi);
                      for (int j = i + 1; j < ub; j++) {
                          if (!(uf.unacceptable(i, j, pdepth, S))) {
                              int jj = j;
                              // case2-1-0: a Sub-initial eojeol j that passes condition and has no
                              // 게/JKB. FNdefined_by(j) offers a farther candidate dfbj unless S[i]
                              // ends in MM.
                              if ((Sub.contains((uf.type(uf.first_morpheme(S.get(j))))))
                                      && ((condition(i, j, S)) > 0)
                                      && !S.get(j).contains("게/JKB")) {
                                  System.out.println("case2-1-0");
                                  int dfbj;
                                  if (!(uf.type(uf.last_morpheme(S.get(i), "")).contains("MM"))) {
                                      dfbj = FNdefined_by(j, S);
                                  } else {
                                      dfbj = j;
                                  }
                                  // fi is the better fas score of i's main frame or text against
                                  // j's body frame, fj that of i's main frame against dfbj. j is
                                  // kept when fi is 0 and the next eojeol is not only_sub, when fi
                                  // > 1.4 with fj outside [1.0, 100.0] and i ending in Sub, on the
                                  // belong_to tests, or when fi >= fj; otherwise dfbj wins.
                                  // Example: fi 1.6 and fj 0.8 with i ending in Sub give j; fi 0.5
                                  // and fj 0.9 with the other tests failing give dfbj.
                                  if ((dfbj >= 0) && (dfbj != j)) {
                                      String tj = uf.body_frame(j, "", S);
                                      float f1 = external_function.fas(uf.main_frame(i, "", S), tj, "");
                                      float f2 = external_function.fas(S.get(i), tj, "");
                                      float fi = f1 > f2 ? f1 : f2;
                                      float fj = external_function.fas(uf.main_frame(i, "", S), uf.body_frame(dfbj, "", S), "");
                                      if ((fi == 0.0 && !uf.only_sub(S.get(i + 1))) || ((fi > 1.4) && ((fj < 1.0F) || (fj > 100.0F)) && Sub.contains(uf.type(uf.last_morpheme(S.get(i), "")))) ||
                                              ((uf.last_morpheme(S.get(j), "").contains("/NNG") || uf.only_sub(S.get(i)) || uf.last_morpheme(S.get(j), "").contains("/ETM")) &&
                                              (external_function.belong_to(pg, uf.body_frame(i, "", S), (uf.last_morpheme(S.get(j), "") + " 하/XSV"), "이가/JKS", 0.4F, 0) > 0 || external_function.belong_to(pg, uf.body_frame(i, "", S), (uf.last_morpheme(S.get(j), "") + " 이/VCP"), "이가/JKS", 0.4F, 0) > 0)) || (fi >= fj))
                                      {
                                          CC = j;
                                          define_pair(i, j, S.get(i), S.get(j));
                                      }
                                      else {
                                          CC = dfbj;
                                          define_pair(i, dfbj, S.get(i), S.get(dfbj));
                                      }
                                  }
                                  else {
                                      CC = j;
                                      define_pair(i, j, S.get(i), S.get(j));
                                  }

                                  pi--;
                                  break;
                              }
                              // case2-1-1 and case2-1-2: j advances over only_sub eojeols,
                              // stepping back one if it reaches the end. A Sub-initial eojeol
                              // there becomes the head; otherwise the eojeol before it does,
                              // unless that is i itself.
                              if ((uf.BBR(i, S) == 1) && (Sub.contains((uf.type(uf.first_morpheme(S.get(j))))))
                                      || ((uf.advN(S.get(i)) == -1) && uf.only_sub(S.get(i)))) {
                                  while ((j < S.size()) && uf.only_sub(S.get(j))
                                          && ((uf.advN(S.get(jj))) == -1)) {
                                      ++j;
                                  }
                                  System.out.println("curpi : " + curpi);
                                  System.out.println("i : " + i);
                                  if (j == S.size()) {
                                      --j;
                                  }
                                  if ((Sub.contains(uf.type(uf.first_morpheme(S.get(j)))))) {
                                      System.out.println("case2-1-1");
                                      CC = j;
                                      define_pair(i, j, S.get(i), S.get(j));
                                      pi--;
                                      break;
                                  }
                                  System.out.println("case2-1-2");
                                  if (i != (j - 1)) {
                                      define_pair(i, CC = j - 1, S.get(i), S.get(j - 1));
                                      pi--;
                                      break;
                                  }
                              }
                              // j returns to its value at the start of this step so the outer loop
                              // continues from there.
                              j = jj;
                          }
                      }
                  }

                  // case2-2: still no head and uf.BBR is 1. ti starts at curpi and walks over
                  // nominal, EC, ETN or ETM eojeols, skipping unacceptable ones; the first
                  // Sub-initial or ETN eojeol becomes the head. With curpi at -1 the walk is
                  // skipped and only the fallback below runs.
                  if ((CC == 0) && (uf.BBR(i, S) == 1)) {
                      System.out.println("case2-2");
                      int ti = curpi;

                      while ((ti >= 0) && (ti < S.size())
                              && ((uf.is_Sub_eojeol(S.get(ti)))
                              || (uf.contain_tag(S.get(ti), "EC"))
                              || (uf.contain_tag(S.get(ti), "ETN")) || (uf.contain_tag(S.get(ti), "ETM")))) {
                          if (uf.unacceptable(i, ti, pdepth, S)) {
                              ti++;
                              continue;
                          }
                          String fm_ti = uf.first_morpheme(S.get(ti));
                          if ((Sub.contains(uf.type(fm_ti))) || (uf.contain_tag(S.get(ti), "ETN"))) {
                              System.out.println("case2-2-0");
                              CC = ti;
                              define_pair(i, ti, S.get(i), S.get(ti));
                              pi--;
                              break;
                          }
                          int pti = -1;
                          // 연결어미를 가지는 동사를 따라감
                          while ((uf.contain_tag(S.get(ti), "EC")) && (ti != pti)) {
                              // An EC eojeol is followed to its first equal target when that is a
                              // V eojeol, or else to the first V eojeol to its right; pti ends the
                              // walk once a step no longer moves ti.
                              int e = -1;
                              pti = ti;
                              if (Morp.get(ti).equal.size() > 0) {
                                  e = Morp.get(ti).equal.get(0);
                              }
                              if ((e > -1) && uf.is_V_eojeol(S.get(e))) {
                                  ti = e;
                                  continue;
                              }
                              for (int ti2 = ti + 1; ti2 < S.size(); ti2++) {
                                  if (uf.is_V_eojeol(S.get(ti2))) {
                                      ti = ti2;
                                      break;
                                  }
                              }
                          }
                          // An ETM eojeol is replaced by its head from defined_by; a negative
                          // result ends the outer walk through its loop test.
                          if ((uf.contain_tag(S.get(ti), "ETM"))) {
                              ti = defined_by(ti, S);
                          }
                          if (ti < 0) continue;
                          // condition's result lands in CC first; on success CC is overwritten
                          // with ti.
                          if ((CC = condition(i, ti, S)) > 0) {
                              System.out.println("case2-2-1");
                              CC = ti;
                              define_pair(i, ti, S.get(i), S.get(ti));
                              pi--;
                              break;
                          }
                          // defined_by returning ti itself means no further head, so the walk
                          // ends; otherwise it moves on to that head.
                          if (ti == defined_by(ti, S))
                              break;
                          ti = defined_by(ti, S);
                      }
                      // Fallback: the first acceptable nominal eojeol after ti, up to the first V
                      // eojeol after curpi, or up to the end when that V eojeol is not right of i.
                      // ti falls back to i when the walk left it negative.
                      if (CC <= 0) {
                          int c1;
                          for (c1 = curpi + 1; (c1 < S.size()) && !uf.is_V_eojeol(S.get(c1)); c1++) {
                          }
                          if (ti < 0) ti = i;
                          if (c1 <= i)
                              c1 = S.size();
                          for (int tj = (ti + 1); (tj <= c1) && (tj < S.size()); tj++) {
                              if (!uf.unacceptable(i, tj, pdepth, S) && uf.is_Sub_eojeol(S.get(tj))) {
                                  System.out.println("case2-2-2");
                                  CC = tj;
                                  define_pair(i, tj, S.get(i), (S.get(tj)));
                                  pi--;
                                  break;
                              }
                          }
                      }
                  } else if ((CC == 0) && (gi > 0)) {
                      int k;
                      if (pia[gi - 1] == i)
                          k = gi - 2;
                      else
                          k = gi - 1;

                      System.out.println("case3");
                      String fjc_si = "";
                      String[] fjc_si_arr = S.get(i).split(" ");
                      for (int fs = 0; fs < fjc_si_arr.length; fs++) {
                          if (J.contains(uf.type(fjc_si_arr[fs]))) {
                              fjc_si = fjc_si_arr[fs];
                              break;
                          }
                      }
                      // Before trying predicates, eojeols between i and pia[k] are scanned for a
                      // token listed in vlnoun_data that FOC accepts after fjc_si and that has a
                      // SC, ",/SY" or SF token at or to its right in the same eojeol. Each eojeol
                      // is scanned right to left, stopping at a J token or at 하/XSV or 하/XSA.
                      for (int i300 = i + 1; (CC <= 0 && i300 < S.size() && i300 < pia[k]); i300++) {
                          String S300 = S.get(i300);
                          String[] A300 = S300.split(" ");
                          boolean having_sym = false;
                          for (int i301 = A300.length - 1; (i301 >= 0) && !J.contains(uf.type(A300[i301]))
                                  && !A300[i301].contains("하/XSV")
                                  && !A300[i301].contains("하/XSA"); i301--) {
                              if (A300[i301].contains("/SC") || A300[i301].contains(",/SY")
                                      || A300[i301].contains("/SF"))
                                  having_sym = true;
                              if (NNGLV_2(A300[i301]) && external_function.FOC(fjc_si + " " + A300[i301])
                                      && having_sym) {
                                  CC = i300;
                                  define_pair(i, i300, S.get(i), S.get(i300));
                                  pi--;
                                  break;
                              }
                          }
                      }
                      // last_si and last_J step back through uf.morpheme with -1, -2 and so on
                      // while the results are JC or J tokens, keeping the last one accepted, for
                      // at most 99 steps; each keeps its starting value when the first result
                      // fails.
                      String last_si = uf.last_morpheme(S.get(i), "");
                      for (int i3 = -1; i3 > -100; i3--) {
                          String tls = uf.morpheme(S.get(i), i3);
                          if (tls == "" || !JC.contains(uf.type(tls)))
                              break;
                          last_si = tls;
                      }

                      String last_J = "";
                      for (int i3 = -1; i3 > -100; i3--) {
                          String tls = uf.morpheme(S.get(i), i3);
                          if (tls == "" || !J.contains(uf.type(tls)))
                              break;
                          last_J = tls;
                      }

                      String pnl_si = uf.prev_n_last_morp(S.get(i));
                      // ecc counts clause-ending predicates passed in the loop below: those with
                      // EF, or with EC before a non-predicate. Once it is positive, a candidate
                      // that fails ends the search instead of moving on to a farther predicate.
                      int ecc = 0;

                      if (CC <= 0) {
                          // Candidate predicates right of i, nearest first.
                          for (; (k >= 0) && (i < pia[k]); k--) {
                              int PK = pia[k];
                              String Wk = S.get(PK);
                              String Wi = S.get(i);
                              if (uf.unacceptable(i, pia[k], pdepth, S)) {
                                  // 인용/괄호 밖에 서술어가 있는지 확인
                                  String S300 = S.get(pia[k]);
                                  // A predicate that uf.unacceptable rules out is still tried when
                                  // the depth drops right after its eojeol and some piece after
                                  // the first quote or closing-bracket split contains a V tag
                                  // name; otherwise it is skipped.
                                  boolean POutOfQuote = false;
                                  String[] A300;
                                  // Each branch reads pdepth[pia[k]+1] only when pia[k]+1 <
                                  // S.size(); a last eojeol has nothing after it to drop to.
                                  if (((pia[k] + 1) < S.size()) && (S300.contains("\"")) && (pdepth[pia[k]] > pdepth[pia[k] + 1])) {
                                      A300 = S300.split("\"");
                                  } else if ((S300.contains("'")) && ((pia[k] + 1) < S.size())
                                          && (pdepth[pia[k]] > pdepth[pia[k] + 1])) {
                                      A300 = S300.split("'");
                                  } else {
                                      if (!S300.contains(")") || (pia[k] + 1) >= S.size() || pdepth[pia[k]] <= pdepth[pia[k] + 1]) {
                                          continue;
                                      }
                                      A300 = S300.split("\\)");
                                  }
                                  for (int i301 = A300.length - 1; i301 > 0; i301--) {
                                      for (int i301_ = 0; i301_ < V.size(); i301_++) {
                                          if (A300[i301].contains(V.get(i301_))) {
                                              POutOfQuote = true;
                                              break;
                                          }
                                      }
                                  }
                                  if (!POutOfQuote) {
                                      continue;
                                  }
                              }

                              if (uf.contain_tag(S.get(pia[k]), "EF") || (uf.contain_tag(S.get(pia[k]), "EC")) && (pia[k] + 1 < S.size()) && (is_predicate(S.get(pia[k] + 1)) <= 0))
                                  ecc++;
                              System.out.println("S[i] : " + S.get(i));
                              System.out.println("S[pia[k]] : " + S.get(pia[k]));
                              System.out.println("용언어간V_frame of " + S.get(pia[k]) + " is " + uf.V_frame(pia[k], S, ""));

                              String plsi = uf.prev_last_morp(S.get(i));
                              // case3-1: S[i] ends in a run of J particles led by JKS or 은는/JX,
                              // and plsi from uf.prev_last_morp is ETN or not a J tag.
                              if (!(last_J.equals("")) && !(plsi.equals("")) &&
                                      ((uf.type(last_J).equals("JKS")) || (last_J.equals("은는/JX")))
                                      &&
                                      ((plsi.equals("ETN")) || !(J.contains(plsi)))) {
                                  System.out.println("case3-1");

                                  String l_spia = uf.last_morpheme(S.get(pia[k]), "");
                                  int de_piak = defined_by(pia[k], S);
                                  if (de_piak > -1) {
                                      String[] barr = S.get(de_piak).split(" ");
                                      for (int bb = barr.length - 1; (bb >= 0) && !Sub.contains((uf.type(barr[bb]))); bb--) {
                                      }
                                  }
                                  // piak를 equal로 가리키는 앞 어절이 있는지 확인
                                  int tog1 = 0;
                                  for (int mi = 0; mi < pia[k]; mi++) {
                                      for (int mi2 = 0; mi2 < Morp.get(mi).equal.size(); mi2++) {
                                          if (Morp.get(mi).equal.get(mi2) == pia[k]) {
                                              tog1 = 1;
                                              break;
                                          }
                                      }
                                      if (tog1 == 1) break;
                                  }
                                  // piak의 equal 관계를 따라간 마지막 어절 탐색
                                  int pk = pia[k];
                                  int pk_toggle = 0;
                                  while (Morp.get(pk).equal.size() > 0) {
                                      pk = Morp.get(pk).equal.get(0);
                                      // pk_toggle records that at least one equal step was taken,
                                      // which the strict test below requires for the connective
                                      // endings.
                                      pk_toggle = 1;
                                  }
                                  String e_last = uf.last_morpheme(S.get(pk), "");
                                  int dbpk = defined_by(pia[k], S);

                                  int pd = -1;
                                  if (Morp.get(pia[k]).define.size() > 0) {
                                      pd = Morp.get(pia[k]).define.get(0);
                                  }
                                  // toggle_pi becomes 1 when pia[k] ends in ECS and the chain of
                                  // ECS define targets, followed from its first one, reaches a V
                                  // eojeol.
                                  int toggle_pi = 0;
                                  if (uf.type(uf.last_morpheme(S.get(pia[k]), "")).equals("ECS")
                                          && Morp.get(pia[k]).define.size() > 0) {
                                      int pi2 = Morp.get(pia[k]).define.get(0);
                                      int temp = pi2;
                                      while (Morp.get(pi2).define.size() > 0) {
                                          String last_temp = uf.last_morpheme(S.get(temp), "");
                                          if (uf.type(last_temp).equals("ECS")) {
                                              pi2 = temp;
                                              if (Morp.get(temp).define.size() > 0) {
                                                  temp = Morp.get(pi2).define.get(0);
                                                  continue;
                                              }
                                              if (Morp.get(temp).equal.size() > 0)
                                                  temp = Morp.get(pi2).equal.get(0);
                                              continue;
                                          }
                                          if (uf.is_V_eojeol(S.get(temp))) {
                                              toggle_pi = 1;
                                          }
                                          break;
                                      }
                                  }
                                  EdgeSet tempS1 = null;
                                  if (dbpk > -1) {
                                      System.out.println("Debug..i.. k..");
                                      System.out.println("i : " + i + ", " + S.get(i) + " / pia[k] : " + pia[k] + ", " + S.get(pia[k]));
                                      System.out.println("defined by k : " + dbpk + ", " + S.get(dbpk));
                                      System.out.println("fesible2(" + i + ", " + pia[k] + ") => result : " + feasible_function.feasible2(i, pia[k], "", S));
                                      System.out.println("common_expr(" + uf.main_frame(i, "", S) + ", " + uf.main_frame(pia[k], "", S) + ") => result : " + common_expr(uf.main_frame(i, "", S), uf.main_frame(pia[k], "", S)));
                                  }
                                  String last_pi = uf.last_morpheme(S.get(pia[k]), "");
                                  // The strict path applies when the predicate is an ETM form
                                  // without 게/JKB, ends in one of the listed connective EC endings
                                  // with an equal chain ending in an ETM V eojeol, or ends in ECS
                                  // with a V-eojeol define target reached as above.
                                  if ((!(Wk.contains("게/JKB")) && uf.type(l_spia).equals("ETM"))
                                          || ((last_pi.equals("고/EC")) ||
                                                  (last_pi.equals("며으며/EC")) || (last_pi.equals("거나/EC")) ||
                                                  (last_pi.equals("은는데/EC")) || (last_pi.equals("구/EC")) ||
                                                  (last_pi.equals("면서으면셔/EC")))
                                          && (pk_toggle == 1) && uf.is_V_eojeol(Wk)
                                          && (uf.type(e_last).equals("ETM"))
                                          || (uf.type(uf.last_morpheme(Wk, "")).equals("ECS"))
                                                  && (pd != -1) && uf.is_V_eojeol(S.get(pd)) && toggle_pi == 1)
                                  {
                                      System.out.println("case3-1 important logic..");

                                      // BWdbpk is the body frame of the predicate's own head and
                                      // PWk the stem of the predicate.
                                      String BWdbpk = uf.body_frame(dbpk, "", S);
                                      String PWk = P_stem(S.get(PK));

                                      // Rejection test: when it holds, S[i] is not attached to
                                      // this predicate and the walk moves on, or ends when ecc is
                                      // positive. It combines object and 에/JKB readings of BWdbpk
                                      // with PWk through FOC, belong_to and the two-argument
                                      // asble, the subject scores from subject_decision, the
                                      // particles between i and PK, and common_expr, which must
                                      // give -1.
                                      if ((!Wi.contains("/JKS")
                                              || (dbpk <= -1
                                                      || !external_function.FOC("을를/JKO " + PWk + " 고/EC")
                                                      || external_function.belong_to(pg, BWdbpk, PWk, "을를/JKO", 0.3F, 1) <= 0)
                                                  && !asble(pg, BWdbpk + " 을를/JKO", PWk)
                                                  && (S.get(PK - 1).contains("에/JKB")
                                                      || dbpk <= -1
                                                      || !external_function.FOC("에/JKB " + PWk)
                                                      || external_function.belong_to(pg, BWdbpk, PWk, "에/JKB") <= 0)
                                                  && (dbpk <= -1
                                                      || !S.get(dbpk).contains("것/NNB")
                                                          && subject_decision.maybe_good_subj(pg, dbpk, PK, S) > 0
                                                          && external_function.belong_to(pg, BWdbpk, PWk, "을를/JKO", 0.1F, 1) <= 0))
                                              && ((dbpk <= -1 || subject_decision.maybe_good_subj(pg, dbpk, PK, S) > 0)
                                                      && uf.advN(BWdbpk) <= 0
                                                      && (!BWdbpk.contains("NNB") || external_function.belong_to(pg, BWdbpk, PWk, "에/JKB") <= 0)
                                                      && (uf.last_morpheme(Wi, "").equals("은는/JX")
                                                          || external_function.belong_to(pg, uf.main_frame(i, "", S), "이가/JKS " + PWk, "이가/JKS") <= 0)
                                                      && (uf.last_morpheme(Wi, "").equals("은는/JX")
                                                          || external_function.belong_to(pg, uf.first_morpheme(Wi), "이가/JKS " + PWk, "이가/JKS") <= 0)
                                                  || subject_decision.very_good_subj(pg, i, PK, S) <= 0
                                                      && feasible_function.feasible2(i, PK, "", S) <= 0
                                                      && (dbpk <= -1 || external_function.belong_to(pg, BWdbpk, uf.V_frame(PK, S, ""), "을를/JKO") <= 0))
                                              && (PWk.contains("/VA")
                                                  || external_function.belong_to(pg, BWdbpk, PWk, "을를/JKO") <= 0
                                                  || !uf.is_between_J(i, PK, S)
                                                  || uf.J_between(i, PK, S).contains("을를/JKO"))
                                              && common_expr(uf.body_frame(i, "", S), PWk) == -1) {
                                          if (ecc > 0) {
                                              break;
                                          }
                                          continue;
                                      }
                                      System.out.println("case3-1-0");
                                      // case3-1-0: attach when no JKS eojeol lies between i and PK
                                      // or belong_to accepts i's main frame as the JKS subject of
                                      // PWk.
                                      if (!uf.JKS_between(i, PK, S, Morp) || external_function.belong_to(pg,
                                              uf.main_frame(i, "", S), "이가/JKS " + PWk, "이가/JKS") > 0) {
                                          CC = PK;
                                          define_pair(i, PK, Wi, Wk);
                                          pi--;
                                          break;
                                      }
                                  } else {
                                      // Non-strict path: attach when the particle between i and PK
                                      // does not repeat S[i]'s last morpheme and the subject
                                      // checks pass, or when belong_to accepts S[i] as the JKS
                                      // subject of that particle plus the predicate frame; 게/JKB
                                      // predicates and the ETN JKO tag pattern are excluded from
                                      // both.
                                      if (!(Wk.contains("게/JKB"))
                                              && (!(uf.only_tag(Wk).contains("ETN JKO")))
                                              && (((!uf.is_between_J(i, PK, S)
                                                      || (uf.is_between_J(i, PK, S)
                                                      && !(uf.J_between(i, PK, S).contentEquals(uf.last_morpheme(Wi, "")))))
                                                      && ((subject_decision.very_good_subj(pg, i, PK, S) > 0) || dbpk <= 0 || (pg.G.get(uf.main_frame(i, "", S)) == null)))
                                              || uf.is_between_J(i, PK, S) &&
                                                      external_function.belong_to(pg, uf.main_frame(i, "", S),
                                                              uf.J_between(i, PK, S) + " " + uf.V_frame(PK, S, ""),
                                                              "이가/JKS") > 0)) {
                                          if (uf.is_between_J(i, PK, S)) {
                                              tempS1 = external_function.category(pg, uf.J_between(i, PK, S) + " " + uf.V_frame(PK, S, ""), "이가/JKS");
                                          }

                                          System.out.println("case3-1-1");

                                          // ta1 collects the contents of at most 51 category
                                          // members, ix counting them. The predicate is skipped
                                          // when ix is not 0 and 0.001 times NOO of its frame
                                          // exceeds ix: an NOO of 40000 gives 40, so 30 members
                                          // reject it and 51 keep it.
                                          String ta1[] = new String[100];
                                          int ix = 0;
                                          if (tempS1 != null) {
                                              Iterator iter = tempS1.count.keySet().iterator();
                                              do {
                                                  if (!(iter.hasNext())) break;
                                                  Node x = (Node) iter.next();
                                                  ta1[ix++] = x.content;
                                              }
                                              while (ix <= 50);
                                          }
                                          if (ix != 0 && external_function.NOO(uf.V_frame(PK, S, "")) * 0.001 > ix) {
                                              continue;
                                          }
                                          CC = PK;
                                          define_pair(i, PK, Wi, Wk);
                                          pi--;
                                          break;
                                      }
                                      // Otherwise a 게/JKB predicate, the ETN JKO pattern, or S[i]
                                      // ending in neither 은는/JX nor 도/JX rejects this predicate;
                                      // the rest attach only when belong_to accepts i's main frame
                                      // with 로으로/JKB or 에/JKB.
                                      if (Wk.contains("게/JKB")
                                              || uf.only_tag(Wk).contains("ETN JKO")
                                              || !uf.last_morpheme(Wi, "").equals("은는/JX")
                                              && !uf.last_morpheme(Wi, "").equals("도/JX")) {
                                          if (ecc > 0) {
                                              break;
                                          }
                                          continue;
                                      }
                                      if ((external_function.belong_to(pg, uf.main_frame(i, "", S), uf.V_frame(PK, S, ""), "로으로/JKB", 0.1F, 1) > 0) || (external_function.belong_to(pg, uf.main_frame(i, "", S), uf.V_frame(PK, S, ""), "에/JKB", 0.1F, 1) > 0)) {
                                          CC = PK;
                                          define_pair(i, PK, Wi, Wk);
                                          pi--;
                                          break;
                                      }
                                  }
                              } else {
                                  // case3-2: S[i] is not subject-marked. For a JC eojeol whose
                                  // trailing morphemes are not ECS or "ECS JX", pia[k] becomes the
                                  // head when any of the tests below holds and it has no 게/JKB.
                                  System.out.println("case3-2");
                                  if (uf.is_JC_eojeol(S.get(i))) {
                                      if (!uf.type(last_si).equals("ECS") && !pnl_si.equals("ECS JX")) {
                                          System.out.println("most case...");
                                          int pf = -1;
                                          for (int pfi = i + 1; pfi < S.size(); pfi++) {
                                              for (int ei = 0; ei < Morp.get(pfi).equal.size(); ei++) {
                                                  if (Morp.get(pfi).equal.get(ei) != pia[k] &&
                                                          !S.get(pfi).contains("게/JKB") &&
                                                          (S.get(pfi).contains("/V") || S.get(pfi).contains("/XSV") || S.get(pfi).contains("/XSA"))) {
                                                      pf = pfi;
                                                      break;
                                                  }
                                              }
                                              if (pf != -1)
                                                  break;
                                          }
                                          String[] J_arr = S.get(i).split(" ");

                                          // first_J is the first token of S[i] passing uf.checkJ;
                                          // prev_piak_J is the first such token in the nearest
                                          // eojeol before pia[k] that passes uf.checkJ as a whole,
                                          // searching back no further than index 1.
                                          String first_J = "";
                                          for (int icnt = 0; icnt < J_arr.length; icnt++) {
                                              if (uf.checkJ(J_arr[icnt])) {
                                                  first_J = J_arr[icnt];
                                                  break;
                                              }
                                          }
                                          String prev_piak_J = "";
                                          for (int icnt = 1; icnt < pia[k]; icnt++) {
                                              if (uf.checkJ(S.get(pia[k] - icnt))) {
                                                  int idx = pia[k] - icnt;
                                                  String[] arr_prev_piak = S.get(idx).split(" ");
                                                  boolean is_exit = false;
                                                  for (int jcnt = 0; jcnt < arr_prev_piak.length; jcnt++) {
                                                      if (uf.checkJ(arr_prev_piak[jcnt])) {
                                                          prev_piak_J = arr_prev_piak[jcnt];
                                                          is_exit = true;
                                                          break;
                                                      }
                                                  }
                                                  if (is_exit) break;
                                              }
                                          }
                                          if (pia[k] > -1)
                                              System.out.println("lgfeasible : " + feasible_function.lgfeasible(i, pia[k], S));
                                          String MFi = uf.main_frame(i, "", S);
                                          String BFi = uf.body_frame(i, "", S);
                                          String VFk = uf.V_frame(pia[k], S, "");

                                          // The tests cover lgfeasible, belong_to of i's main or
                                          // body frame with first_J, fjc_si, last_J or prev_piak_J
                                          // before the predicate frame, FOC, an NNB-initial
                                          // predicate after an NNG, ETN, ETM or JKG ending, and
                                          // finally feasible2, whose value is stored in CC when
                                          // that last test is reached.
                                          if ((pia[k] > -1 && feasible_function.lgfeasible(i, pia[k], S) > 0
                                                  && BFi != null
                                                  && external_function.belong_to(pg, BFi, VFk, last_J) > 0
                                                  && !S.get(pia[k]).contains("게/JKB"))
                                                  ||
                                                  (pia[k] > -1 && pia[k] < S.size() && i >= 0
                                                          && feasible_function.lgfeasible(i, pia[k], S) > 0
                                                          && !S.get(pia[k]).contains("게/JKB"))
                                                  ||
                                                  ((!prev_piak_J.equals(first_J) && external_function.belong_to(pg, MFi, prev_piak_J + " " + VFk, first_J) > 0)
                                                          || (external_function.belong_to(pg, MFi, VFk, first_J) > 0)
                                                          || (external_function.FOC(first_J + " " + uf.first_morpheme(VFk)) && (uf.second_morpheme(VFk).contains("/XSA") || uf.second_morpheme(VFk).contains("/XSV")))
                                                          || (!prev_piak_J.equals(fjc_si) && external_function.belong_to(pg, MFi, prev_piak_J + " " + VFk, fjc_si) > 0)
                                                          || (external_function.belong_to(pg, MFi, VFk, fjc_si) > 0)
                                                          || (uf.type(uf.first_morpheme(S.get(pia[k]))).equals("NNB") &&
                                                                  ((uf.type(last_si).equals("NNG")) || (uf.type(last_si).equals("ETN"))
                                                                          || (uf.type(last_si).equals("ETM")) || (uf.type(last_J).equals("JKG"))))
                                                          || external_function.FOC(S.get(i) + " " + S.get(pia[k]))
                                                          || (CC = feasible_function.feasible2(i, pia[k], "", S)) > 0)
                                                  && !S.get(pia[k]).contains("게/JKB"))
                                          {
                                              System.out.println("case3-2-2");
                                              define_pair(i, CC = pia[k], S.get(i), S.get(pia[k]));
                                              pi--;
                                              break;
                                          }
                                      } else {
                                          // "ECS JX" case: the first predicate from k onward that
                                          // has no 게/JKB and does not contain last_si's text.
                                          System.out.println("case3-2 : ECS JX");
                                          int k3 = k;
                                          int toggle_k3 = 0;
                                          for (; k3 >= 0 && i < pia[k3]; k3--) {
                                              String Wk3 = S.get(pia[k3]);
                                              if (!Wk3.contains("게/JKB") && !Wk3.contains(last_si)) {
                                                  toggle_k3 = 1;
                                                  break;
                                              }
                                          }
                                          if (toggle_k3 == 1) {
                                              System.out.println("case3-2-1");
                                              define_pair(i, CC = pia[k3], S.get(i), S.get(pia[k3]));
                                              pi--;
                                              break;
                                          }
                                      }
                                  } else if (external_function.belong_to(pg, uf.main_frame(i, "", S), P_stem(S.get(pia[k])), "에/JKB") > 0
                                          || external_function.FOC(uf.main_frame(i, "", S) + " " + S.get(pia[k]))
                                          || Sub.contains(uf.type(uf.last_morpheme(S.get(i), ""))) && !S.get(pia[k]).contains("게/JKB")) {
                                      // For a non-JC eojeol, case3-2-0 attached because belong_to
                                      // with 에/JKB held, FOC accepted the frame before the
                                      // predicate, or S[i] ends in Sub with the predicate lacking
                                      // 게/JKB.
                                      System.out.println("case3-2-0");
                                      define_pair(i, CC = pia[k], S.get(i), S.get(pia[k]));
                                      pi--;
                                      break;
                                  }
                              }
                              // After a clause-ending predicate has been counted, no farther
                              // predicate is tried.
                              if (ecc > 0)
                                  break;
                          }
                      }

                      if (CC == 0) {
                          String l_si = uf.last_morpheme(S.get(i), "");
                          // case3-4 for non-subject endings: the first V eojeol right of i that
                          // belong_to accepts with S[i]'s first JC token wins; otherwise the best
                          // fas score of that token against each predicate frame decides, counting
                          // predicates up to and including the first one with EC.
                          if (!uf.type(l_si).equals("JKS") && !l_si.equals("은는/JX") && !l_si.equals("도/JX")) {
                              int f = 1;
                              System.out.println("case3-4");
                              String[] si = S.get(i).split(" ");
                              String sijc = "";
                              for (int iv = 0; iv < si.length; iv++) {
                                  if (JC.contains(uf.type(si[iv]))) {
                                      sijc = si[iv];
                                      break;
                                  }
                              }
                              float maxfaspv = -1.0F;
                              int maxfaspi = -1;
                              for (int iv = i + 1; iv < S.size(); iv++) {
                                  if (uf.is_V_eojeol(S.get(iv))) {
                                      if (external_function.belong_to(pg, uf.main_frame(i, "", S), S.get(iv), sijc) > 0) {
                                          System.out.println("case3-4-0");
                                          CC = iv;
                                          define_pair(i, iv, S.get(i), S.get(iv));
                                          pi--;
                                          break;
                                      }
                                      if (f == 1 && (maxfaspv < external_function.fas(sijc, uf.main_frame(iv, "", S), ""))) {
                                          maxfaspv = external_function.fas(sijc, uf.main_frame(iv, "", S), "");
                                          maxfaspi = iv;
                                      }
                                      if (uf.contain_tag(S.get(iv), "EC")) {
                                          f = 0;
                                      }
                                  }
                              }

                              // maxfaspi starts at -1, so this applies only when some predicate
                              // was scored.
                              if (CC == 0 && maxfaspi > i) {
                                  System.out.println("case3-4-1");
                                  CC = maxfaspi;
                                  define_pair(i, maxfaspi, S.get(i), S.get(maxfaspi));
                                  pi--;
                              }
                          } else {
                              // case3-3 for JKS, 은는/JX and 도/JX endings. By operator precedence
                              // the acceptability test covers only the EC alternative, so an ECS
                              // or EF predicate at pia[k] is taken regardless.
                              System.out.println("case3-3");
                              if (k != -1) {
                                  if (!uf.unacceptable(i, pia[k], pdepth, S) && uf.contain_tag(S.get(pia[k]), "EC")
                                          || uf.contain_tag(S.get(pia[k]), "ECS")
                                          || uf.contain_tag(S.get(pia[k]), "EF")) {
                                      System.out.println("case3-3-0");
                                      define_pair(i, CC = pia[k], S.get(i), S.get(pia[k]));
                                      pi--;
                                  } else {
                                      // detoggle becomes 1 when some eojeol before di already has
                                      // a define target containing JKS, 은는/JX or 도/JX; while it is
                                      // 0, a plain V eojeol or one passing equal_contactor or
                                      // having EF can take S[i]. A JKQ eojeol is taken in any
                                      // case, and the first EF eojeol after i is the last resort.
                                      int detoggle = 0;
                                      for (int di = i + 1; di < S.size(); di++) {
                                          for (int mdi = 0; mdi < di; mdi++) {
                                              for (int mdi2 = 0; mdi2 < Morp.get(mdi).define.size(); mdi2++) {
                                                  if (S.get(Morp.get(mdi).define.get(mdi2)).contains("/JKS")
                                                          || S.get(Morp.get(mdi).define.get(mdi2)).contains("은는/JX")
                                                          || S.get(Morp.get(mdi).define.get(mdi2)).contains("도/JX")) {
                                                      detoggle = 1;
                                                      break;
                                                  }
                                              }
                                              if (detoggle == 1) {
                                                  break;
                                              }
                                          }
                                          String last_di = uf.last_morpheme(S.get(di), "");
                                          if (S.get(di).contains("JKQ")) {
                                              System.out.println("case3-3-1");
                                              define_pair(i, di, S.get(i), S.get(di));
                                              pi--;
                                              break;
                                          }
                                          if (detoggle == 0 && !uf.type(last_di).equals("ETM")
                                                  && !uf.type(last_di).equals("ETN")
                                                  && !uf.type(last_di).equals("JKB") && uf.is_V_eojeol(S.get(di))) {
                                              System.out.println("case3-3-2");
                                              define_pair(i, di, S.get(i), S.get(di));
                                              pi--;
                                              break;
                                          }
                                          if (detoggle == 0
                                                  && (uf.equal_contactor(di, S) || uf.contain_tag(S.get(di), "EF"))
                                                  && uf.is_V_eojeol(S.get(di))) {
                                              System.out.println("case3-3-3");
                                              define_pair(i, di, S.get(i), S.get(di));
                                              pi--;
                                              break;
                                          }
                                          int ief_toggle = 0;
                                          int ief = i + 1;
                                          while (ief < S.size()) {
                                              if (S.get(ief).contains("/EF")) {
                                                  System.out.println("case3-3-4");
                                                  CC = ief;
                                                  define_pair(i, ief, S.get(i), (S.get(ief)));
                                                  pi--;
                                                  ief_toggle = 1;
                                                  break;
                                              }
                                              ief++;
                                          }
                                          if (ief_toggle == 1)
                                              break;

                                          System.out.println("서술어찾기 실패 - 서술어 없는 주어일 수 있음");
                                      }
                                  }
                              }
                          }
                      }
                  }
              } else if ((CC == 0) && uf.is_V_eojeol(S.get(i))
                      && (!(S.get(i).contains("/ETN")))) {
                  // Predicate eojeols without ETN: bracket and dash handling adds equal links
                  // first, then case4 and case5 look for the predicate S[i] attaches to. An
                  // opening bracket pairs S[i], or S[i-1] when the text before the bracket is
                  // neither nominal nor predicate, with ssci, the first eojeol from i that closes
                  // a bracket, or the last eojeol.
                  if (S.get(i).contains("(/SSO")) {
                      int ssci;
                      for (ssci = i; ssci < S.size() && !S.get(ssci).contains(")/SSC")
                              && !S.get(ssci).contains(")/SY"); ssci++) {
                      }
                      if (ssci >= S.size())
                          ssci--;
                      String[] si_arr = S.get(i).split(" ");
                      String prev_sso = "";
                      for (int ti = 0; ti < si_arr.length; ti++) {
                          if (si_arr[ti].contains("(/SSO")) {
                              if (!uf.is_Sub_eojeol(prev_sso) && !uf.is_V_eojeol(prev_sso)) {
                                  if (i - 1 >= 0) {
                                      CC = ssci;
                                      equi_pair(i - 1, ssci, S.get(i - 1), S.get(ssci));
                                      pi--;
                                  }
                                  break;
                              }
                              CC = ssci;
                              equi_pair(i, ssci, S.get(i), S.get(ssci));
                              pi--;
                              break;
                          }
                          prev_sso += si_arr[ti] + " ";
                      }
                  }

                  // A closing bracket in S[i]: with the opening one in the same eojeol and
                  // non-predicate text before it, the nearest V eojeol on the left is paired with
                  // i; otherwise the nearest opening-bracket eojeol to the left, or the nearest V
                  // eojeol before that, is paired with i. Failing both, the first V eojeol to the
                  // right is used.
                  if ((S.get(i).contains(")/SSC")) || S.get(i).contains(")/SY")) {
                      if (S.get(i).contains("(/SSO")) {
                          String[] si_arr = S.get(i).split(" ");
                          String prev_sso = "";
                          for (int ti = 0; ti < si_arr.length; ti++) {
                              if (si_arr[ti].contains("(/SSO")) {
                                  prev_sso = prev_sso.trim();
                                  if (uf.is_V_eojeol(prev_sso)) {
                                      break;
                                  }
                                  for (int ti2 = (i - 1); ti2 >= 0; ti2--) {
                                      if (uf.is_V_eojeol(S.get(ti2))) {
                                          CC = ti2;
                                          equi_pair(ti2, i, S.get(ti2), S.get(i));
                                          pi--;
                                          break;
                                      }
                                  }
                                  break;
                              }
                              prev_sso += si_arr[ti] + " ";
                          }
                      } else {
                          // 여는 괄호를 뒤에서부터 탐색
                          for (int ti = (i - 1); ti >= 0; ti--) {
                              if (S.get(ti).contains("(/SSO")) {
                                  String[] sti_arr = S.get(ti).split(" ");
                                  String prev_sso = "";
                                  for (int ti2 = 0; ti2 < sti_arr.length; ti2++) {
                                      if (sti_arr[ti2].contains("(/SSO")) {
                                          prev_sso = prev_sso.trim();
                                          if (uf.is_V_eojeol(prev_sso)) {
                                              CC = ti;
                                              equi_pair(ti, i, S.get(ti), S.get(i));
                                              pi--;
                                              break;
                                          }
                                          for (int ti3 = (ti - 1); ti3 >= 0; ti3--) {
                                              if (uf.is_V_eojeol(S.get(ti3))) {
                                                  CC = ti3;
                                                  equi_pair(ti3, i, S.get(ti3), S.get(i));
                                                  pi--;
                                                  break;
                                              }
                                          }
                                          break;
                                      }
                                      prev_sso += sti_arr[ti2] + " ";
                                  }
                                  break;
                              }
                          }
                      }
                      if (CC == 0) {
                          for (int ji = i + 1; ji < S.size(); ji++) {
                              if (uf.is_V_eojeol(S.get(ji))) {
                                  CC = ji;
                                  equi_pair(i, ji, S.get(i), S.get(ji));
                                  pi--;
                                  break;
                              }
                          }
                      }
                  }

                  // A "-/SY" token not at the start, whose preceding token has no V tag, pairs the
                  // nearest V eojeol on the left with i.
                  if (S.get(i).contains("-/SY")) {
                      String[] si_arr = S.get(i).split(" ");
                      for (int ti = 0; ti < si_arr.length; ti++) {
                          if ((ti != 0) && (si_arr[ti].contains("-/SY"))) {
                              if (!(V.contains((uf.type(si_arr[ti - 1])))))
                                  for (int ti2 = (i - 1); ti2 >= 0; ti2--) {
                                      if (uf.is_V_eojeol(S.get(ti2))) {
                                          CC = ti2;
                                          equi_pair(ti2, i, S.get(ti2), S.get(i));
                                          pi--;
                                          break;
                                      }
                                  }
                              break;
                          }
                      }
                  }
                  int k = 0;
                  if ((gi - 1 >= 0) && (pia[gi - 1] == i)) {
                      k = gi - 2;
                  } else {
                      k = gi - 1;
                  }

                  int last_compatible = -1;
                  int last_feasible = -1;

                  int k40 = -1;
                  // k40 is the first candidate predicate: normally the first V eojeol right of i
                  // without 게/JKB. When S[i] contains ",/SC", is last, or the next eojeol starts
                  // with ",/SC", and S[i] does not end in ETM, the first V eojeol to the right is
                  // skipped unless it is pia[0].
                  if ((!(S.get(i).contains(",/SC")) && S.size() > i + 1 && !(S.get(i + 1).startsWith(",/SC")))
                          || uf.type(uf.last_morpheme(S.get(i), "")).equals("ETM")) {
                      System.out.println("Case4.... aa");
                      for (int l = i + 1; l < S.size(); l++)
                          if (uf.is_V_eojeol(S.get(l)) && !S.get(l).contains("게/JKB")) {
                              k40 = l;
                              break;
                          }
                  } else {
                      System.out.println("Case4.... bb");
                      for (int l = i + 1; l < S.size(); l++) {
                          if (uf.is_V_eojeol(S.get(l))) {
                              int l2 = l;
                              if (l != pia[0]) l2 = l + 1;
                              for (; l2 < S.size(); l2++) {
                                  if (uf.is_V_eojeol(S.get(l2)) && !S.get(l2).contains("게/JKB")) {
                                      k40 = l2;
                                      break;
                                  }
                              }
                              break;
                          }
                      }
                  }

                  // eow is uf.EOW of S[i], compared below with ECE and with 고/EC.
                  String eow = uf.EOW(S.get(i));
                  while (CC == 0 && k40 > -1 && uf.is_V_eojeol(S.get(k40))) {
                      System.out.println("case4");
                      String vj = "";
                      for (int j = i + 1; j < S.size(); j++) {
                          if (uf.is_V_eojeol(S.get(j))) {
                              vj = uf.V_frame(j, S, "");
                              break;
                          }
                      }

                      if (k40 >= 0 && (uf.is_V_eojeol(S.get(k40)) || vj.contains(S.get(k40)))) {
                          // case4-0: a strong fas match, above 2.0 between the two EOW values and
                          // above 1.3 between the V frames, gives a define link unless eow is 고/EC
                          // or the pair is unacceptable.
                          if (!uf.unacceptable(i, k40, pdepth, S)
                                  && !eow.equals("고/EC")
                                  && external_function.fas(eow, uf.EOW(S.get(k40)), "") > 2.0F
                                  && external_function.fas(uf.V_frame(i, S, ""), uf.V_frame(k40, S, ""), "") > 1.3) {
                              System.out.println("case4-0");
                              CC = k40;
                              define_pair(i, k40, S.get(i), S.get(k40));
                              pi--;
                              break;
                          }
                          // case4-1: for adjacent predicates, S[i] ending in 어아/EC, 게/EC, an ECS
                          // or 어아서/EC gets a define link and any other ending an equal link; both
                          // end the search.
                          if (k40 == i + 1) {
                              System.out.println("case4-1");
                              String lm = uf.last_morpheme(S.get(i), "");
                              if ((!lm.contains("어아/EC") && !lm.contains("게/EC") && !lm.contains("/ECS") && !lm.contains("어아서/EC"))) {
                                  CC = k40;
                                  equi_pair(i, k40, S.get(i), S.get(k40));
                              } else {
                                  CC = k40;
                                  define_pair(i, k40, S.get(i), S.get(k40));
                              }
                              if (CC == k40 && k40 != -1) {
                                  pi--;
                                  break;
                              }
                          }
                      }
                      // case5: kk starts at k40, or at uf.PDdefined_by(k40) when k40 has neither
                      // EC nor EF and eow's last morpheme is in ECE. When kk is k40 it is linked
                      // at once, with an equal link if eow itself is in ECE.
                      if (CC != k40) {
                          System.out.println("case5");
                          System.out.println("case5");
                          System.out.println("K40 : " + k40 + " :" + S.get(k40));

                          int kk;
                          if (!(uf.contain_tag(S.get(k40), "EC")) && !(uf.contain_tag(S.get(k40), "EF"))) {
                              System.out.println("Case4.... ff : ");
                              if (ECE.contains(uf.morpheme(eow, -1)))
                                  kk = uf.PDdefined_by(k40, S, Morp);
                              else
                                  kk = k40;
                          } else {
                              System.out.println("Case4.... ee : ");
                              kk = k40;
                          }
                          last_compatible = k40;
                          if (kk == k40) {
                              System.out.println("case5-4");
                              if (!(ECE.contains(eow))) {
                                  CC = kk;
                                  define_pair(i, kk, S.get(i), (S.get(kk)));
                              } else {
                                  equi_pair(i, kk, S.get(i), S.get(kk));
                              }
                              pi--;
                              break;
                          }
                          // Otherwise kk climbs through defined_by while condition accepts S[i],
                          // or S[i] reshaped by replaceR_with to take pia[k]'s ending;
                          // last_feasible keeps the latest accepted kk and last_compatible the one
                          // before. The climb stops at an EC or EF eojeol, at a fixed point of
                          // defined_by, or at a nominal eojeol ending in J or ETN, which triggers
                          // an equal link (case5-0).
                          while ((kk > 0) && (
                                  (condition(i, kk, S) > 0) || ((condition(i, kk, replaceR_with(i, pia[k], S))) > 0))) {
                              last_feasible = kk;
                              String lastkk = uf.last_morpheme(S.get(kk), "");
                              if ((uf.contain_tag(S.get(kk), "EC")) || (uf.contain_tag(S.get(kk), "EF")))
                                  break;
                              if ((uf.is_Sub_eojeol(S.get(kk))) &&
                                      ((J.contains(uf.type(lastkk))) || (uf.type(lastkk).equals("ETN")))) {
                                  System.out.println("case5-0");
                                  if (uf.is_V_eojeol(S.get(last_compatible))) {
                                      CC = last_compatible;
                                      equi_pair(i, last_compatible, S.get(i), S.get(last_compatible));
                                      pi--;
                                  } else {
                                      equi_pair(i, CC = uf.PDdefined_by(last_compatible, S, Morp), S.get(i), S.get(uf.PDdefined_by(last_compatible, S, Morp)));
                                      pi--;
                                  }
                                  break;
                              }
                              int kt0 = defined_by(kk, S);
                              if (kk == kt0) {
                                  break;
                              }
                              kk = kt0;
                              last_compatible = last_feasible;
                          }

                          // case5-1 and case5-2: after the climb, a V eojeol at last_feasible gets
                          // a define link from an ECS or 게/EC ending and an equal link otherwise;
                          // a predicate per is_predicate pairs i with last_compatible, and
                          // anything else pairs i with PDdefined_by(last_feasible).
                          if ((last_feasible > 0) && (CC <= 0)) {
                              if (uf.is_V_eojeol(S.get(last_feasible))) {
                                  System.out.println("case5-1");
                                  if ((uf.last_morpheme(S.get(i), "").contains("/ECS") || uf.last_morpheme(S.get(i), "").contains("게/EC"))) {
                                      CC = last_feasible;
                                      define_pair(i, last_feasible, S.get(i), S.get(last_feasible));
                                  } else {
                                      CC = last_feasible;
                                      equi_pair(i, last_feasible, S.get(i), S.get(last_feasible));
                                  }
                                  pi--;
                                  break;
                              }
                              if (is_predicate(S.get(last_feasible)) > 0) {
                                  System.out.println("case5-2");
                                  CC = last_compatible;
                                  equi_pair(i, last_compatible, S.get(i), S.get(last_compatible));
                                  pi--;
                                  break;
                              }
                              equi_pair(i, uf.PDdefined_by(last_feasible, S, Morp), S.get(i), S.get(uf.PDdefined_by(last_feasible, S, Morp)));
                              pi--;
                              break;
                          }

                          if (CC != 0 && kk != -1
                                  && (uf.contain_tag(S.get(kk), "EC") || uf.contain_tag(S.get(kk), "EF"))) {
                              System.out.println("case5-3");
                              equi_pair(i, kk, S.get(i), S.get(kk));
                              pi--;
                              break;
                          }
                      }
                      // Moves k40 to the next V eojeol, now without the 게/JKB filter, or to -1,
                      // which ends the loop.
                      int toggle3 = 0;
                      for (int l = k40 + 1; l < S.size(); l++)
                          if (uf.is_V_eojeol(S.get(l))) {
                              k40 = l;
                              toggle3 = 1;
                              break;
                          }
                      if (toggle3 == 0) k40 = -1;
                  }
              } else {
                  // case6: reached when the contactor or EC test above failed and S[i] is not a
                  // predicate free of ETN; these eojeols get equal links.
                  System.out.println("case6");

                  int j2 = i + 1;
                  int ssoi = 0;
                  // A closing bracket pairs the eojeol before the nearest opening bracket with i,
                  // or pairs i with i+1 when no opening bracket lies after index 0.
                  if ((S.get(i).contains(")/SSC")) || S.get(i).contains(")/SY")) {
                      for (ssoi = i; ssoi >= 0 && !S.get(ssoi).contains("("); ssoi--) {
                      }
                      if ((ssoi > 0) && S.get(ssoi).contains("(")) {
                          equi_pair(CC = ssoi - 1, i, S.get(ssoi), S.get(i));
                          pi--;
                      } else {
                          System.out.println("case6-6");
                          if ((i + 1) < S.size()) {
                              equi_pair(i, CC = (i + 1), S.get(i), (S.get(i + 1)));
                              pi--;
                          }
                      }
                  }

                  if (S.get(i).contains("-/SY") || S.get(i).contains("//SC")) {
                      String[] si_arr = S.get(i).split(" ");
                      for (int ti = 0; ti < si_arr.length; ti++) {
                          if ((ti != 0) && (si_arr[ti].contains("-/SY"))) {
                              if (!(V.contains((uf.type(si_arr[ti - 1])))))
                                  for (int ti2 = (i - 1); ti2 >= 0; ti2--) {
                                      if (uf.is_V_eojeol(S.get(ti2))) {
                                          System.out.println("case6-7");
                                          CC = ti2;
                                          equi_pair(ti2, i, (S.get(ti2)), S.get(i));
                                          pi--;
                                          break;
                                      }
                                  }
                              break;
                          }
                      }
                  }
                  // case6-9: unless the next eojeol contains ",/SC" or the one after has MAJ, i is
                  // paired with a nominal to its right. j skips i+1 when that is already i's first
                  // equal target, moves to the first Sub eojeol, and hops past equal contactors
                  // and MAJ neighbours to later Sub eojeols until a step makes no progress.
                  if ((CC == 0) && (j2 < S.size())) {
                      System.out.println("j2 : " + j2);
                      System.out.println("S size : " + S.size());
                      if ((!(S.get(j2).contains(",/SC")))
                              && ((j2 + 1) >= S.size() || !uf.contain_tag(S.get(j2 + 1), "MAJ"))) {
                          int j = i + 1;
                          if (Morp.get(i).equal.size() > 0 && Morp.get(i).equal.get(0) == j) {
                              j++;
                          }
                          while (j < S.size() && !(uf.is_Sub_eojeol(S.get(j)))) {
                              j++;
                          }
                          int prev_j = -1;
                          int t6 = -1;
                          for (int prev_t = -1; ((j + 1 < S.size() && uf.equal_contactor(j, S))
                                  || (j + 1 < S.size() && uf.contain_tag(S.get(j + 1), "MAJ")))
                                  && ((prev_t != t6) || (prev_j != j)); prev_t = t6, prev_j = j) {
                              for (t6 = j + 1; t6 < S.size(); t6++)
                                  if (uf.is_Sub_eojeol(S.get(t6))) {
                                      j = t6;
                                      break;
                                  }
                          }
                          // An ETM eojeol with a head is replaced by that head; otherwise j
                          // extends over only_sub eojeols that precede a Sub-initial one, stopping
                          // at 등/NNB, and a j that is not Sub-initial moves to the next Sub
                          // eojeol.
                          if (j < S.size()) {
                              if (uf.type(uf.last_morpheme(S.get(j), "")).equals("ETM") && (defined_by(j, S) >= 0))
                                  j = defined_by(j, S);
                              else {
                                  if (j == S.size())
                                      --j;
                                  while (uf.only_sub(S.get(j)) &&
                                          (!(S.get(j).contains("등/NNB"))) && ((j + 1 < S.size()) && (Sub.contains((uf.type(uf.first_morpheme(S.get(j + 1))))))))
                                      j++;
                                  if (!(Sub.contains((uf.type(uf.first_morpheme(S.get(j)))))))
                                      for (int jj = j + 1; jj < S.size(); jj++)
                                          if (uf.is_Sub_eojeol(S.get(jj))) {
                                              j = jj;
                                              break;
                                          }
                              }
                              System.out.println("case6-9");
                              equi_pair(i, j, S.get(i), (S.get(j)));
                              pi--;
                          }
                      } else {
                          // A comma in the next eojeol or a MAJ after it makes the next eojeol the
                          // partner directly.
                          System.out.println("case6-8");
                          CC = j2;
                          equi_pair(i, j2, S.get(i), S.get(j2));
                          pi--;
                      }
                  }
              }

              // 서술어 index값 배열에 저장
              if ((uf.is_V_eojeol(S.get(i))) && (!(S.get(i).contains("게/JKB")))) {
                  // Predicates without 게/JKB that went through cases 2 to 6 are pushed here, with
                  // the same main_pi jump as in case1.
                  pia[gi++] = i;
                  if ((uf.contain_tag(S.get(i), "VV")) || (uf.contain_tag(S.get(i), "VA")) || (uf.contain_tag(S.get(i), "VCP")) || (uf.contain_tag(S.get(i), "VCN")))
                      mpia[gii++] = i;
                  if ((curpi = uf.main_pi(i, S)) > i) {
                      if (i == 7)
                          System.out.println("curpi : " + curpi);
                      i = curpi;
                  }
              }
          }
          // After case0 the left neighbour is already linked, so i steps onto it here and the
          // loop's decrement moves past it; a predicate neighbour is still pushed and becomes
          // curpi.
          if (CD == 1) {
              System.out.println("plz.... i : " + i);
              if ((--i >= 0) && (uf.is_V_eojeol(S.get(i)))) {
                  pia[gi++] = i;
                  curpi = i;
                  System.out.println("plz... i2 : " + i);
                  System.out.println("plz... curpi : " + curpi);
                  if ((uf.contain_tag(S.get(i), "VV")) || (uf.contain_tag(S.get(i), "VA")) || (uf.contain_tag(S.get(i), "VCP")) || (uf.contain_tag(S.get(i), "VCN")))
                      mpia[gii++] = i;
              }
          }
          if (i < 14) {
              System.out.println("final i = " + i);
          }
      }
      // Merging runs once every link exists because it redirects links; chunk_NNB expects the
      // markers chunk_predicates leaves.
      chunk_predicates(pia, S);
      chunk_NNB(S);
  }

  /**
   * Removes define entries equal to the eojeol's own index before chunk_NNB compares heads.
   */
  private static void Morp_revise()
  {
      for (int i = 0; i < Morp.size(); i++) {
          for (int i2 = 0; i2 < Morp.get(i).define.size(); i2++) {
              if (Morp.get(i).define.get(i2) == i) {
                  Morp.get(i).define.remove(i2);
              }
          }
      }
  }

  /**
   * Absorbs an NNB-initial eojeol into the nearest earlier eojeol not already a merge marker. When
   * the NNB eojeol has some link and the host has a define target, links pointing at the NNB
   * eojeol are redirected to the host; the text merge itself needs the host to end in ETM, JKG or
   * a Sub morpheme, after which the host takes over the NNB eojeol's head or keeps its own.
   */
  private static void chunk_NNB(List<String> s)
  {
      int back;
      List<Integer> tmpi;
      List<Integer> tmpe;
      List<Integer> tmpi2;
      Morp_revise();
      for (int i = 0; i < s.size(); i++) {
          if ((uf.type(uf.first_morpheme(s.get(i))).equals("NNB")) && (s.get(i).contains("/NNB")) && (i != 0)) {
              back = 1;
              tmpi = Morp.get(i).define;
              tmpe = Morp.get(i).equal;
              tmpi2 = Morp.get(i - back).define;
              // back skips merge markers, so the host is the nearest live eojeol on the left.
              while (s.get(i - back).contains("merge")) {
                  back++;
                  tmpi2 = Morp.get(i - back).define;
              }
              // tmpi, tmpe and tmpi2 are the Morp lists themselves, not copies, so the redirects
              // below show through them.
              if ((tmpe.size() > 0 || tmpi.size() > 0) && (tmpi2.size() > 0)) {
                  // i 를 가리키던 관계를 i-back 으로 옮김
                  for (int j = 0; j < Morp.size(); j++) {
                      if (Morp.get(j).define.size() > 0 && (Morp.get(j).define.contains(i)) && j != (i - back)) {
                          for (int j2 = 0; j2 < Morp.get(j).define.size(); j2++) {
                              if (Morp.get(j).define.get(j2) == i) {
                                  Morp.get(j).define.set(j2, (i - back));
                              }
                          }
                      }
                      if (Morp.get(j).equal.size() > 0 && (Morp.get(j).equal.contains(i)) && j != (i - 1)) {
                          for (int j2 = 0; j2 < Morp.get(j).equal.size(); j2++) {
                              if (Morp.get(j).equal.get(j2) == i) {
                                  Morp.get(j).equal.set(j2, (i - back));
                              }
                          }
                      }
                  }
                  String last_si = "";
                  if ((i - back) >= 0)
                      last_si = uf.last_morpheme(S.get(i - back), "");
                  int toggle = 0;
                  if ((i - 1) >= 0 && (uf.type(last_si).equals("ETM") || (uf.type(last_si).equals("JKG")) || (Sub.contains((uf.type(last_si)))))) {
                      s.set((i - back), s.get(i - back) + " " + s.get(i));
                      s.set(i, "merge/merge");
                      toggle = 1;
                  }

                  if (toggle == 1) {
                      // When the two heads agree, the host's head is the NNB eojeol, or the NNB
                      // eojeol has equal links, the NNB eojeol's head replaces the host's first
                      // define target and its equal targets are added; an NNB eojeol with only
                      // equal links also clears the host's define list.
                      if ((tmpi.size() > 0 && (tmpi.get(0) == tmpi2.get(0) || (tmpi2.get(0) == i))) || tmpe.size() > 0) {
                          if (tmpi.size() > 0 && tmpe.size() == 0) {
                              Morp.get(i - back).define.set(0, tmpi.get(0));
                          } else if (tmpi.size() == 0 && tmpe.size() > 0) {
                              Morp.get(i - back).equal.addAll(Morp.get(i).equal);
                              Morp.get(i - back).define.clear();
                          } else {
                              Morp.get(i - back).define.set(0, tmpi.get(0));
                              Morp.get(i - back).equal.addAll(Morp.get(i).equal);
                          }
                          Morp.get(i).define.clear();
                          Morp.get(i).equal.clear();
                      } else {
                          // Otherwise fas of the host text against each head decides: a higher
                          // score for the NNB eojeol's head replaces the host's, a tie or lower
                          // keeps it. Equal targets move in both cases, and the NNB eojeol's lists
                          // are cleared.
                          float fas1 = external_function.fas((s.get(i - back)), (s.get(tmpi2.get(0))), "");
                          float fas2 = external_function.fas((s.get(i - back)), (s.get(tmpi.get(0))), "");
                          if (fas1 < fas2) {
                              Morp.get(i - back).define.set(0, tmpi.get(0));
                              if (tmpe.size() > 0) {
                                  Morp.get(i - back).equal.addAll(Morp.get(i).equal);
                              }
                              Morp.get(i).define.clear();
                              Morp.get(i).equal.clear();
                          } else {
                              if (tmpe.size() > 0) {
                                  Morp.get(i - back).equal.addAll(Morp.get(i).equal);
                              }
                              Morp.get(i).define.clear();
                              Morp.get(i).equal.clear();
                          }
                      }
                  }
              }
          }
      }
  }

  /**
   * Records a define link from i to j; str1 and str2 become node names in gi.
   */
  private static void define_pair(int i,int j, String str1,String str2) throws Exception
  {
    relate_definitely(str1, str2,i,j);
  }

  /**
   * Records an equal link from i to j; str1 and str2 become node names in gi.
   */
  private static void equi_pair(int i,int j, String str1,String str2) throws InterruptedException
  {
      relate_equally(str1, str2,i,j);
  }

  /*
  Function: condition
      i 와 j 의 연결 가능성 판정
      반환값 : 1, 2 (인접 어절), 3, 4 (비인접 어절), 불가 = 0
  */
  private static int condition(int i,int j, List<String> pair) throws InterruptedException
  {
      // Callers treat any positive result as linkable; 2 covers adjacent eojeols where i ends and
      // j begins with a Sub morpheme even when feasibility fails.
      if (j == (i + 1)) {
          int feasible2 = feasible_function.feasible2(i, j, "", S);
          int gfeasible2 = feasible_function.gfeasible2(i, j, "", S);
          if (((feasible2 > 0) || (gfeasible2 > 0)) && (logical(i, j, pair) == 1)) {
              return 1;
          }
          else if ((Sub.contains(uf.type(uf.last_morpheme(pair.get(i), ""))))
                  && Sub.contains(uf.type(uf.first_morpheme(pair.get(j))))) {
              return 2;
          }
      } else {
          int feasible2 = feasible_function.feasible2(i,j, "", S);
          int gfeasible2 = feasible_function.gfeasible2(i,j, "", S);
          if (((feasible2 > 0) || (gfeasible2 > 0)) && (logical( i, j, pair) == 1)) {
              return 3;
          }
          if (feasible_function.i_gfeasible(i, pair.get(i), j, pair.get(j), "", S) > 0) {
              if (logical(i, j, pair) == 1) {
                  return 4;
              }
          }
      }
      return 0;
  }

  /**
   * Returns 0 only when j is a V eojeol, definedN_by(j) finds a noun, some NGSGetMlpre pattern of
   * j yields a predicate that Lfeasible accepts after that noun, and that pattern's uf.type equals
   * the type of S[i]'s last morpheme; otherwise 1. S here may be a reshaped copy from
   * replaceR_with.
   */
  private static int logical(int i,int j, List<String> S) throws InterruptedException
  {
      if (uf.is_V_eojeol(S.get(j))) {
          List<String> r = external_function.NGSGetMlpre(S.get(j),"");
          String tmp = definedN_by(j, S);
          String tmp2 = uf.V_frame(j, S, "");
          for (int i2 = 0; i2 < r.size(); i2++) {
              if (!(tmp.equals(""))) {
                  List<String> pred = uf.search_pred_new1(r.get(i2), tmp2, pred_new1);
                  for (int i3 = 0; i3 < pred.size(); i3++) {
                      if (feasible_function.Lfeasible(tmp + " " + pred.get(i3)) > 0) {
                          if (uf.type(uf.last_morpheme(S.get(i), "")).equals(uf.type(r.get(i2)))) {
                              return 0;
                          }
                      }
                  }
              }
          }
      }
      return 1;
  }

  /*
     Function: definedN_by
         용언 어절 i 뒤의 첫 체언 어절에서 체언 형태소를 찾아, gfeasible2 가 성립하면 반환
  */
  private static String definedN_by(int i,List<String> S) throws InterruptedException
  {
      // If no nominal eojeol follows, a stays empty and the result is empty whatever gfeasible2
      // answers for index 0.
      if (uf.is_V_eojeol(S.get(i))) {
          String a = "";
          int ai = 0;
          for (int j = i + 1; j < S.size(); j++) {
              if (uf.is_Sub_eojeol(S.get(j))) {
                  String[] arr = S.get(j).split(" ");
                  for (int j2 = arr.length - 1; j2 >= 0; j2--) {
                      if (Sub.contains(uf.type(arr[j2]))) {
                          a = arr[j2];
                          ai = j;
                          break;
                      }
                  }
                  break;
              }
          }
          if (feasible_function.gfeasible2(i, ai, "", S) > 0)
              return a;
          else return "";
      } else return "";
  }

  /**
   * Returns the head index of eojeol i, -1 for the last eojeol, or the index reached when no head
   * is found. i first moves to its last equal target, then past an ECS or "ECS JX" ending to the
   * next V eojeol; its first define target is the answer, or the search repeats from a first equal
   * target further right. Example: Morp[3].equal = [5] and Morp[5].define = [8], with S[5] failing
   * the ECS tests, gives 8.
   */
  private static int defined_by(int i,List<String> pair)
  {
      if (i == (S.size() - 1))
          return -1;

      List<Integer> se = Morp.get(i).equal;

      if (se.size() > 0) i = se.get(se.size() - 1);
      if (uf.type(uf.last_morpheme(S.get(i), "")).equals("ECS") || (uf.prev_n_last_morp(S.get(i))).equals("ECS JX")) {
          for (int j = i + 1; j < S.size(); j++) {
              if (uf.is_V_eojeol(S.get(j))) {
                  i = j;
                  break;
              }
          }
      }
      List<Integer> sh = Morp.get(i).define;
      se = Morp.get(i).equal;

      if (sh.size() > 0) {
          if (uf.is_V_eojeol(S.get(i))) {
              List<Integer> tmp = Morp.get(i).define;
              return tmp.get(0);
          } else {
              List<Integer> tmp = Morp.get(i).define;
              return tmp.get(0);
          }
      } else if ((se.size() > 0) && se.get(0) > i) {
          return defined_by(se.get(0), pair);
      }
      System.out.println("defined_by.. 55" + " / " + i);
      return i;
  }

  /**
   * Variant used by case2-1 to reach a farther head. The last eojeol, and one with equal but no
   * define links, return themselves; an eojeol ending in a J particle other than JKG stops the
   * search; a V head ending in ETM, and a non-V head failing the J test, are followed further.
   * When nothing is found it returns the original index, not the redirected one as defined_by
   * does.
   */
  private static int FNdefined_by(int i,List<String> pair)
  {
      String Sd;
      if (i == (S.size() - 1))
          return (i);

      int old_i = i;
      List<Integer> se = Morp.get(i).equal;
      List<Integer> sdd = Morp.get(i).define;

      if (se.size() > 0) {
          if (sdd.size() <= 0)
              return i;
          else {
              i = se.get(se.size() - 1);
          }
      }
      // 조사이고 관형격조사가 아니면 종료
      if (J.contains(uf.type(uf.last_morpheme(S.get(i), ""))) && (!uf.last_morpheme(S.get(i), "").contains("/JKG"))) {
          return (i);
      }

      if (uf.type(uf.last_morpheme(S.get(i), "")).equals("ECS") || (uf.prev_n_last_morp(S.get(i))).equals("ECS JX")) {
          for (int j = i + 1; j < S.size(); j++) {
              if (uf.is_V_eojeol(S.get(j))) {
                  i = j;
                  break;
              }
          }
      }

      List<Integer> sh = Morp.get(i).define;
      se = Morp.get(i).equal;

      if (sh.size() > 0) {
          List<Integer> tmp = Morp.get(i).define;
          Sd = S.get(tmp.get(0));
          if (uf.is_V_eojeol(Sd)) {
              // ETM 으로 끝나면 한번 더 따라감
              if (uf.last_morpheme(Sd, "").contains("/ETM"))
                  return FNdefined_by(tmp.get(0), S);
              return tmp.get(0);
          } else if (((!uf.last_morpheme(Sd, "").contains("/JKG")) && J.contains(uf.type(Sd)))) {
              return tmp.get(0);
          } else
              return FNdefined_by(tmp.get(0), S);
      } else if ((se.size() > 0) && se.get(0) > i) {
          return FNdefined_by(se.get(0), pair);
      }
      System.out.println("defined_by.. 55" + " / " + i);
      return (old_i);
  }

  /*
  Function: is_predicate
      서술어 판별
      반환값 : true=1, false=0
  */
  private static int is_predicate(String str)
  {
      String last_str = uf.last_morpheme(str, "");
      String pl = uf.prev_last_morp(str);
      // Needs uf.is_V_eojeol plus a last morpheme with an E or V tag, or a J particle right after
      // ETN.
      if(
              uf.is_V_eojeol(str) && (
              (E.contains(uf.type(last_str)))
                      || (V.contains(uf.type(last_str)))
                      || (pl.equals("ETN") && J.contains(uf.type(last_str)))
                      )
      ) return 1;
      else return 0;
  }

  // i 어절을 어간까지 자르고 j 어절의 조사/어미를 붙인 복사본 반환
  private static List<String> replaceR_with(int i, int j, List<String> pair)
  {
      // Works on a copy, so S is unchanged. je is the first JC token after the rightmost V or Sub
      // token of j, and S[i] is cut after its own rightmost V or Sub token before je is appended.
      // Example: i tokens x1 x2 x3 with x2 the rightmost V/Sub, and j tokens y1 y2 y3 with y1 the
      // rightmost V/Sub and y2 its first JC, give "x1 x2 y2"; with no V or Sub token in i the
      // result is je alone.
      List<String> Cpair = new ArrayList<String>();
      Cpair.addAll(pair);
      String stri = Cpair.get(i);
      String strj = Cpair.get(j);
      String[] arrj = strj.split(" ");
      String je = "";
      int k = arrj.length - 1;
      while (k >= 0) {
          if (!V.contains(uf.type(arrj[k])) && !Sub.contains(uf.type(arrj[k]))) {
              k--;
              continue;
          }
          for (int k2 = k + 1; k2 < arrj.length; k2++) {
              if (JC.contains(uf.type(arrj[k2]))) {
                  je = arrj[k2];
                  break;
              }
          }
          break;
      }
      String[] arri = stri.split(" ");
      String strij = "";
      int k1 = arri.length - 1;
      while (k1 >= 0) {
          if (!V.contains(uf.type(arri[k1])) && !Sub.contains(uf.type(arri[k1]))) {
              k1--;
              continue;
          }
          for (int k2 = 0; k2 <= k1; k2++) {
              strij = strij + arri[k2] + " ";
          }
          break;
      }
      strij = strij + je;
      Cpair.set(i, strij);
      return Cpair;
  }

  /**
   * Loads at most 20 non-blank lines from path1 into EF_LIST and from path2 into EC_LIST, then
   * adds six fixed ECS endings. An IOException is printed and leaves the lists partly filled, and
   * the ECS entries are then not added.
   */
  private static void set_EF_EC(String path1, String path2)
  {
      EF_LIST = new ArrayList<String>();
      EC_LIST = new ArrayList<String>();
      ECS_LIST = new ArrayList<String>();
      BufferedReader br_ef = null;
      BufferedReader br_ec = null;
      try {
          br_ef = new BufferedReader(new FileReader(path1));
          int cnt = 0;
          String line;
          while ((line = br_ef.readLine()) != null) {
              if (line.trim().equals("")) {
                  continue;
              }
              EF_LIST.add(line);
              if (++cnt == 20) {
                  break;
              }
          }
          br_ef.close();
          br_ec = new BufferedReader(new FileReader(path2));
          cnt = 0;
          while ((line = br_ec.readLine()) != null) {
              if (line.trim().equals("")) {
                  continue;
              }
              EC_LIST.add(line);
              if (++cnt == 20) {
                  break;
              }
          }
          br_ec.close();
          ECS_LIST.add("어아/ECS");
          ECS_LIST.add("도록/ECS");
          ECS_LIST.add("라고으라고/ECS");
          ECS_LIST.add("지/ECS");
          ECS_LIST.add("어야아야/ECS");
          ECS_LIST.add("다라고/ECS");
      } catch (IOException e) {
          System.out.println("ERROR SET_EF_EC");
          e.printStackTrace();
      }
  }

  /**
   * Picks the representative of a definition set: the member that appears most often in the other
   * members' def sets, excluding s itself. Ties go to the node with the larger count. A missing or
   * empty set has no representative.
   */
  public static Node rep(SGraph G,String s,HashSet<Node> da){
      if(da==null || da.isEmpty()) { System.out.println("NO DEF SET"); return null;}
      int ndef=da.size(); int[] dsn=new int[ndef];
      Node[] ds=new Node[ndef];
      int iix=0,ijd;
      // md holds def of each member in ds order; def prints each set as it runs.
      ArrayList<HashSet<Node>> md=new ArrayList<HashSet<Node>>();
      for(Node x:da){
          ds[iix++]=x;
          md.add(def(G,x.content)); 
      }
      // 다른 정의어의 정의 집합에 포함된 횟수
      for(int iid=0;iid<ndef;iid++)
          for (ijd=0;ijd<ndef;ijd++){
              if (iid!=ijd && !ds[iid].content.equals(s) &&  
                  md.get(ijd).contains( ds[iid] ) ) dsn[iid]++;
          }
      
      // Example: members A, B and C where A is in def(B) and def(C), B only in def(C), C in none:
      // dsn is 2, 1, 0 and A wins. A member whose content equals s keeps 0.
      int maxi=0;
      for (int iid=0;iid<ndef;iid++) if(dsn[iid]>dsn[maxi]) maxi=iid;
      
      System.out.print("==> is defined by {");
      int idt=0; int maxo=0;
      for (Node x:ds){ 
          System.out.print(x.content+" : "+dsn[idt]+"번 , ");
          // Tie pass: a member with the same count and a larger node count takes over; maxi moves
          // during the pass, so later members are compared with the new leader.
          if(!x.equals(ds[maxi]) && dsn[idt]==dsn[maxi] && ds[idt].count>ds[maxi].count){
              maxi=idt;
          }
          idt++;
      }
      System.out.print("\n\t\t대표는  "+dsn[maxi]+"번째 : "+ds[maxi].content+ds[maxi].count);
      return ds[maxi];
  }
  /**
   * Loads resources, builds G from the corpus, then reads lines until one that is exactly ".".
   * Each line is split on tabs; a known first field selects a command with the rest as arguments,
   * and any other line is a sentence to analyze.
   */
  public static void main(String[] args) throws Exception {        
      System.out.println(N_stem("메시/NNP 는/JX 환상/NNG 적/XSN 이/VCP 은는/ETM"));
      // vlnoun_data feeds NNGLV_2, which case3 of analyzer3 uses.
      set_vlnoun("/tmp/mecab_vlnoun.txt");

    String pathn="/shr/data/test/";
    String fn="corpus_mecab_pr.txt";    
    String fnsp="corpus_mecab_space_pr.txt";    
    
    // C keeps the corpus lines for the -context command.
    ArrayList<String> C=gstlt_utils.loadCorpus(pathn+fn);
    SGraph G=new SGraph();
    // The word graph is built from the corpus into G.
    gstlt_utils.buildASG(G,pathn+fn);
    // With LEARNINGMODE off, the four-argument asble does not prompt and G is not written back at
    // exit.
    LEARNINGMODE=false;
        
    Scanner keyboard = new Scanner(System.in);
    sentence_number = 1;
    String str1="";    
    String filepath="";
    String file="";
    // Argument forms: one argument; two where the first is not -o, the second naming the file
    // result is written to after each sentence; or -o with a value. file is overwritten for every
    // analyzed sentence.
    if(args.length == 1) {
    	str1=args[0];
        file=str1;
    }
    else if(args.length == 2 && !(args[0].equals("-o")))
    {
    	str1=args[0];
    	filepath = args[1];
        file= args[1];
    }
    else if(args.length == 2 && (args[0].equals("-o")))
    {
    	str1=args[1];
    }
        
    // The ending lists, the transform table and the lookup must be ready before the first
    // sentence.
    set_EF_EC("/tmp/EF.txt","/tmp/EC.txt");
    
    post_modif.importTransTable("/tmp/mecab_trans_table.txt");
    
    fjni.NLPInitLookUp();
    
    String str;
    System.out.println("문장을 입력하세요 :  (OR input comand: -c / -sup / -context / -dn / -de / -ae / -sg / -a / -def )");

    while( (str = keyboard.nextLine()).equals(".") == false){
        int ii=0;
        String a[]=str.split("\t");
        if (a[0].equals("-n")){
          Node in=G.G.get(a[1]);
          if (in!=null ){
                System.out.println("Node "+in.content+" : "+in.count); 
                G.showNext(in);
          }
          else {
              System.out.print(a[1]+" is registered : ");
              System.out.println(G.G.containsKey(a[1]));
          }
        }
        else if (a[0].equals("-c")){
          Node in1=G.G.get(a[1]);
          Node in2=G.G.get(a[2]);
          if (in1==null )
                System.out.println(a[1]+" was not registered");
          else if(in2==null )
                System.out.println(a[2]+" was not registered");
          else {
            System.out.print("'"+a[1]+"'과 '"+a[2]+"'의 공통선행자 : ");
            HashSet<Node> res=G.PREV.get(in1.ID).intersect (G.PREV.get(in2.ID)); 
            if(res!=null){
                System.out.print("("+res.size()+"/"+G.PREV.get(in1.ID).count.size()
                                   +","+G.PREV.get(in2.ID).count.size()+")\t" );
                for (Node x:res){
                    if( (a.length>3 && uf.type(a[3]).equals
                          (x.content.split("/")[x.content.split("/").length-1])) || a.length==3
                       ){
                        System.out.print(x.content+", ");
                        if(++ii%10==0)System.out.print("\n\t\t");
                    }
                }
                System.out.println("");
                ii=0;
            }
            else System.out.println("NONE");
            System.out.print("'"+a[1]+"'과 '"+a[2]+"'의 공통후속자 :\t" );
            res=G.SUCC.get(in1.ID).intersect (G.SUCC.get(in2.ID));
            if(res!=null){
                System.out.print("("+res.size()+"/"+G.SUCC.get(in1.ID).count.size()
                                   +","+G.SUCC.get(in2.ID).count.size()+")\t" );
                for (Node x:res){
                    if( (a.length>3 && uf.type(a[3]).equals
                          (x.content.split("/")[x.content.split("/").length-1])) || a.length==3
                       ){                   
                        System.out.print(x.content+", ");
                        if(++ii%10==0)System.out.print("\n\t\t");
                    }
                }
                System.out.println("");
                ii=0;                
            }
            else System.out.println("NONE");
          }
        } 
        else if (a[0].equals("-sup")) {
            Node in1=G.G.get(a[1]);
            
          HashSet<Node> ress=kin(G,a[1]); 
          if (in1!=null){
              System.out.print(a[1]+"의 동류어 :\t" );
              // kin returns null where a has no kin set (a predicate has no successors).
              if(ress!=null)
              for (Node x:ress) {
                System.out.print(x.content+", ");
                if(++ii%10==0)System.out.print("\n\t\t");                
            }
            System.out.println("");      
            rep(G,a[1],ress);
            ii=0;    
          }
          else System.out.println(a[1]+" was not registered");
        } 
        else if (a[0].equals("-context")) {
            System.out.println("'"+a[1]+"'과 '"+a[2]+"'의 공통 출현 문장 :\t");
            for (String line: C){               
                if(line.contains(" "+a[1]) && line.substring(line.indexOf(" "+a[1]) ).contains(" "+a[2]) && 
                    !(line.substring(line.indexOf(" "+a[1]), line.lastIndexOf(" "+a[2])).contains("/V") ||
                    line.substring(line.indexOf(" "+a[1]), line.lastIndexOf(" "+a[2])).contains("/XS")) ){
                    System.out.println("\t"+line);
                }
            }
            
        } 
        else if (a[0].equals("-dn")) {
          // -dn and -de change G in memory only; -sg writes G under the corpus name plus a suffix;
          // -ae does nothing.
          G.delNode(a[1]);
          System.out.println("Node "+a[1]+" removed successfully");
        } 
        else if (a[0].equals("-de")) {
          G.delEdge(a[1],a[2]);
          System.out.println("Edge "+a[1]+", "+a[2]+" removed successfully");
        } 
        else if (a[0].equals("-ae")) {
            // 간선 추가는 수행하지 않음
        }
        else if (a[0].equals("-sg")) {
            G.fileout(pathn+fn+".PgstaltMAX");
            System.out.println("New GSTALT saved with name '"+pathn+fn+".PgstaltMAX'");
        } 
        else if (a[0].equals("-a")) {
            if( (a.length==4 && asble(G,a[1],a[2],a[3]))
                        || ( a.length==3 && asble(G,a[1],a[2])) ) 
              System.out.println("==> They are ASSOCIable");
            else System.out.println("==> NOT ASSOCIable");
        } 
        else if (a[0].equals("-def")) {
            if(def(G,a[1])==null){
                System.out.println("NO DEF SET");
            }
            else{
                HashSet<Node> da= def(G,a[1]);
                rep(G,a[1],da);
            }
        } 
    	else {
      		// Sentence analysis. The output name is the current time to the minute plus "_" and
      		// sentence_number, so the third sentence gets the suffix "_3".
      		long ll = System.currentTimeMillis();
    		GregorianCalendar gc = new GregorianCalendar();
    		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmm");
    		Date d = gc.getTime();
    		file = sf.format(d);
    		file = file+"_"+sentence_number;
    		System.out.println("file : "+file+sentence_number);
    	        morphemes_analyzer mecab = new morphemes_analyzer();
                long pretime1 = System.currentTimeMillis();
                // Unknown words are registered before the morpheme pass.
                pre_modif Modif = new pre_modif();
                Modif.set_modif_config();
                Modif.register_undefined(str);
                long pretime2 = System.currentTimeMillis();
                long pretime = pretime2 - pretime1;

                // Only the first analysis result is used; trans_ECS, trans_JKB and trans_vxecv
                // rewrite it in that order.
                List<String> list = mecab.analyzer_space(str,1);

                String rm_str = mecab.trans_ECS(list.get(0));
                rm_str = mecab.trans_JKB(rm_str);
                rm_str = mecab.trans_vxecv(rm_str);
                long mecabtime1 = System.currentTimeMillis();
                long mecabtime = mecabtime1 - pretime2;
                {
                    String tmp_t= "";
                    String[] arr2 = rm_str.split(" ");
                    for(int i=0; i<arr2.length; i++){
                        tmp_t += morphemes_analyzer.phonetic_reduced(arr2[i])+" ";
                      }
                    System.out.println("mecab : "+ tmp_t);
                    rm_str = tmp_t;
                }
	        // The revise_parsing passes run in the order 3, 1, 4, each taking the previous output.
	        rm_str = post_modif.revise_parsing3(rm_str);
                System.out.println("revise_parsing3 : "+rm_str);
                rm_str = post_modif.revise_parsing(rm_str);
                System.out.println("revise_parsing1 : "+rm_str);

                rm_str = post_modif.revise_parsing4(rm_str);
                System.out.println("revise_parsing4 : "+rm_str);
                long retime1 = System.currentTimeMillis();
                long retime = retime1 - mecabtime1;
	      		 
                // Example: "a/X b/Y ###/SPACE c/Z" gives S = ["a/X b/Y", "c/Z"]. S is appended to,
                // so it must be empty here, which the reset after the previous sentence ensures.
                String[] arr = rm_str.split(" ");
                String tmp = "";
                // 공백 토큰 단위로 어절 분리
                for(int i=0; i<arr.length; i++){
                    if(arr[i].equals("###/SPACE")){
                        S.add(tmp.trim());
                        tmp = "";
                    }
                    else{
                        tmp+= arr[i]+" ";
                    }
                }
                if(!(tmp.trim().equals(""))){
                    S.add(tmp.trim());
                }
                
                long analtime1 = System.currentTimeMillis();
		// analyzer3 fills Morp and marks merges; del_merge must come before anything reads indices
		// from Morp.
		analyzer3(G);
                long analtime = System.currentTimeMillis()-analtime1;
                del_merge();
                
                // result becomes the file name, " |#| ", the eojeols joined by " ###/SPACE ", and
                // " |#| "; relate then appends link triples, e.g. "F |#| e0 ###/SPACE e1 |#| red
                // define 0 1 ".
                String tmp2 = file;
                tmp2+=" |#| ";
                String tmp3 = "Root ###/SPACE ";
                String node = "";

                for(int i=0; i<(S.size()-1); i++){
                       tmp2 +=S.get(i)+" ###/SPACE ";
                       tmp3 +=S.get(i)+" ###/SPACE ";
                       node +=S.get(i)+" ###/SPACE ";
                }
                if(S.size()>0){
                    tmp2 +=S.get(S.size()-1);
                    tmp2 +=" |#| ";
                    tmp3 +=S.get(S.size()-1);
                    tmp3 +=" |#| ";
                    node +=S.get(S.size()-1);
                    node +=" ###/SPACE";
                }
                result = "";
                result += tmp2;
                relate();
                // split_para rebuilds node and edge strings from S and Morp for graph_para.
                graph_para=split_para();
                graph_para = file+" |#| "+graph_para;
                System.out.println(graph_para);
                System.out.println(result);

                String path = create_graph(file);

                System.out.println(path);

                // With -o nothing is written; with two other arguments result is also saved to a
                // file named after the second argument.
                if(args.length == 2 && (args[0].equals("-o")))
	        {
                    System.out.println("make_ontology");
                }
	        else if(args.length == 2 && !(args[0].equals("-o")))
	        {
		        BufferedWriter bw = new BufferedWriter(new FileWriter("/tmp/mecab_test/"+filepath+".txt"));
		        bw.write(result);
		        bw.close();
		        System.out.println("web_file_write");
	        }
	        System.out.println(System.currentTimeMillis()-ll);
                // Per-sentence state is reset here; gi and sentence_number carry over to the next
                // sentence.
                result="";
		Morp.clear();
		S.clear();
		split_para.clear();
		sentence_number++;
                run_time_view.time(); 
                System.out.println("[pre_time]\t"+pretime);
                System.out.println("[mecab_time]\t"+mecabtime);
                System.out.println("[re_time]\t"+retime);
                System.out.println("[anal_time]\t"+analtime);
                System.out.println("total_time]\t"+(System.currentTimeMillis()-ll));
		System.out.println("새 문장을 입력하세요 : ");
            }
        }
    // G is written over the corpus file only if LEARNINGMODE is true at exit.
    if(LEARNINGMODE) 
        G.fileout(pathn+fn);        
    fjni.NLPCloseLookUp();
    }

  /**
   * Sends result to the graph service through jnld at a fixed host and port, runs the graph script
   * with the file name and waits for it, adds the elapsed milliseconds to
   * run_time_view.create_graph_t, and returns the path the service gave.
   */
  private static String create_graph(String file) throws IOException, InterruptedException 
  {
      String path;
      String commmand_graph = "/tmp/graph.sh "+ file;
      long l1 = System.currentTimeMillis();
      path = jnld.NGSCreateGraph(result,"192.168.12.74",912);
      Process process = Runtime.getRuntime().exec(commmand_graph);
      process.waitFor();
      run_time_view.create_graph_t = (int)(run_time_view.create_graph_t+(System.currentTimeMillis()-l1));

      return path;
  }

  /**
   * Adds j to eojeol i's define list and an edge from node m to node m2 in gi, mirrored in PREV.
   */
  private static void relate_definitely(String m, String m2, int i,int j) throws Exception
  {
      System.out.println("[relate_definitely]\t["+m+"] -> ["+m2+"]\n");
      Morp.get(i).define.add(j);
      Node nm =gi.addNode(m);
      Node nm2=gi.addNode(m2);
      gi.SUCC.get(nm.ID).addNext(nm2) ; 
      gi.PREV.get(nm2.ID).addNext(nm);
  }

  /**
   * Adds j to eojeol i's equal list and an EQUI edge from m to m2 in gi; no reverse entry is
   * added.
   */
  private static void relate_equally(String m, String m2, int i,int j) throws InterruptedException
  {
      System.out.println("[relate_equally]\t["+m+"] -> ["+m2+"]\n");
      Morp.get(i).equal.add(j);
      Node nm =gi.addNode(m);
      Node nm2=gi.addNode(m2);
      gi.EQUI.get(nm.ID).addNext(nm2) ; 
  }

  // "merge/merge" 어절을 지우고 인덱스를 당김
  private static void del_merge()
  {
    int i;
    int k2;
      int ssize = S.size();
      i = 0;
      while (i < S.size()) {
          // For each marker at i: targets above i held by earlier eojeols drop by one, every
          // target held by later eojeols drops by one, and the marker's S and Morp entries are
          // removed. Example: with a marker at 2, Morp[0].define = [3] becomes [2] and
          // Morp[4].equal = [3] becomes [2].
          if (S.get(i).equals("merge/merge")) {
              int j;
              for (j = 0; j < i; j++) {
                  for (k2 = 0; k2 < (Morp.get(j).define.size()); k2++) {
                      if (Morp.get(j).define.get(k2) > i)
                          Morp.get(j).define.set(k2, (Morp.get(j).define.get(k2)) - 1);
                  }
                  for (k2 = 0; k2 < (Morp.get(j).equal.size()); k2++) {
                      if (Morp.get(j).equal.get(k2) > i)
                          Morp.get(j).equal.set(k2, (Morp.get(j).equal.get(k2)) - 1);
                  }
              }
              for (j = i + 1; j < ssize; j++) {
                  for (k2 = 0; k2 < (Morp.get(j).define.size()); k2++) {
                      Morp.get(j).define.set(k2, (Morp.get(j).define.get(k2)) - 1);
                  }
                  for (k2 = 0; k2 < (Morp.get(j).equal.size()); k2++)
                      Morp.get(j).equal.set(k2, (Morp.get(j).equal.get(k2)) - 1);
              }
              System.out.print(S.size() + " " + Morp.size() + " ");
              S.remove(i);
              Morp.remove(i);
              ssize = S.size();
              System.out.println(S.size() + " " + Morp.size());

              // i-- makes the element shifted into position i be checked next; at the end of the
              // list the loop simply ends.
              if (i != (S.size()))
                  i--;
          }
          i++;
      }

      // The last eojeol's links are cleared, so split_para gives it no red or blue edge.
      if((Morp.size()>0) && Morp.get(S.size()-1).equal.size()>0)
          Morp.get(S.size()-1).equal.clear();
      if((Morp.size()>0) && Morp.get(S.size()-1).define.size()>0)
          Morp.get(S.size()-1).define.clear();
  }

  /**
   * Appends "blue equal i j " for each equal target and "red define i j " for each define target
   * to result, skipping self links and out-of-range indices. Duplicates are dropped through a
   * HashSet, whose iteration order sets the order within one eojeol. Example: Morp[0].define = [2]
   * and Morp[1].equal = [2] append "red define 0 2 blue equal 1 2 ".
   */
  private static String relate()
  {
      long t = System.currentTimeMillis();
      String link = "";
      for (int i = 0; i < (Morp.size()); i++) {
          List<Integer> eq = new ArrayList<Integer>(new HashSet<Integer>(Morp.get(i).equal));
          for (int j2 = 0; j2 < (eq.size()); j2++) {
              if ((i) != (eq.get(j2)) && eq.get(j2) >= 0 && eq.get(j2) < S.size()) {
                  result += "blue " + "equal " + Integer.toString(i) + " " +
                          Integer.toString(eq.get(j2)) + " ";
                  link += Integer.toString(i) + " " +
                          Integer.toString(eq.get(j2)) + " ";
              }
          }

          List<Integer> de = new ArrayList<Integer>(new HashSet<Integer>(Morp.get(i).define));
          for (int j = 0; j < (de.size()); j++) {
              if ((i) != (de.get(j)) && de.get(j) >= 0 && de.get(j) < S.size()) {
                  result +=
                          "red " + "define " +
                                  Integer.toString(i) + " " +
                                  Integer.toString(de.get(j)) + " ";
                  link +=
                          Integer.toString(i) + " " +
                                  Integer.toString(de.get(j)) + " ";
              }
          }
      }
      System.out.println("[relate]\t" + (System.currentTimeMillis() - t));
      return link.trim();
  }

  /**
   * True when eojeol i has an equal link and ends in EC followed by JX, with or without a final
   * punctuation mark. Such a JX is kept as part of the edge label rather than as a plain particle.
   */
  private static boolean check_JX(int i){
	  String[] arr = S.get(i).split(" ");
	  if(((arr.length)-1) >=0 && arr[arr.length-1].contains("/JX") && Morp.get(i).equal.size() !=0 ){
		  if((arr.length)-2 >=0 && arr[(arr.length)-2].contains("/EC") ){
			  return true;
		  }
	  }
	  else if(SC.contains(uf.type(arr[(arr.length)-1]))){
		  // Reached when the last token is not JX or i has no equal link; a final symbol token
		  // shifts the same test one place left.
		  if((arr.length)-2 >=0 && arr[(arr.length)-2].contains("/JX") && Morp.get(i).equal.size() !=0 ){
				  if((arr.length)-3 >=0 && arr[(arr.length)-3].contains("/EC") ){
					  return true;
				  }
		  }
	  }
	  return false;
  }
  /**
   * Concatenates the EC and JX tokens without a space, stepping over a final SC token: tokens x,
   * e/EC, j/JX, ,/SC give "e/ECj/JX". It is only called after check_JX returned true, which
   * ensures those positions exist.
   */
  private static String sen_JX(int i){
	  String edge = "";
	  String[] arr = S.get(i).split(" ");
	  if(SC.contains(uf.type(arr[arr.length-1]))){
		  edge = arr[(arr.length)-3] + arr[(arr.length)-2];
	  }
	  else{
		  edge = arr[(arr.length)-2] + arr[(arr.length)-1];
	  }
	  return edge.trim();
  }	

  // edge, node 쪼개기
  private static String split_para() throws IOException
  {
      // Builds graph_para in three passes: node texts, edges, serialization. Output is the node
      // texts joined by " ###/SPACE " and ending with Root plus sentence_number, then " |#| " and
      // labeled edges "color label sen:id from to ", then, when any exist, "|#| " and unlabeled
      // edges "color sen:id from to ". Example for sentence 1 with two eojeols: "n0 ###/SPACE n1
      // ###/SPACE Root1 |#| red x/JKO 1:1 0 1 ".
      int edge_id = 1;
      String[] node = new String[S.size()];
      String node_n = "";
      String node_egde = "";
      String node_egde_1 = "";
      String node_negde = "";
      String node_negde_1 = "";
      String move_JC = "";
      String result_node_egde = "";
      String last_morpheme = "";
      String tab = "";
      boolean check = false;
      boolean JX_check = false;
      Edge_d = new ArrayList<Edge_data>();
      for (int i = 0; i < S.size(); i++) {
          if (check_JX(i)) {
              JX_check = true;
          }
          node[i] = "";
          // An eojeol whose last morpheme is a JC tag loses every token equal to it from its node
          // text; with check_JX the text stops before the EC and JX pair instead.
          if (!JC.contains(uf.type(last_morpheme = uf.last_morpheme(S.get(i), tab)))) {
              node[i] = S.get(i);
          } else {
              String[] arr = S.get(i).split(" ");
              for (int j = 0; j < arr.length; j++) {
                  if (JX_check) {
                      if (arr[j].contains("/EC") && arr[j + 1].contains("/JX") && arr[j + 1].equals(last_morpheme)) {
                          break;
                      }
                      node[i] = node[i] + arr[j] + " ";
                  } else if (!arr[j].equals(last_morpheme)) {
                      node[i] = node[i] + arr[j] + " ";
                  }
              }
          }
          node[i] = node[i].trim();
          Graph_data input = new Graph_data();
          input.set_node_id(i);
          input.set_node_name(node[i]);
          // split_para.size() later serves as the index one past the last node, which is where
          // Root sits in node_n.
          split_para.put(node[i] + i, input);
          JX_check = false;
      }
      for (int i = 0; i < S.size(); i++) {
          if (JC.contains(uf.type(last_morpheme = uf.last_morpheme(S.get(i), tab)))) {
              // A clause-ending eojeol (EC with an equal link, EF, or the EC plus JX pattern) gets
              // a green edge labeled with its ending to index split_para.size(), the Root node.
              // Other JC endings get an edge to the first define target (red), the first equal
              // target (blue), or -1.
              if (last_morpheme.contains("/EC") && Morp.get(i).equal.size() != 0 || last_morpheme.contains("/EF")
                      || check_JX(i)) {
                  Edge_data input = new Edge_data();
                  if (check_JX(i)) {
                      move_JC = sen_JX(i);
                  } else {
                      move_JC = last_morpheme;
                  }
                  input.set_edge_name(move_JC);
                  input.set_sen_num(sentence_number);
                  input.set_edge_id(edge_id);
                  input.set_pre_link(split_para.get(node[i] + i).get_node_id());
                  input.set_color("green");
                  input.set_next_link(split_para.size());
                  Edge_d.add(input);
              } else {
                  Edge_data input = new Edge_data();
                  input.set_edge_name(last_morpheme);
                  input.set_sen_num(sentence_number);
                  input.set_edge_id(edge_id);
                  input.set_pre_link(split_para.get(node[i] + i).get_node_id());
                  if (Morp.get(i).define.size() != 0) {
                      input.set_color("red");
                      input.set_next_link(split_para.get(node[Morp.get(i).define.get(0)]
                              + Morp.get(i).define.get(0)).get_node_id());
                  } else if (Morp.get(i).equal.size() != 0) {
                      input.set_color("blue");
                      input.set_next_link(split_para.get(node[Morp.get(i).equal.get(0)]
                              + Morp.get(i).equal.get(0)).get_node_id());
                  } else {
                      input.set_next_link(-1);
                  }
                  Edge_d.add(input);
                  move_JC = last_morpheme;
              }
              check = true;
          }
          // Every eojeol also gets a detail edge with the same edge_id, so eojeol i has id i+1; it
          // takes the ending as label only when the eojeol ended in JC, and points at the first
          // define or equal target, or at -1 in black.
          Edge_data input = new Edge_data();
          input.set_sen_num(sentence_number);
          if (check) {
              input.set_edge_name(move_JC.trim());
              check = false;
          }
          input.set_edge_id(edge_id);
          input.set_pre_link(split_para.get(node[i] + i).get_node_id());
          if (i < Morp.size() && Morp.get(i).define.size() != 0 && Morp.get(i).define.get(0) < node.length) {
              input.set_next_link(split_para.get(node[Morp.get(i).define.get(0)]
                      + Morp.get(i).define.get(0)).get_node_id());
              input.set_color("red");
          } else if (i < Morp.size() && Morp.get(i).equal.size() != 0
                  && Morp.get(i).equal.get(0) < node.length) {
              input.set_next_link(split_para.get(node[Morp.get(i).equal.get(0)] + Morp.get(i).equal.get(0))
                      .get_node_id());
              input.set_color("blue");
          } else {
              input.set_next_link(-1);
              input.set_color("black");
          }
          split_para.get(node[i] + i).node_detail_data.add(input);
          edge_id++;
      }
      // node_in orders the node texts by node id, which is the eojeol index.
      String[] keys = split_para.keySet().toArray(new String[0]);
      String[] node_in = new String[keys.length];
      for (int i = 0; i < keys.length; i++) {
          String key = keys[i];
          node_in[split_para.get(key).get_node_id()] = split_para.get(key).get_node_name();
      }
      for (int i = 0; i < node_in.length; i++) {
          node_in[i] = node_in[i].trim();
          if (i == node_in.length - 1) {
              node_n = node_n + node_in[i] + " ###/SPACE Root" + sentence_number;
          } else {
              node_n = node_n + node_in[i] + " ###/SPACE ";
          }
          // Labeled edges with a real target are listed per source node; Edge_d entries with
          // target -1 are left out.
          for (int j = 0; j < Edge_d.size(); j++) {
              if (split_para.get(node_in[i] + i).get_node_id() == Edge_d.get(j).get_pre_link()
                      && Edge_d.get(j).get_next_link() > -1) {
                  node_egde_1 = node_egde_1 + Edge_d.get(j).get_color() + " " + Edge_d.get(j).get_edge_name() + " "
                          + Edge_d.get(j).get_sen_num() + ":" + Edge_d.get(j).get_edge_id() + " "
                          + Edge_d.get(j).get_pre_link() + " " + Edge_d.get(j).get_next_link() + " ";
              }
          }
          if (!node_egde_1.equals("")) {
              node_egde = node_egde + node_egde_1;
              node_egde_1 = "";
          }
          Graph_data gd = split_para.get(node_in[i] + i);
          if (gd.node_detail_data.size() > 0) {
              for (int j = 0; j < gd.node_detail_data.size(); j++) {
                  // Unlabeled detail edges are listed, with a -1 target written as
                  // split_para.size() so it points at Root.
                  if (gd.node_detail_data.get(j).get_edge_name().equals("")) {
                      if (gd.node_detail_data.get(j).get_next_link() > -1) {
                          node_negde_1 = node_negde_1
                                  + gd.node_detail_data.get(j).get_color() + " "
                                  + gd.node_detail_data.get(j).get_sen_num() + ":"
                                  + gd.node_detail_data.get(j).get_edge_id() + " "
                                  + gd.node_detail_data.get(j).get_pre_link() + " "
                                  + gd.node_detail_data.get(j).get_next_link() + " ";
                      } else {
                          node_negde_1 = node_negde_1
                                  + gd.node_detail_data.get(j).get_color() + " "
                                  + gd.node_detail_data.get(j).get_sen_num() + ":"
                                  + gd.node_detail_data.get(j).get_edge_id() + " "
                                  + gd.node_detail_data.get(j).get_pre_link() + " "
                                  + split_para.size() + " ";
                      }
                  }
              }
              if (!node_negde_1.equals("")) {
                  node_negde = node_negde + node_negde_1;
                  node_negde_1 = "";
              }
          }
      }
      System.out.println("node_n : " + node_n);
      System.out.println("node_egde : " + node_egde);
      System.out.println("node_negde : " + node_negde);
      node_n.trim();
      node_egde.trim();
      node_negde.trim();
      // " |#| " separates the node list from the labeled edges; the unlabeled section is added
      // only when non-empty.
      result_node_egde = node_n + " |#| " + node_egde;
      if (!node_negde.equals("")) {
          result_node_egde = result_node_egde + "|#| " + node_negde;
      }
      return result_node_egde;
  }

}
