package com.tf.chameleon.time.anim;

/**
 * Whether a filter effect shows its target (IN) or hides it (OUT).
 */
public enum AnimDirection {
	/**
	 * The direction of an AnimEffectImpl is null until it is set.
	 */
	IN, OUT
}
