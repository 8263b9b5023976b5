package com.tf.chameleon.time.anim.value;

public class StringValue extends AnimatedValue {

    public StringValue(String value) {
        super(value);
    }

    /**
     * {@inheritDoc}
     * <p/>
     * For {@code String} values, this method is a no-op, returning the current value.
     */
    public AnimatableValue add(AnimatableValue other) {
        // The other value is ignored entirely and may even be null.
        return of((String) this.value);
    }

    /**
     * {@inheritDoc}
     * <p/>
     * For {@code String} values, this method is a no-op, returning the current value.
     */
    public AnimatableValue subtract(AnimatableValue other) {
        return of((String) this.value);
    }

    /**
     * {@inheritDoc}
     * <p/>
     * For {@code String} values, this method is a no-op, returning the current value.
     */
    public AnimatableValue scale(double scalar) {
        // The scalar is ignored, so scaling by 0 still returns the same text.
        return of((String) this.value);
    }

    public static StringValue of(String value) {
        return new StringValue(value);
    }
}
