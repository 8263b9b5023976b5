package com.tf.chameleon.time;

/**
 * What an animation leaves when it ends: HOLD and FREEZE keep its last value, REMOVE restores the
 * value its target had before.
 */
public enum FillMode {
	/**
	 * TimeContainer.end treats HOLD and FREEZE alike; REMOVE, or no fill, restores the targets.
	 */
	HOLD, FREEZE, REMOVE
}
