package com.tf.chameleon.time.anim;

import com.tf.chameleon.time.EasingFunction;
import com.tf.chameleon.time.TimeNode;

/**
 * A time node whose fraction is eased; a null easing is linear.
 */
public interface Easeable extends TimeNode {
	/**
	 * May return null, which counts as linear.
	 */
	EasingFunction getEasing();
	void setEasing(EasingFunction easing);
}
