/*
 * Holds two public integer lists, define and equal, both starting empty.
 */
package com.solnotia.NLP.data_structure;

import java.util.ArrayList;
import java.util.List;

public class Morpheme {
	public List<Integer> define = new ArrayList<Integer>();
	public List<Integer> equal = new ArrayList<Integer>();
}
