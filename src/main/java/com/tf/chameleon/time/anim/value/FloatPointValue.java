/*
 * Wraps a Point2D.Float and combines points coordinate by coordinate in float precision. Each
 * operation builds a new point through of and never changes either operand.
 */
package com.tf.chameleon.time.anim.value;

import java.awt.geom.Point2D;

public class FloatPointValue extends PointValue {

    public FloatPointValue(Point2D.Float value) {
        super(value);
    }

    /**
     * {@inheritDoc}
     * <p/>
     * In addition to the default nullness check, checks for a not-a-number value on each coordinate.
     */
    public boolean hasValue() {
        // Either coordinate being NaN, as in (1f, NaN), makes the point report no value.
        return super.hasValue() && !Float.isNaN(((Point2D.Float) this.value).x) && !Float.isNaN(((Point2D.Float) this.value).y);
    }

    /**
     * Other must hold a Point2D.Float; a Point2D.Double there throws ClassCastException.
     */
    public AnimatableValue add(AnimatableValue other) {
        return of(((Point2D.Float) this.value).x + ((Point2D.Float) other.getValue()).x,
                ((Point2D.Float) this.value).y + ((Point2D.Float) other.getValue()).y);
    }

    public AnimatableValue subtract(AnimatableValue other) {
        return of(((Point2D.Float) this.value).x - ((Point2D.Float) other.getValue()).x,
                ((Point2D.Float) this.value).y - ((Point2D.Float) other.getValue()).y);
    }

    public AnimatableValue scale(double scalar) {
        // The product is computed in double and cast back to float, so x = 3f with scalar 0.5
        // gives 1.5f.
        return of((float) (((Point2D.Float) this.value).x * scalar), (float) (((Point2D.Float) this.value).y * scalar));
    }

    public static FloatPointValue of(float x, float y) {
        return of(new Point2D.Float(x, y));
    }

    public static FloatPointValue of(Point2D.Float value) {
        return new FloatPointValue(value);
    }
}
