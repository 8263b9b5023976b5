package com.tf.chameleon.time.anim.value;

import com.tf.chameleon.util.ArrayTransform;
import com.tf.chameleon.util.TypedFloats;

/**
 * Animatable value type for an array of float values. For add and subtract, the other array must be at least as long
 * as this array after its conversion to the other value's type.
 */
public class FloatArrayValue extends AnimatedValue {

    public FloatArrayValue(TypedFloats value) {
        super(value);
    }

    public AnimatableValue add(AnimatableValue other) {
        // Add and subtract share one path and differ only in the sign used.
        return combine(other, true);
    }

    public AnimatableValue subtract(AnimatableValue other) {
        return combine(other, false);
    }

    public AnimatableValue scale(double scalar) {
        // The result keeps this value's transform; only the floats are scaled.
        TypedFloats values = (TypedFloats) getValue();
        float[] initialFloats = values.getComponents();
        int length = initialFloats.length;
        float[] finalFloats = new float[length];

        for (int i = 0; i < length; i++) {
            float value = initialFloats[i];
            finalFloats[i] = (float) (value * scalar);
        }

        TypedFloats finalValues = new TypedFloats(values.getColorSpace(), finalFloats);
        return new FloatArrayValue(finalValues);
    }

    private AnimatableValue combine(AnimatableValue other, boolean add) {
        // setup initial values
        TypedFloats initialValues = (TypedFloats) this.getValue();
        TypedFloats otherValues = (TypedFloats) other.getValue();

        // setup type enumerations
        ArrayTransform initialTransform = initialValues.getColorSpace();
        ArrayTransform otherTransform = otherValues.getColorSpace();

        // arrays
        float[] initialFloats = initialValues.getComponents();
        float[] otherFloats = otherValues.getComponents();

        // combine transformed
        float[] combinedFloats = transform(initialFloats, initialTransform, otherTransform);
        // The converted length governs the loop. A shorter other array throws
        // ArrayIndexOutOfBoundsException.
        int length = combinedFloats.length;

        // add or subtract the values
        if (add) {
            for (int i = 0; i < length; i++) {
                combinedFloats[i] += otherFloats[i];
            }
        } else {
            for (int i = 0; i < length; i++) {
                combinedFloats[i] -= otherFloats[i];
            }
        }

        // re-transform the combined floats
        combinedFloats = transform(combinedFloats, otherTransform, initialTransform);
        TypedFloats combinedValues = new TypedFloats(initialTransform, combinedFloats);
        return new FloatArrayValue(combinedValues);
    }

    private static float[] transform(float[] floats, ArrayTransform oldType, ArrayTransform newType) {
        return ArrayTransform.transform(floats, oldType, newType);
    }
}
