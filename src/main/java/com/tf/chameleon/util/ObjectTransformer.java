package com.tf.chameleon.util;

/**
 * Single-method conversion from a source object to a destination object.
 */
public interface ObjectTransformer
{
	/**
	 * Transforms the source object and returns the destination object.
	 * 
	 * @param source the source object
	 * @return the destination object
	 */
	public Object transform(Object source);
}
