package com.tf.chameleon.time;

/**
 * Eases the fraction of an animation's simple duration after its TimeFunction; null is linear.
 */
public abstract class EasingFunction {
	/**
	 * TimeContainer calls this only for fractions strictly between 0 and 1.
	 */
	protected abstract double ease(double time);
}
