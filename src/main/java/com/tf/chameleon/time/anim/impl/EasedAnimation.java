package com.tf.chameleon.time.anim.impl;

import com.tf.chameleon.time.anim.Easeable;
import com.tf.chameleon.time.anim.Easing;

/**
 * An animation with an easing, which is linear unless set otherwise.
 */
public class EasedAnimation extends AnimationBase implements Easeable {

	/**
	 * Starts as LINEAR; setEasing accepts null and stores it, replacing the default.
	 */
	private Easing easing = Easing.LINEAR;

	public EasedAnimation(Object parent, String namespace) {
		super(parent, namespace);
	}

	public Easing getEasing() {
		return easing;
	}

	public void setEasing(Easing easing) {
		this.easing = easing;
	}
}
