package com.tf.chameleon.time;

/**
 * Maps the fraction of a node's simple duration, from 0 to 1, before any easing.
 */
public abstract class TimeFunction {
	/**
	 * The input runs from 0 to 1; subclasses return the mapped fraction.
	 */
	protected abstract double evaluate(double input);
}
