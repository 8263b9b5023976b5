/*
 * A time value whose raw value is clamped to at least 0 in the constructor; for example, -500
 * becomes 0.
 */
package com.tf.chameleon.util;

public class NonNegativeTimeValue extends TimeValue {
	public NonNegativeTimeValue(int value) {
		super(value);
	}
	
	/** {@inheritDoc} */
	protected int normalize(int v) {
		return Math.max(0, v);
	}

	/** {@inheritDoc} */
  public int compareTo(Object o) {
  	return super.difference((TimeValue)o);
  }
}
