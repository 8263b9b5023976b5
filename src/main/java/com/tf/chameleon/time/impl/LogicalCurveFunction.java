/*
 * Maps a time input through a piece-wise linear LogicalCurve, and returns the input unchanged when
 * no curve was given.
 */
package com.tf.chameleon.time.impl;

import com.tf.chameleon.time.TimeFunction;
import com.tf.chameleon.util.LogicalCurve;

public class LogicalCurveFunction extends TimeFunction {
	private final LogicalCurve curve;

	/**
	 * Constructor.
	 * 
	 * @param curve the curve.
	 */
	public LogicalCurveFunction(LogicalCurve curve) {
		this.curve = curve;
	}

	/** {@inheritDoc} */
	@Override
	protected double evaluate(final double input) {
		double output = input;

		if(curve != null) {
			// The curve returns its first y for inputs below 0 and its last y for inputs above 1.
			output = curve.evaluate(output);
		}

		return output;
	}
}
