/*
 * Wraps a Long for long arithmetic, each operation returning a fresh LongValue.
 */
package com.tf.chameleon.time.anim.value;

public class LongValue extends AnimatedValue {
    public LongValue(Long value) {
        super(value);
    }

    /**
     * Other must wrap a Long; an Integer there throws ClassCastException.
     */
    public AnimatableValue add(AnimatableValue other) {
        return of(Long.valueOf(((Long) this.value).longValue() + ((Long) other.getValue()).longValue()));
    }

    public AnimatableValue subtract(AnimatableValue other) {
        return of(Long.valueOf(((Long) this.value).longValue() - ((Long) other.getValue()).longValue()));
    }

    public AnimatableValue scale(double scalar) {
        // Scales through double and then truncates toward zero, so 7 * 0.5 = 3.5 gives 3.
        return of(Long.valueOf((long) (((Long) this.value).doubleValue() * scalar)));
    }

    public static LongValue of(Long value) {
        return new LongValue(value);
    }
}
