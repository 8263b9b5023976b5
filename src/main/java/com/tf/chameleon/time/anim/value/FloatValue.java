/*
 * Wraps a Float for float arithmetic, each operation returning a fresh FloatValue.
 */
package com.tf.chameleon.time.anim.value;

public class FloatValue extends AnimatedValue {

    public FloatValue(Float value) {
        super(value);
    }

    /**
     * {@inheritDoc}
     * <p/>
     * In addition to the default nullness check, checks for a not-a-number value.
     */
    public boolean hasValue() {
        // NaN counts as no value, as in DoubleValue.
        return super.hasValue() && !Float.isNaN(((Float) this.value).floatValue());
    }

    public AnimatableValue add(AnimatableValue other) {
        return of(Float.valueOf(((Float) this.value).floatValue() + ((Float) other.getValue()).floatValue()));
    }

    public AnimatableValue subtract(AnimatableValue other) {
        return of(Float.valueOf(((Float) this.value).floatValue() - ((Float) other.getValue()).floatValue()));
    }

    public AnimatableValue scale(double scalar) {
        // Multiplies in double and casts to float, so rounding to float happens once, after the
        // double product.
        return of(Float.valueOf((float) (((Float) this.value).doubleValue() * scalar)));
    }

    public static FloatValue of(Float value) {
        return new FloatValue(value);
    }
}
