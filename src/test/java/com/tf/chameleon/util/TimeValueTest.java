/*
 * Tests TimeValue arithmetic, ordering and conversion. Infinities absorb finite operands, and
 * opposite infinities cancel to ZERO. INDEFINITE absorbs every operand and sorts above positive
 * infinity. Common results come back as the shared constants, which assertSame checks by identity.
 * Text, seconds and milliseconds conversions and the range clamping of three subclasses are
 * covered too.
 */
package com.tf.chameleon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class TimeValueTest {

	@Test
	public void arithmeticWithInfinities() {
		TimeValue pos = TimeValue.POSITIVE_INFINITY;
		TimeValue neg = TimeValue.NEGATIVE_INFINITY;
		// Opposite infinities, in either order of operation, yield ZERO rather than INDEFINITE.
		assertSame(TimeValue.ZERO, pos.plus(neg));
		assertSame(TimeValue.ZERO, pos.minus(pos));
		assertSame(pos, pos.plus(TimeValue.ONE));
		assertSame(pos, TimeValue.ONE.plus(pos));
		assertSame(neg, TimeValue.ONE.plus(neg));
		assertSame(neg, TimeValue.ONE.minus(pos));
		assertSame(pos, TimeValue.ONE.minus(neg));
		assertSame(TimeValue.INDEFINITE, TimeValue.INDEFINITE.plus(TimeValue.TWO));
		assertSame(TimeValue.INDEFINITE, TimeValue.ONE.plus(TimeValue.INDEFINITE));
		assertSame(TimeValue.INDEFINITE, TimeValue.INDEFINITE.minus(TimeValue.ONE));
		assertSame(TimeValue.TWO, TimeValue.ONE.plus(TimeValue.ONE));
		assertEquals(0.75, TimeValue.HALF.plus(TimeValue.QUARTER).getSeconds(), 0);
		assertEquals(-0.5, TimeValue.HALF.minus(TimeValue.ONE).getSeconds(), 0);
	}

	@Test
	public void ordersInfinitiesAroundFiniteValues() {
		assertTrue(TimeValue.NEGATIVE_INFINITY.isLessThan(TimeValue.ONE));
		assertTrue(TimeValue.POSITIVE_INFINITY.isGreaterThan(TimeValue.TWO));
		assertTrue(TimeValue.INDEFINITE.compareTo(TimeValue.NEGATIVE_INFINITY) > 0);
		assertTrue(TimeValue.INDEFINITE.isGreaterThan(TimeValue.POSITIVE_INFINITY));
		assertTrue(TimeValue.INDEFINITE.isPositive() && !TimeValue.INDEFINITE.isDefinite());
		// Values built from seconds and from text must agree on equals and hashCode for the set
		// lookup to succeed.
		assertTrue(new HashSet(Arrays.asList(TimeValue.ofSeconds(1.25))).contains(TimeValue.parse("1.25")));
	}

	@Test(expected = IllegalArgumentException.class)
	public void addRejectsNull() {
		TimeValue.add(TimeValue.ONE, null);
	}

	@Test
	public void convertsSecondsTextAndMilliseconds() {
		// One second is 100000 raw units, so 1.5 s is 150000.
		assertEquals(150000, TimeValue.ofSeconds(1.5).getRawValue());
		// 0.000004 s is 0.4 raw units, below one unit, so the result is the ZERO constant.
		assertSame(TimeValue.ZERO, TimeValue.ofSeconds(0.000004));
		assertSame(TimeValue.HALF, TimeValue.parse("0.5"));
		assertEquals(2500.0, TimeValue.ofSeconds(2.5).getMilliseconds(), 0);
		assertEquals("indefinite", TimeValue.INDEFINITE.toString());
		assertEquals("1.25", TimeValue.parse("1.25").toString());
	}

	@Test(expected = NumberFormatException.class)
	public void parseRejectsText() {
		TimeValue.parse("one second");
	}

	@Test
	public void subclassesClampTheirRange() {
		// UnitTimeValue clamps raw values into 0..100000; SymmetricTimeValue clamps 250000 in
		// either direction to 100000; NonNegativeTimeValue lifts negatives to 0.
		assertEquals(100000, new UnitTimeValue(250000).getRawValue());
		assertEquals(0, new UnitTimeValue(-5).getRawValue());
		assertEquals(-100000, new SymmetricTimeValue(-250000).getRawValue());
		assertEquals(0, new NonNegativeTimeValue(-1).getRawValue());
		assertTrue(new UnitTimeValue(100000).isOne());
	}
}
