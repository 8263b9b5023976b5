/*
 * Tests that SortedArrayList keeps elements ascending through plain add, keeps duplicates, answers
 * bound queries with indexes and refuses positional inserts. They also check that SortedNodeList
 * orders TimeValue constants with negative infinity first and INDEFINITE last.
 */
package com.tf.chameleon.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class SortedArrayListTest {

	/**
	 * Adds one at a time so that the order comes from add, not from the input order.
	 */
	private static SortedArrayList list(Integer... values) {
		SortedArrayList list = new SortedArrayList();
		for (Integer value : values) {
			list.add(value);
		}
		return list;
	}

	@Test
	public void keepsOrderAndFindsBounds() {
		SortedArrayList list = list(3, 1, 2, 2);
		assertEquals(Arrays.asList(1, 2, 2, 3), list);
		// upperBound gives the index after the last equal element, or size when none is greater;
		// lowerBound gives the first index not below the key.
		assertEquals(3, list.upperBound(2));
		assertEquals(4, list.upperBound(5));
		assertEquals(1, list.lowerBound(2));
		assertEquals(0, list.lowerBound(0));
		assertEquals(0, list.lastIndexBelow(2));
		// No element is below 1, so -1 is returned.
		assertEquals(-1, list.lastIndexBelow(1));
		assertEquals(2, list.lastIndexAtOrBelow(2));
		assertEquals(3, list.lastIndexAtOrBelow(7));
		assertEquals(1, list.first());
		assertEquals(3, list.last());
	}

	@Test
	public void sortedNodeListOrdersTimeValues() {
		SortedNodeList list = new SortedNodeList();
		list.add(TimeValue.TWO);
		list.add(TimeValue.NEGATIVE_INFINITY);
		list.addAll(Arrays.asList(TimeValue.INDEFINITE, TimeValue.HALF));
		assertEquals(Arrays.asList(TimeValue.NEGATIVE_INFINITY, TimeValue.HALF, TimeValue.TWO, TimeValue.INDEFINITE), list);
		assertEquals(0, SortedNodeList.getEmpty().size());
	}

	@Test(expected = UnsupportedOperationException.class)
	public void rejectsPositionalInsert() {
		list(1).add(0, 2);
	}
}
