/*
 * Checks that PatternInfo.setInfo keeps only as many comma-separated location entries as its count
 * says, and that the parsed arrays come back equal after a serialization round trip.
 */
package com.solnotia.NLP.data_structure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class PatternInfoTest {

	@Test
	public void setInfoKeepsCountEntriesAndSurvivesExternalization() throws Exception {
		PatternInfo p = new PatternInfo();
		// The string holds three entries but the count is 2, so 9/9/9 must be dropped. The parts
		// of each entry fill the inter-offset, intra-offset and morpheme_count arrays, in that
		// order.
		p.setInfo(2, "3/0/1,5/2/2,9/9/9");
		assertArrayEquals(new int[] {3, 5}, p.getInterOffset());
		assertArrayEquals(new int[] {0, 2}, p.getIntraOffset());
		assertArrayEquals(new int[] {1, 2}, p.morpheme_count);

		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(buf);
		out.writeObject(p);
		out.close();
		PatternInfo q = (PatternInfo) new ObjectInputStream(new ByteArrayInputStream(buf.toByteArray())).readObject();
		assertEquals(2, q.get_count());
		assertArrayEquals(p.getInterOffset(), q.getInterOffset());
		assertArrayEquals(p.getIntraOffset(), q.getIntraOffset());
		assertArrayEquals(p.morpheme_count, q.morpheme_count);
	}
}
