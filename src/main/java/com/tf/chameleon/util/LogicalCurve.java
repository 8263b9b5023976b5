package com.tf.chameleon.util;

/**
 * The logical (piece-wise linear) curve. All numbers are in the logical units. Suppose the points are in an ascending order.
 */
public class LogicalCurve extends BasicPath {
	/**
	 * constructor.
	 * 
	 * @param points the (x, y) points. All numbers should be in the range of 0 to 1.
	 */
	public LogicalCurve(double[] points) {
		super(points);
	}

	/** evaluates the curve function discretely. */
	public double evaluate(final double x) {
		// Inputs below 0 give the first point's y, and inputs above 1 give the last point's y. In
		// between, the first segment whose x span contains the input is used.
		double value = x;

		final int n = points.length;

		if(n > 1) {
			if(x < 0) {
				value = points[1];
			} else if(x > 1) {
				value = points[points.length - 1];
			} else {
				for(int i = 2; i < n; i += 2) {
					final double x1 = points[i - 2];
					final double y1 = points[i - 1];
					final double x2 = points[i];
					final double y2 = points[i + 1];

					if(x >= x1 && x <= x2) {
						double slope = (y2 - y1) / (x2 - x1);
						double b = y1;
						// Example: for the segment (0.2,0.1)-(0.6,0.5) the slope is 1 and b is
						// -0.1, so x 0.4 gives 0.3.
						if(slope != 0 && x1 != 0) {
							b = y1 - (slope * x1);
						}
						value = slope * x + b;
						break;
					}
				}
			}
		}

		return value;
	}

	/** {@inheritDoc} */
	@Override
	protected void validate(double[] points) {
		// Each coordinate, x and y alike, must lie in [0,1].
		super.validate(points);

		for(double p : points) {
			if(p < 0 || p > 1) {
				throw new IllegalArgumentException("Values of points for logical curve must all be in the range 0 to 1");
			}
		}
	}
}
