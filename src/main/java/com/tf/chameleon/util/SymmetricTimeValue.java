/*
 * A time value clamped between minus ONE and ONE, that is raw -100,000 to 100,000; for example,
 * 150,000 becomes 100,000.
 */
package com.tf.chameleon.util;

public class SymmetricTimeValue extends TimeValue {
	public SymmetricTimeValue(int value) {
		super(value);
	}
	
	/** {@inheritDoc} */
	protected int normalize(int v) {
		return Math.max(-ONE.getRawValue(), Math.min(v, ONE.getRawValue()));
	}
	
	/** {@inheritDoc} */
  public int compareTo(Object o) {
  	return super.difference((TimeValue)o);
  }
}
