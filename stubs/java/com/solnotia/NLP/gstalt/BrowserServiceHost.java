/*
 * Stand-in for the browser service that hosts GstaltBrowserService (not in this repository): it
 * does the host's part, init() then getC() and getGin(), and prints what they hand out.
 */
package com.solnotia.NLP.gstalt;

import com.solnotia.NLP.graph.Node;

public class BrowserServiceHost {
	public static void main(String[] args) {
		GstaltBrowserService service = new GstaltBrowserService();
		service.init();
		System.out.println("corpus lines\t" + service.getC().size());
		System.out.println("graph nodes\t" + service.getGin().G.size());
		String word = args.length > 0 ? args[0] : "밥/NNG";
		Node n = service.getGin().G.get(word);
		System.out.println(word + " successors");
		if (n != null)
			service.getGin().showNext(n);
	}
}
