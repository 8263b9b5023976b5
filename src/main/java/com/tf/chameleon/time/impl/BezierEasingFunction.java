/*
 * Maps a time input through a Bezier easing curve's solveY, which searches for the curve's y at
 * that x.
 */
package com.tf.chameleon.time.impl;

import com.tf.chameleon.time.TimeFunction;
import com.tf.chameleon.util.BezierEasingCurve;

public class BezierEasingFunction extends TimeFunction {
	private final BezierEasingCurve easingCurve;
	
	/**
	 * Constructor.
	 * 
	 * @param easingCurve Bezier easing curve.
	 */
	public BezierEasingFunction(BezierEasingCurve easingCurve){
		this.easingCurve = easingCurve;
	}

	/** {@inheritDoc} */
	@Override
	protected double evaluate(final double input) {
		double output = input;

		// A null curve makes this the identity; for example, an input of 0.3 returns 0.3.
		if(easingCurve != null) {
			output = easingCurve.solveY(output);
		}

		return output;
	}

}
