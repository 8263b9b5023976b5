/*
 * Orders objects by their own compareTo; a first argument that is not Comparable throws
 * ClassCastException.
 */
package com.tf.chameleon.util;

import java.util.Comparator;

class NaturalOrderComparator implements Comparator
{
	public int compare(Object o1, Object o2)
	{
		return ((Comparable)o1).compareTo(o2);
	}
}
