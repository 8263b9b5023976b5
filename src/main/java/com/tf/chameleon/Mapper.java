package com.tf.chameleon;

/**
 * Mapper interface for converting key to other object.
 */
public interface Mapper {
    /**
     * The key applied mapper which can return other object
     * @param key
     * @return
     */
	public abstract Object apply(Object key);
}
