/*
 * Wraps a Short for short arithmetic, each operation returning a fresh ShortValue.
 */
package com.tf.chameleon.time.anim.value;

public class ShortValue extends AnimatedValue {

    public ShortValue(Short value) {
        super(value);
    }

    public AnimatableValue add(AnimatableValue other) {
        // Short operands promote to int, so the cast is required and wraps: 32767 + 1 becomes
        // -32768.
        return of(Short.valueOf((short) (((Short) this.value).shortValue() + ((Short) other.getValue()).shortValue())));
    }

    public AnimatableValue subtract(AnimatableValue other) {
        return of(Short.valueOf((short) (((Short) this.value).shortValue() - ((Short) other.getValue()).shortValue())));
    }

    public AnimatableValue scale(double scalar) {
        // The product is a double and the cast truncates, so 3 * 0.5 gives 1.
        return of(Short.valueOf((short) (((Short) this.value).shortValue() * scalar)));
    }

    public static ShortValue of(Short value) {
        return new ShortValue(value);
    }
}
