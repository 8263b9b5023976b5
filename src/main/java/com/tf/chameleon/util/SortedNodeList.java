/*
 * A sorted list of nodes kept in natural order through one shared comparator, with a single shared
 * empty instance.
 */
package com.tf.chameleon.util;

public class SortedNodeList extends SortedArrayList
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Built once and returned by every getEmpty call, so all callers share the same object.
	 */
	private static final SortedNodeList EMPTY = new EmptySortedNodeList();
	private static NaturalOrderComparator defaultComparator = new NaturalOrderComparator();

	/**
	 * Constructor.
	 */
	public SortedNodeList() {
		super(defaultComparator);
	}

	/**
	 * Constructor.
	 * @param initalCapacity the initial capacity.
	 */
	public SortedNodeList(int initalCapacity) {
		super(defaultComparator, initalCapacity);
	}

	/** @return the empty list. */
	public static final SortedNodeList getEmpty() {
		return EMPTY;
	}
}
