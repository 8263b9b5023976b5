package com.tf.chameleon.util;

/**
 * The Bezier curve given by its control points as (x, y) pairs. The order can be over 3, too.
 */
public class BezierCurve
{
	/**
	 * The control points as a flat array of x,y pairs, with an even length of at least 4.
	 */
	protected double[] points;
	
	/**
	 * Constructor.
	 * 
	 * @param points the points.
	 */
	public BezierCurve(double[] points)
	{
		if(points == null){
			throw new IllegalArgumentException("Points should not be null.");
		}
		
		if(points.length < 4){
			throw new IllegalArgumentException("Number of points should be 2 at least. Only "+(points.length/2)+" is specified.");
		}
		
		final int length = points.length;
		int count = length/2;
		
		// An odd trailing value is dropped, and the rest is copied so the curve owns its array.
		count *= 2; // only even
		
		this.points = new double[count];
		System.arraycopy(points, 0, this.points, 0, count);
	}
	
	/** @return the point count. */
	public int getPointCount()
	{
		return points.length/2;
	}
	
	/** @return the copied points. */
	public double[] getPoints()
	{
		final int count = points.length;
		double[] copied = new double[count];
		System.arraycopy(points, 0, copied, 0, count);
		return copied;
	}

	/** @return the point. */
	public double[] getPoint(int index)
	{
		if(index < 0 || index > (points.length / 2)) {
			throw new ArrayIndexOutOfBoundsException();
		}
		return new double[]{points[2 * index], points[2 * index + 1]};
	}

	/** Performs an evaluation. */
	public double[] evaluate(double x)
	{
		return evaluate(x, points);
	}
	
	/**
	 * Returns a string representation of this object.
	 * 
	 * @return a string representation of this object.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("BezierCurve{");
		
		for(int i = 0, n = points.length; i < n; i += 2) {
			if(i > 0) {
				sb.append(",");
			}
			sb.append("(").append(points[i]).append(",").append(points[i+1]).append(")");
		}
		
		sb.append("}");
		
		return sb.toString();
	}
	
	/**
	 * Evaluates the curve at the given parameter.
	 * 
	 * @param pt the curve parameter between 0 and 1.
	 * @param ctrl the control points.
	 */
	public static double[] evaluate(double pt, double[] ctrl)
	{
		// pt must lie in [0,1] and ctrl must hold at least two points; otherwise
		// IllegalArgumentException is thrown.
		if(pt < 0 || pt > 1 || ctrl == null || ctrl.length < 4) {
			throw new IllegalArgumentException();
		}
		
		// The degree is the point count minus one; for example, 8 values give 4 points, a cubic of
		// degree 3. An odd trailing value is ignored.
		final int degree = (ctrl.length / 2) - 1;
		final double[] result = new double[2];
		
		// Bernstein form. For a cubic at pt 0.5 the weights are 1/8, 3/8, 3/8 and 1/8.
		for(int i = 0; i <= degree; i++) {
			double coeff = basisTerm(degree, i, pt);
			result[0] += ctrl[2 * i] * coeff;
			result[1] += ctrl[2 * i + 1] * coeff;
		}
		
		return result;
	}
	
	/**
	 * Evaluate _x.
	 * 
	 * @param pt the curve parameter between 0 and 1.
	 * @param ctrl the control points.
	 */
	public static double evaluateX(double pt, double[] ctrl)
	{
		return evaluate(pt, ctrl)[0];
	}
	
	public static double evaluateY(double pt, double[] ctrl)
	{	
		return evaluate(pt, ctrl)[1];
	}
	
	private static double basisTerm(int n, int v, double mu) {
		return (binomialCoefficient(n, v) * Math.pow(mu, v) * Math.pow(1 - mu, n - v));
	}

	private static double binomialCoefficient(int n, int k) {
		// Example: C(3,1) = 6 / (1 * 2) = 3.
		return factorial(n) / (factorial(k) * factorial(n - k));
	}

	/**
	 * Uses double arithmetic, so factorials past 12! do not overflow as an int would.
	 */
	private static double factorial(int n) {		
		if (n < 0) {
			throw new IllegalArgumentException("Given 'n' should not be negative.");
		}
		
		double result = 1;
		for ( ; n > 1; n--) {
			result = result * n;
		}
		return result;
	}
}
