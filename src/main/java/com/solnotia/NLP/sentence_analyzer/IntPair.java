/*
 * A mutable, serializable pair of ints. Its equals looks only at p1, so two pairs with the same p1
 * are equal whatever p2 holds.
 */
package com.solnotia.NLP.sentence_analyzer;

import java.io.Serializable;

public class IntPair implements Serializable{
	public int p1;
	public int p2;

	@Override
	public boolean equals(Object obj){
		return ((obj instanceof IntPair) && (p1 == ((IntPair)obj).p1));
	}
 	
	public IntPair(int p1, int p2){
		this.p1 = p1;
		this.p2 = p2;
	}

	public IntPair(){
		p1 = 0;
		p2 = 0;
	}
	
}
