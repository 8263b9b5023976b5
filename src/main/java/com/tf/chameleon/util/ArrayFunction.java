package com.tf.chameleon.util;

/**
 * The generic function that behaves by reading data in a given array of {@link Object}s.
 * 
 */
public interface ArrayFunction
{
	/**
	 * Applies this function.
	 * 
	 * @param input the input array. Implementation should not modify the values of the given array.
	 * @return the result.
	 */
	public Object apply(Object[] input);
}
