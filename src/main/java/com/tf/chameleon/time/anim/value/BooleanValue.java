package com.tf.chameleon.time.anim.value;

public class BooleanValue extends AnimatedValue {

    public BooleanValue(Boolean value) {
        super(value);
    }

    /**
     * {@inheritDoc} This method performs a logical AND on the values.
     */
    public AnimatableValue add(AnimatableValue other) {
        // Both values must be non-null Booleans, or the unboxing throws. Example: true add false
        // gives false.
        return of(Boolean.valueOf(((Boolean) this.value).booleanValue() && ((Boolean) other.getValue()).booleanValue()));
    }

    /**
     * {@inheritDoc} This method performs a logical OR on the values.
     */
    public AnimatableValue subtract(AnimatableValue other) {
        // Subtract is OR, so true subtract false gives true, unlike numeric subtraction.
        return of(Boolean.valueOf(((Boolean) this.value).booleanValue() || ((Boolean) other.getValue()).booleanValue()));
    }

    /**
     * {@inheritDoc} If the scalar is zero, it returns a value of false; otherwise it returns the current value.
     */
    public AnimatableValue scale(double scalar) {
        // Any nonzero scalar, even a negative one or NaN, keeps the current value.
        return of(Boolean.valueOf(((Boolean) this.value).booleanValue() && scalar != 0));
    }

    public static BooleanValue of(Boolean value) {
        return new BooleanValue(value);
    }
}
