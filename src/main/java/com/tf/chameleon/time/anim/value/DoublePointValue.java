/*
 * Wraps a Point2D.Double so points can be added, subtracted and scaled coordinate by coordinate.
 * Each operation builds a new Point2D.Double through of, leaving both operands' points untouched.
 * The other operand must hold a Point2D.Double, or the cast throws ClassCastException.
 */
package com.tf.chameleon.time.anim.value;

import java.awt.geom.Point2D;

public class DoublePointValue extends PointValue {

    public DoublePointValue(Point2D.Double value) {
        super(value);
    }

    /**
     * {@inheritDoc}
     * <p/>
     * In addition to the default nullness check, checks for a not-a-number value on each coordinate.
     */
    public boolean hasValue() {
        // A non-null point such as (2.0, NaN) still reports no value, because either NaN
        // coordinate fails the check.
        return super.hasValue() && !Double.isNaN(((Point2D.Double) this.value).x) && !Double.isNaN(((Point2D.Double) this.value).y);
    }

    public AnimatableValue add(AnimatableValue other) {
        return of(((Point2D.Double) this.value).x + ((Point2D.Double) other.getValue()).x,
                ((Point2D.Double) this.value).y + ((Point2D.Double) other.getValue()).y);
    }

    public AnimatableValue subtract(AnimatableValue other) {
        return of(((Point2D.Double) this.value).x - ((Point2D.Double) other.getValue()).x,
                ((Point2D.Double) this.value).y - ((Point2D.Double) other.getValue()).y);
    }

    public AnimatableValue scale(double scalar) {
        // Each coordinate is multiplied on its own, so (4.0, -2.0) scaled by 0.5 gives (2.0,
        // -1.0).
        return of((((Point2D.Double) this.value).x * scalar), (((Point2D.Double) this.value).y * scalar));
    }

    public static DoublePointValue of(double x, double y) {
        return of(new Point2D.Double(x, y));
    }

    public static DoublePointValue of(Point2D.Double value) {
        return new DoublePointValue(value);
    }
}
