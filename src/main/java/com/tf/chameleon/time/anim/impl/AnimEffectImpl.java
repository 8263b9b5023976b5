/*
 * Holds a filter effect's type, variant and direction on top of the animation data in
 * AnimationBase; each is a plain field with a getter and a setter, and each stays null until it is
 * set.
 */
package com.tf.chameleon.time.anim.impl;

import com.tf.chameleon.space.filter.FilterType;
import com.tf.chameleon.space.filter.FilterVariant;
import com.tf.chameleon.time.anim.AnimDirection;
import com.tf.chameleon.time.anim.AnimEffect;

/**
 * A filter effect animation.
 */
public class AnimEffectImpl extends AnimationBase implements AnimEffect {
	/**
	 * The filter the targets get at the effect's begin; filterVariant picks its form and direction
	 * says whether it shows or hides.
	 */
	private FilterType filterType;
	private FilterVariant filterVariant;
	private AnimDirection direction;

	public AnimEffectImpl(Object target, String name) {
		super(target, name);
	}

	public FilterType getFilterType() {
		return filterType;
	}

	public void setFilterType(FilterType filterType) {
		this.filterType = filterType;
	}

	public FilterVariant getFilterVariant() {
		return filterVariant;
	}

	public void setFilterVariant(FilterVariant filterVariant) {
		this.filterVariant = filterVariant;
	}

	public AnimDirection getDirection() {
		return direction;
	}

	public void setDirection(AnimDirection direction) {
		this.direction = direction;
	}
}
