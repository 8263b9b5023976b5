/*
 * Wraps a java.awt.Point and combines points coordinate by coordinate in int arithmetic, returning
 * a new Point each time.
 */
package com.tf.chameleon.time.anim.value;

import java.awt.Point;

public class IntPointValue extends PointValue {

    public IntPointValue(Point value) {
        super(value);
    }

    public AnimatableValue add(AnimatableValue other) {
        return of(((Point) this.value).x + ((Point) other.getValue()).x, ((Point) this.value).y + ((Point) other.getValue()).y);
    }

    public AnimatableValue subtract(AnimatableValue other) {
        return of(((Point) this.value).x - ((Point) other.getValue()).x, ((Point) this.value).y - ((Point) other.getValue()).y);
    }

    public AnimatableValue scale(double scalar) {
        // Math.round rounds half up, so (3, -3) scaled by 0.5 gives (2, -1); IntegerValue
        // truncates instead.
        return of((int) Math.round(((Point) this.value).x * scalar), (int) Math.round(((Point) this.value).y * scalar));
    }

    public static IntPointValue of(int x, int y) {
        return of(new Point(x, y));
    }

    public static IntPointValue of(Point value) {
        return new IntPointValue(value);
    }
}
