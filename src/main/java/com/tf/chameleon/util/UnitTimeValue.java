/*
 * A time value clamped to raw 0 through ONE's 100,000; for example, -10 gives 0 and 250,000 gives
 * 100,000.
 */
package com.tf.chameleon.util;

public class UnitTimeValue extends TimeValue {
	public UnitTimeValue(int value) {
		super(value);
	}
	
	/** {@inheritDoc} */
	protected int normalize(int v) {
		return Math.max(0, Math.min(v, ONE.getRawValue()));
	}
	
	/** {@inheritDoc} */
	public int compareTo(Object o) {
		return super.difference((TimeValue)o);
	}
}
