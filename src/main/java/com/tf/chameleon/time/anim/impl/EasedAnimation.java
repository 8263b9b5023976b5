package com.tf.chameleon.time.anim.impl;

import com.tf.chameleon.time.anim.Easeable;
import com.tf.chameleon.time.EasingFunction;

/**
 * An animation with an easing, which is linear unless set otherwise.
 */
public class EasedAnimation extends AnimationBase implements Easeable {

	/**
	 * Starts null, which is linear; setEasing accepts null and stores it.
	 */
	private EasingFunction easing;

	public EasedAnimation(Object target, String name) {
		super(target, name);
	}

	public EasingFunction getEasing() {
		return easing;
	}

	public void setEasing(EasingFunction easing) {
		this.easing = easing;
	}
}
