package com.tf.chameleon.util;

/** The matching function.*/
public interface SpaceMatcher
{
	/**
	 * Tests the node.
	 * 
	 * @param node the node.
	 * @return true if the test passes.
	 */
	public boolean test(Object node);
}
