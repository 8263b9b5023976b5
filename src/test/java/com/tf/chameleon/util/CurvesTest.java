/*
 * Unit tests for three curve types over flat x,y arrays: BezierCurve evaluated from its Bernstein
 * weights, BezierEasingCurve solving y for a given x, and LogicalCurve interpolating straight
 * segments between points. Each type also has a test for an input its constructor or evaluate
 * method rejects.
 */
package com.tf.chameleon.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CurvesTest {
	/**
	 * Four x,y pairs (0,0), (0.5,0), (0.5,1), (1,1), symmetric about (0.5,0.5).
	 */
	private static final double[] EASE_IN_OUT = { 0, 0, 0.5, 0, 0.5, 1, 1, 1 };

	@Test
	public void bezierEvaluatesBernsteinForm() {
		// Nine values yield four points, so the trailing odd value is not counted. At t=0.5, x =
		// 3/8*0 + 3/8*1 + 1/8*1 = 0.5 and y = 3/8*1 + 3/8*1 = 0.75.
		BezierCurve curve = new BezierCurve(new double[] { 0, 0, 0, 1, 1, 1, 1, 0, 9 });
		assertEquals(4, curve.getPointCount());
		// weights 1/8, 3/8, 3/8, 1/8 at 0.5
		assertArrayEquals(new double[] { 0.5, 0.75 }, curve.evaluate(0.5), 1e-12);
		// At t=1 only the last weight is nonzero, so the result is the last point.
		assertArrayEquals(new double[] { 1, 0 }, curve.evaluate(1), 1e-12);
	}

	@Test(expected = IllegalArgumentException.class)
	public void bezierRejectsParameterOutsideUnit() {
		new BezierCurve(EASE_IN_OUT).evaluate(1.5);
	}

	@Test(expected = IllegalArgumentException.class)
	public void bezierNeedsTwoPoints() {
		// Three values hold only one full x,y pair.
		new BezierCurve(new double[] { 0, 0, 1 });
	}

	@Test
	public void easingCurveSolvesYForX() {
		BezierEasingCurve curve = new BezierEasingCurve(EASE_IN_OUT);
		// The symmetric control points put x=0.5 at y=0.5, and the tolerance allows an approximate
		// solve.
		assertEquals(0.5, curve.solveY(0.5), 1e-4);
		assertTrue(curve.solveY(0.25) < 0.2);
		assertTrue(curve.solveY(0.75) > 0.8);
		assertEquals(1, curve.solveY(1), 1e-3);
		// the end points doubled give a straight line: no easing
		BezierEasingCurve linear = new BezierEasingCurve(new double[] { 0, 0, 0, 0, 1, 1, 1, 1 });
		assertEquals(0.3, linear.solveY(0.3), 1e-3);
	}

	@Test(expected = IllegalArgumentException.class)
	public void easingCurveRejectsPointsOutsideUnit() {
		new BezierEasingCurve(new double[] { 0, 0, 1.5, 0, 1, 1 });
	}

	@Test
	public void logicalCurveInterpolatesSegments() {
		// The points are (0,0.2), (0.2,0.1), (0.6,0.5) and (1,1).
		LogicalCurve curve = new LogicalCurve(new double[] { 0, 0.2, 0.2, 0.1, 0.6, 0.5, 1, 1 });
		// Inputs outside the first and last x clamp to the end y values.
		assertEquals(0.2, curve.evaluate(-1), 0);
		assertEquals(1, curve.evaluate(2), 0);
		// Halfway along each segment: 0.2 + 0.5*(0.1-0.2) = 0.15, then 0.1 + 0.5*0.4 = 0.3, then
		// 0.5 + 0.5*0.5 = 0.75.
		assertEquals(0.15, curve.evaluate(0.1), 1e-12);
		assertEquals(0.3, curve.evaluate(0.4), 1e-12);
		assertEquals(0.75, curve.evaluate(0.8), 1e-12);
	}

	@Test(expected = IllegalArgumentException.class)
	public void logicalCurveRejectsValuesOutsideUnit() {
		new LogicalCurve(new double[] { 0, 0, 1, 2 });
	}
}
