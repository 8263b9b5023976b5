/*
 * A sorted node list whose size is always 0. Its contains is always false, and every get throws
 * IndexOutOfBoundsException through checkIndex.
 */
package com.tf.chameleon.util;

class EmptySortedNodeList extends SortedNodeList
{
	private static final long serialVersionUID = -2283456368870600360L;
	
	EmptySortedNodeList() {
		super();
	}
	
	public int size() {
		return 0;
	}
	
	public boolean contains(Object o) {
		return false;
	}
	
	public TimeValue checkIndex(int index) {
		throw new IndexOutOfBoundsException("Index: "+index);
	}
	
	public Object get(int index) {
		return checkIndex(index);
	}
}
