package com.tf.chameleon.util;

/**
 * A path stored as a flat array of x,y pairs.
 */
public class BasicPath {
	protected double[] points;

	public BasicPath(double[] points) {
		// A subclass's validate override runs here, before the copy, so it sees the caller's full
		// array, including any odd trailing value.
		validate(points);

		final int length = points.length;
		int count = length / 2;

		// An odd trailing value is dropped; for example, 5 values become 4, which is 2 points.
		count *= 2; // only even

		// The path keeps its own copy, so later changes to the caller's array do not affect it.
		this.points = new double[count];
		System.arraycopy(points, 0, this.points, 0, count);
	}

	public int getPointCount() {
		return points.length / 2;
	}

	/**
	 * Returns the copy of points.
	 * @return the copy of points.
	 */
	public double[] getPoints() {
		final int n = points.length;
		double[] copiedPoints = new double[n];
		System.arraycopy(points, 0, copiedPoints, 0, n);
		return copiedPoints;
	}

	/**
	 * Returns a string representation of this object.
	 * 
	 * @return a string representation of this object.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("BasicPath{");

		for(int i = 0, n = points.length; i < n; i += 2) {
			if(i > 0) {
				sb.append(",");
			}
			sb.append("(").append(points[i]).append(",").append(points[i + 1]).append(")");
		}

		sb.append("}");

		return sb.toString();
	}

	/** Validates the input points. */
	protected void validate(double[] points) {
		if(points == null) {
			throw new IllegalArgumentException("Points should not be null.");
		}

		// At least 4 values (two points) are required.
		if(points.length < 4) {
			throw new IllegalArgumentException("Number of points should be 2 at least. Only " + (points.length / 2) + " is specified.");
		}
	}
}
