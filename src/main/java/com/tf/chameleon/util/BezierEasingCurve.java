package com.tf.chameleon.util;

/**
 * The cubic Bezier easing curve specialization. The x-values should start from 0 to 1. The numbers should be in the range of 0 to 1.
 */
public class BezierEasingCurve extends BezierCurve
{
	/**
	 * Constructor.
	 * 
	 * @param points the points. Note that x values should be in an ascending order.
	 */
	public BezierEasingCurve(double[] points)
	{
		super(checkPoints(points));
	}
	
	/** Performs an evaluation. */
	public double solveY(double x)
	{
		// The argument is used as an x value, and the curve's y at that x is returned.
		return findY(x, points);
	}
	
	/*
	 * Finds the y for the given x from the parametric function (x(t), y(t)) by a binary search on t.
	 * 
	 * If no t within the tolerance is found, the y at the last midpoint is returned.
	 */
	public static double findY(double x, double[] points)
	{
		// use the binary search method.
		double l = 0;
		// Bisects t over [0,1] for at most 64 steps, stopping early once x(t) is within 0.0001 of
		// the target. It relies on x(t) rising with t.
		double h = 1;
		double value = Double.NaN;
		final int epoch = 64;
		final double eps = 0.0001;
		
		for(int i = 0; i < epoch; i++){
			double m = (l+h)/2;
			double current = evaluateX(m, points);
			
			if(Math.abs(current - x) <= eps){
				value = evaluateY(m, points);
				break;
			}
			
			if(current > x){ // continue in the lower half.
				h = m;
			}else{
				l = m;
			}
		}
		
		// If no step came within tolerance, the y at the final midpoint is returned.
		if(Double.isNaN(value)){
			value = evaluateY((l+h)/2, points);
		}
		
		return value;
	}
	
	/** checks the points. */
	private static double[] checkPoints(double[] points)
	{
		// Each coordinate must lie in [0,1].
		for(double p : points) {
			if(p < 0 || p > 1) {
				throw new IllegalArgumentException("Values of points for logical curve must all be in the range 0 to 1");
			}
		}
		return points;
	}
}
