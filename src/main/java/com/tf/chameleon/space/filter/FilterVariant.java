package com.tf.chameleon.space.filter;

/**
 * The side a wipe shows its item from.
 */
public enum FilterVariant {
	/**
	 * Only WIPE uses a variant; FADE ignores it, and null acts as LEFT.
	 */
	LEFT, RIGHT, UP, DOWN
}
