/*
 * A serializable string and position pair. Equality looks only at str, while ordering looks only
 * at loc, so sorting puts pairs in position order but list lookups match by text.
 */
package com.solnotia.NLP.sentence_analyzer;

import java.io.Serializable;

public class StrIntPair implements Serializable, Comparable {
	public String str;
	public int loc;
	public StrIntPair() {
		str = new String();
		loc = 0;
	}
	public StrIntPair(String str, int loc) {
		this.str = str;
		this.loc = loc;
	}
	@Override
	public boolean equals(Object obj) {
		return (obj instanceof StrIntPair) && str.equals(((StrIntPair)obj).str);
	}
	@Override
	public int compareTo(Object arg0) {
		int a=loc;
		// The cast throws ClassCastException if the argument is not a StrIntPair.
		int b=((StrIntPair)arg0).loc;
		
		return (a < b ? -1 : (a==b ? 0 : 1 ));
	}
}
