/*
 * Keeps one mutable wrapped value that subclasses read through the protected field; hasValue is
 * false only for null, and subclasses may narrow it further.
 */
package com.tf.chameleon.time.anim.value;

public abstract class AnimatedValue implements AnimatableValue {

    protected Object value;

    public AnimatedValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean hasValue() {
        return this.value != null;
    }

    public String toString() {
        return "AnimatedValue(" + value.toString() + ')';
    }
}
