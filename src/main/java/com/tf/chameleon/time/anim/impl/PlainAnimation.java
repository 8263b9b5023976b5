/*
 * Adds no fields or methods to AnimationBase, only declaring Playable and forwarding its
 * constructor.
 */
package com.tf.chameleon.time.anim.impl;

import com.tf.chameleon.time.anim.Playable;

/**
 * An animation without an easing.
 */
public class PlainAnimation extends AnimationBase implements Playable {

	public PlainAnimation(Object target, String name) {
		super(target, name);
	}
}
