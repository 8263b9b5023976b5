/*
 * Wraps a Double for plain double arithmetic, each operation returning a fresh DoubleValue and
 * leaving this one unchanged.
 */
package com.tf.chameleon.time.anim.value;

public class DoubleValue extends AnimatedValue {

    public DoubleValue(Double value) {
        super(value);
    }

    /**
     * {@inheritDoc}
     * <p/>
     * In addition to the default nullness check, checks for a not-a-number value.
     */
    public boolean hasValue() {
        // NaN counts as no value, so a DoubleValue holding Double.NaN reports false even though it
        // is non-null.
        return super.hasValue() && !Double.isNaN(((Double) this.value).doubleValue());
    }

    /**
     * Other must wrap a Double; an Integer or Float there throws ClassCastException rather than
     * being converted.
     */
    public AnimatableValue add(AnimatableValue other) {
        return of(Double.valueOf(((Double) this.value).doubleValue() + ((Double) other.getValue()).doubleValue()));
    }

    public AnimatableValue subtract(AnimatableValue other) {
        return of(Double.valueOf(((Double) this.value).doubleValue() - ((Double) other.getValue()).doubleValue()));
    }

    public AnimatableValue scale(double scalar) {
        return of(Double.valueOf(((Double) this.value).doubleValue() * scalar));
    }

    public static DoubleValue of(Double value) {
        return new DoubleValue(value);
    }
}
