/*
 * Holds a count and three parallel int arrays, filled either by parsing text in setInfo or by
 * Externalizable deserialization. writeExternal writes count, the array length, then one inter,
 * intra and morpheme_count triple per index, and readExternal must read them back in that same
 * order.
 */
package com.solnotia.NLP.data_structure;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PatternInfo implements Externalizable{
	public int count;
	public int interOffset[];
	public int intraOffset[];
	public int morpheme_count[];
	
	/**
	 * Externalizable needs this public no-argument constructor to create the instance before
	 * readExternal fills it.
	 */
	public PatternInfo() {
	}
	public int get_count() {
		return count;
	}
	public int[] getInterOffset() {
		return interOffset;
	}
	public int[] getIntraOffset() {
		return intraOffset;
	}
	public void setInfo(int count, String loc) {
		this.count = count;
		interOffset = new int[count];
		intraOffset = new int[count];
		morpheme_count = new int[count];
		// Each comma entry is inter/intra/morpheme_count; for example, count 2 with "3/1/2,5/0/1"
		// gives interOffset {3,5}, intraOffset {1,0} and morpheme_count {2,1}. Fewer entries than
		// count, or a non-number, throws.
		String locs[] = loc.split(",");
		for (int i = 0; i < count; i++) {
			String infos[] = locs[i].split("/");
			interOffset[i] = Integer.parseInt(infos[0]);
			intraOffset[i] = Integer.parseInt(infos[1]);
			morpheme_count[i] = Integer.parseInt(infos[2]);
		}
	}
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		count = in.readInt();
		int len = in.readInt();
		interOffset = new int[len];
		intraOffset = new int[len];
		morpheme_count = new int[len];
		for(int i=0; i<len; i++)
		{
			interOffset[i] = in.readInt();
			intraOffset[i] = in.readInt();
			morpheme_count[i] = in.readInt();
		}
	}
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(count);
		out.writeInt(interOffset.length);
		for(int i=0; i<interOffset.length; i++)
		{
			out.writeInt(interOffset[i]);
			out.writeInt(intraOffset[i]);
			out.writeInt(morpheme_count[i]);
		}
	}
}
