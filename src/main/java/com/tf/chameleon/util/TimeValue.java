package com.tf.chameleon.util;

/**
 * A fixed-point time value with 100,000 raw units per second; ONE (100,000) is one second.
 * Ordering and equality use only the raw int.
 */
public class TimeValue implements Comparable
{
	/**
	 * The sentinels are ordinary raw values, so by raw value they order as -infinity < finite
	 * values < +infinity < indefinite.
	 */
	public static final TimeValue INDEFINITE = new TimeValue(Integer.MAX_VALUE - 1);
	/**
	 * Every check uses equals, so any value whose raw int lands on a sentinel counts as that
	 * sentinel.
	 */
	public static final TimeValue POSITIVE_INFINITY = new TimeValue(Integer.MAX_VALUE - 2);
	public static final TimeValue NEGATIVE_INFINITY = new TimeValue(Integer.MIN_VALUE);
	public static final TimeValue ZERO = new TimeValue(0);
	/**
	 * 25,000 raw units is 0.25 seconds; HALF is 0.5, ONE is 1 and TWO is 2.
	 */
	public static final TimeValue QUARTER = new TimeValue(25 * 1000);
	public static final TimeValue HALF = new TimeValue(50 * 1000);
	public static final TimeValue ONE = new TimeValue(100 * 1000);
	public static final TimeValue TWO = new TimeValue(200 * 1000);
	/**
	 * This is final and there are no setters, so every instance is immutable.
	 */
	private final int value;
	
	/**
	 * Constructor.
	 * 
	 * @param value the raw value.
	 */
	TimeValue(int value) {
		// The constructor calls normalize, so a subclass's clamping applies to every value it
		// stores.
		this.value = normalize(value);
	}

	/** @return the raw value. */
	public int getRawValue() {
		return this.value;
	}
	
	/** @return the value in milliseconds, 100 raw units each. */
	public double getMilliseconds() {
		// Raw divided by 100; for example, raw 250,000 gives 2500.0.
		return this.value / 100.0;
	}
	
	/** @return returns the time value in seconds. */
	public double getSeconds() {
		// For example, raw 150,000 gives 1.5.
		return this.value / (100.0 * 1000);
	}
	
	/** @return true if this is indefinite. */
	public boolean isIndefinite() {
    // Any TimeValue, subclass or not, whose raw value equals the sentinel's counts as indefinite.
    return equals(INDEFINITE);
	}
	
	/** @return true if this is definite. */
	public boolean isDefinite() {
    // The infinities count as definite too.
    return !isIndefinite();
	}
	
	/** @return true if this is the positive infinity. */
	public boolean isPositiveInfinity() {
    return equals(POSITIVE_INFINITY);
	}
	
	/** @return true if this is the negative infinity. */
	public boolean isNegativeInfinity() {
    return equals(NEGATIVE_INFINITY);
	}
	
	/** @return true if this is either positive or negative infinity. */
	public boolean isInfinite() {
    // INDEFINITE is not infinite here.
    return isPositiveInfinity() || isNegativeInfinity();
	}
	
	/** @return true if this is 0. */
	public boolean isZero() {
    return equals(ZERO);
	}
	
	/** @return true if this is 1. */
	public boolean isOne() {
    return equals(ONE);
	}
	
	/** @return true if this is positive, should be more than 0. */
	public boolean isPositive() {
		// Uses only the sign of the raw value, so INDEFINITE and +infinity count as positive.
		return this.value > 0;
	}
	
	/** @return true if this is negative, should be less than 0. */
	public boolean isNegative() {
		// NEGATIVE_INFINITY counts as negative.
		return this.value < 0;
	}
	
	/**
	 * Checks if this is greater than the v
	 * @param v
	 * @return
	 */
	public boolean isGreaterThan(final TimeValue v) {
		// By raw order, INDEFINITE is greater than +infinity.
		return difference(v) > 0;
	}
	
	/**
	 * Checks if this is less than the v
	 * @param v
	 * @return
	 */
	public boolean isLessThan(final TimeValue v) {
		return difference(v) < 0;
	}
	
	/**
	 * Returns the plus instance of the two.
	 * 
	 * @param v a {@link TimeValue} to plus.
	 * @return the plus instance of them.
	 */
	public TimeValue plus(TimeValue v) {
		// A null argument throws IllegalArgumentException.
		return TimeValue.add(this, v);
	}
	
	/**
	 * Returns the minus instance of the two.
	 * 
	 * @param v a {@link TimeValue} to minus.
	 * @return the minus instance of them.
	 */
	public TimeValue minus(TimeValue v) {
		return TimeValue.subtract(this, v);
	}
	
	/**
	 * Returns seconds times v as a double, not an TimeValue; for example, ONE.scaleBy(3) gives 3.0.
	 */
	public double scaleBy(int v) {
		return getSeconds() * v;
	}
	
	/**
	 * For example, HALF.scaleBy(0.5) gives 0.25.
	 */
	public double scaleBy(double v) {
		return getSeconds() * v;
	}
	
	/** Normalizes the given value. */
	protected int normalize(int v) {
		// This runs from the constructor, so an override sees its own subclass's fields still
		// unset.
		return v;
	}
	
	/** @return the ratio of this value to v; for example, HALF divided by TWO gives 0.25. */
	public double divide(TimeValue v) {
		// The division is in double, so dividing by ZERO gives Infinity or NaN rather than
		// throwing. Sentinels divide by their raw ints.
		return (double) this.value / v.value;
	}
	
	public int difference(TimeValue v) {
		// Compared in long, so the sentinels at the int limits keep their order.
		return Long.signum((long) this.value - v.value);
	}
	
	/** @return true if the other object is an {@link TimeValue} with the same value. */
	public boolean equals(Object o) {
		// Compares only raw values, so instances of different subclasses with the same raw value
		// are equal.
		if (o instanceof TimeValue) {
			return this.value == ((TimeValue)o).value;
		} else {
			return false;
		}
	}

	/** @return the raw value, so equal values hash alike. */
	public int hashCode() {
		// Hashing the raw value matches equals.
		return this.value;
	}

	/** @return the textual representation. */
	public String toString() {
		if(isIndefinite()) {
			return "indefinite";
		} else if(isPositiveInfinity()) {
			return "+infinity";
		} else if(isNegativeInfinity()) {
			return "-infinity";
		} else {
			// A finite value prints in seconds, for example "1.5".
			return String.valueOf(getSeconds());
		}
	}

	// ///////////////////////////////////////
	// static factory
	// ///////////////////////////////////////
	
	/**
	 * Returns the {@link TimeValue} instance of the given raw value.
	 * 
	 * @param v a raw time value.
	 * @return the {@link TimeValue} instance of the given raw value.
	 */
	public static TimeValue of(long v) {
		// Returns shared constants for these raw values and a new base TimeValue otherwise. Results
		// are never a subclass, so no subclass clamping is applied.
		if (INDEFINITE.value == v) {
			return INDEFINITE;
		} else if(ONE.value == v) {
			return ONE;
		} else if(TWO.value == v) {
			return TWO;
		} else if(HALF.value == v) {
			return HALF;
		} else if(QUARTER.value == v) {
			return QUARTER;
		} else if (ZERO.value == v) {
			return ZERO;
		} else {
			// The cast keeps only the low 32 bits, so longs outside the int range wrap; for
			// example, 2^31 becomes Integer.MIN_VALUE, which is -infinity.
			return new TimeValue((int) v);
		}
	}
	
	/**
	 * Returns the value for the given seconds. 
	 * 
	 * @param secs the time seconds.
	 * @return the time value object.
	 */
	public static TimeValue ofSeconds(double secs) {
		// Rounds seconds to raw units; for example, 1.5 gives 150,000 and 0.000004 gives 0.
		return of((int) Math.round(secs * (100 * 1000)));
	}
	
	/**
	 * Returns the value for the given milliseconds.
	 * 
	 * @param millis the time in milliseconds.
	 * @return the time value object.
	 */
	public static TimeValue fromMillis(long millis) {
		// For example, 1500 ms gives 1.5 s, raw 150,000, and 1 ms gives raw 100.
		return ofSeconds(millis / 1000d);
	}
	
	/**
	 * Returns the {@link TimeValue} instance of the given string.
	 * 
	 * @param s a string to be parsed. The string should be
	 *          in or been converted to the seconds time unit.
	 * @return the {@link TimeValue} instance of the given string..
	 * @throws IllegalArgumentException if the given string is
	 *                                  not appropriate value.
	 */
	public static TimeValue parse(String s) {
		// Parses through float, so about seven significant digits survive. Malformed text throws
		// NumberFormatException, a subclass of IllegalArgumentException.
		return ofSeconds(Float.valueOf(s).floatValue());
	}
	
	/**
	 * Adds the values and returns the {@link TimeValue} instance of the result.
	 * 
	 * @param one a value to be added
	 * @param another a value to be added.
	 * @return the {@link TimeValue} instance of the result.
	 * @throws IllegalArgumentException if either argument is <tt>null</tt>.
	 */
	public static TimeValue add(TimeValue one, TimeValue another) {
		// The null check comes before any sentinel test.
		requireNonNull(one, another);

		// +infinity plus -infinity gives ZERO, an infinite operand gives its infinity, and an
		// indefinite one gives INDEFINITE.
		if (one.isInfinite() && another.isInfinite() && !sameSign(one, another)) {
			return ZERO;
		} else if (one.isPositiveInfinity() || another.isPositiveInfinity()) {
			// Infinities are tested before INDEFINITE, so +infinity plus INDEFINITE gives
			// +infinity.
			return POSITIVE_INFINITY;
		} else if (one.isNegativeInfinity() || another.isNegativeInfinity()) {
			return NEGATIVE_INFINITY;
		} else if (one.isIndefinite() || another.isIndefinite()) {
			return INDEFINITE;
		} else {
			// Example: HALF plus QUARTER gives raw 75,000, a new TimeValue; ONE plus ONE gives the
			// shared TWO.
			return TimeValue.of(one.value + another.value);
		}
	}
	
	/**
	 * Subtracts the values and returns the {@link TimeValue} instance of the result.
	 * 
	 * @param one the value to subtract from.
	 * @param another the value to be subtracted.
	 * @return the {@link TimeValue} instance of the result.
	 * @throws IllegalArgumentException if either argument is <tt>null</tt>.
	 */
	public static TimeValue subtract(TimeValue one, TimeValue another) {
		requireNonNull(one, another);

		// Two infinities of the same sign subtract to ZERO; an indefinite operand gives INDEFINITE.
		if (one.isInfinite() && another.isInfinite() && sameSign(one, another)) {
			return ZERO;
		} else if (one.isPositiveInfinity() || another.isNegativeInfinity()) {
			// Also ahead of the INDEFINITE test, so INDEFINITE minus -infinity gives +infinity.
			return POSITIVE_INFINITY;
		} else if (one.isNegativeInfinity() || another.isPositiveInfinity()) {
			return NEGATIVE_INFINITY;
		} else if (one.isIndefinite() || another.isIndefinite()) {
			return INDEFINITE;
		} else {
			// As in add, the finite result is taken in int, so sums or differences past the int
			// range wrap. A result of Integer.MAX_VALUE - 1 comes back as INDEFINITE.
			return TimeValue.of(one.value - another.value);
		}
	}
	
	private static void requireNonNull(final TimeValue one, final TimeValue another) {
		if (one == null || another == null) {
			// Thrown without a message.
			throw new IllegalArgumentException();
		}
	}
	
	private static boolean sameSign(final TimeValue one, final TimeValue another) {
		// The product is taken in long so that raw values near the int limits cannot overflow. A
		// product of zero counts as not the same sign.
		final long product = (long)one.value * another.value;
		// Only ever called with two infinities, whose product is never zero.
		return (product > 0);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int compareTo(Object o) {
		// Anything other than a TimeValue throws ClassCastException. The order matches equals,
		// since both use the raw value.
		return difference((TimeValue)o);
	}
}
