package com.tf.chameleon.time.anim;

import com.tf.chameleon.space.filter.FilterType;
import com.tf.chameleon.space.filter.FilterVariant;
import com.tf.chameleon.time.TimeNode;

/**
 * A filter effect: at its begin its targets get this filter, then its fraction as their parameter.
 */
public interface AnimEffect extends TimeNode {
	/**
	 * In AnimEffectImpl these three return null until their setters are called.
	 */
	FilterType getFilterType();
	FilterVariant getFilterVariant();
	AnimDirection getDirection();
}
