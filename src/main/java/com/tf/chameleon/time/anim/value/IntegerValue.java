/*
 * Wraps an Integer for int arithmetic, each operation returning a fresh IntegerValue.
 */
package com.tf.chameleon.time.anim.value;

public class IntegerValue extends AnimatedValue {

    public IntegerValue(Integer value) {
        super(value);
    }

    public AnimatableValue add(AnimatableValue other) {
        return of(Integer.valueOf(((Integer) this.value).intValue() + ((Integer) other.getValue()).intValue()));
    }

    public AnimatableValue subtract(AnimatableValue other) {
        return of(Integer.valueOf(((Integer) this.value).intValue() - ((Integer) other.getValue()).intValue()));
    }

    public AnimatableValue scale(double scalar) {
        // The (int) cast truncates toward zero, so 5 * 0.5 gives 2 and -5 * 0.5 gives -2, unlike
        // the rounding in IntPointValue.
        return of(Integer.valueOf((int) (((Integer) this.value).intValue() * scalar)));
    }

    public static IntegerValue of(Integer value) {
        return new IntegerValue(value);
    }
}
