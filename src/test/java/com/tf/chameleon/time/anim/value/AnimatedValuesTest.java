/*
 * Checks two things for the animated value types. First, that AnimatedValueFactory picks a wrapper
 * by the class of the raw value: it returns an existing AnimatableValue unchanged and returns null
 * for null or an unregistered class. Second, that each wrapper's add, subtract and scale produce
 * new values with the expected rounding, overflow and component-wise results. pointsAndRectangles
 * also composes them by hand as start + (end - start) × fraction, the form an interpolation takes.
 */
package com.tf.chameleon.time.anim.value;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tf.chameleon.util.TypedFloats;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JButton;

import org.junit.Test;

public class AnimatedValuesTest {

	@Test
	public void factoryPicksTheValueTypeByClass() {
		assertTrue(AnimatedValueFactory.create(Integer.valueOf(1)) instanceof IntegerValue);
		assertTrue(AnimatedValueFactory.create("a") instanceof StringValue);
		assertTrue(AnimatedValueFactory.create(new Point()) instanceof IntPointValue);
		assertTrue(AnimatedValueFactory.create(new Point2D.Double()) instanceof DoublePointValue);
		// a subclass maps through its registered superclass
		assertTrue(AnimatedValueFactory.create(new Rectangle() { }) instanceof IntRectangleValue);
		assertTrue(AnimatedValueFactory.create(new Rectangle2D.Double()) instanceof DoubleRectangleValue);
		assertTrue(AnimatedValueFactory.create(new Rectangle2D.Float()) instanceof FloatRectangleValue);
		AnimatableValue value = BooleanValue.of(Boolean.TRUE);
		assertSame(value, AnimatedValueFactory.create(value));
		assertNull(AnimatedValueFactory.create(null));
		assertNull(AnimatedValueFactory.create(new JButton()));
	}

	@Test
	public void numbersAddSubtractAndScale() {
		// 7 × 0.5 = 3.5 gives 3 and -7 × 0.5 = -3.5 gives -3, so integer scaling truncates toward
		// zero; the long case 5 × 0.5 = 2.5 gives 2 the same way.
		assertEquals(3, IntegerValue.of(7).scale(0.5).getValue());
		assertEquals(-3, IntegerValue.of(-7).scale(0.5).getValue());
		assertEquals(9, IntegerValue.of(7).add(IntegerValue.of(2)).getValue());
		// Short addition wraps around: 32767 + 1 overflows to -32768.
		assertEquals((short) -32768, ShortValue.of((short) 32767).add(ShortValue.of((short) 1)).getValue());
		assertEquals(2L, LongValue.of(5L).scale(0.5).getValue());
		assertEquals(1.5, DoubleValue.of(2.0).subtract(DoubleValue.of(0.5)).getValue());
		assertTrue(!DoubleValue.of(Double.NaN).hasValue());
	}

	@Test
	public void booleansAndStrings() {
		// In these cases add yields the argument's value, subtract keeps the receiver's, and
		// scaling by 0 gives false.
		assertEquals(Boolean.FALSE, BooleanValue.of(true).add(BooleanValue.of(false)).getValue());
		assertEquals(Boolean.TRUE, BooleanValue.of(true).subtract(BooleanValue.of(false)).getValue());
		assertEquals(Boolean.FALSE, BooleanValue.of(true).scale(0).getValue());
		// Adding "b" and then scaling by 0 still gives "a".
		assertEquals("a", StringValue.of("a").add(StringValue.of("b")).scale(0).getValue());
	}

	@Test
	public void pointsAndRectangles() {
		// Here (3,-3) × 0.5 = (1.5,-1.5) becomes (2,-1), so point components round half up, unlike
		// IntegerValue's truncation. Rectangle (1,1,3,3) × 0.5 likewise gives (1,1,2,2).
		assertEquals(new Point(2, -1), IntPointValue.of(3, -3).scale(0.5).getValue());
		assertEquals(new Point(4, 1), IntPointValue.of(3, -3).add(IntPointValue.of(1, 4)).getValue());
		assertEquals(new Point2D.Double(1, -2), DoublePointValue.of(2, -4).scale(0.5).getValue());
		assertEquals(new Point2D.Float(1, 2), FloatPointValue.of(3, 3).subtract(FloatPointValue.of(2, 1)).getValue());
		assertEquals(new Rectangle(1, 1, 2, 2), IntRectangleValue.of(1, 1, 3, 3).scale(0.5).getValue());
		Rectangle from = new Rectangle(0, 0, 600, 300);
		Rectangle to = new Rectangle(200, 100, 200, 100);
		AnimatableValue start = IntRectangleValue.of(from);
		// Halfway from (0,0,600,300) to (200,100,200,100): each component becomes start + (end -
		// start) × 0.5, giving (100,50,400,200).
		AnimatableValue half = start.add(IntRectangleValue.of(to).subtract(start).scale(0.5));
		assertEquals(new Rectangle(100, 50, 400, 200), half.getValue());
		assertEquals(new Rectangle2D.Double(4, 6, 8, 10),
				DoubleRectangleValue.of(1, 2, 3, 4).add(DoubleRectangleValue.of(3, 4, 5, 6)).getValue());
	}

	@Test
	public void floatArrays() {
		FloatArrayValue a = new FloatArrayValue(new TypedFloats(new float[] { 0.2f, 0.4f, 0.6f }));
		FloatArrayValue b = new FloatArrayValue(new TypedFloats(new float[] { 0.1f, 0.1f, 0.1f }));
		// The arrays combine element by element and are compared within 1e-6, since float sums
		// such as 0.2f + 0.1f are not exact.
		assertArrayEquals(new float[] { 0.3f, 0.5f, 0.7f }, ((TypedFloats) a.add(b).getValue()).getComponents(), 1e-6f);
		assertArrayEquals(new float[] { 0.1f, 0.3f, 0.5f }, ((TypedFloats) a.subtract(b).getValue()).getComponents(), 1e-6f);
		assertArrayEquals(new float[] { 0.1f, 0.2f, 0.3f }, ((TypedFloats) a.scale(0.5).getValue()).getComponents(), 1e-6f);
	}
}
