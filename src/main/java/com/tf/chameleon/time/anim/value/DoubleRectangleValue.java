/*
 * Wraps a Rectangle2D.Double and combines rectangles field by field over x, y, width and height,
 * returning a new rectangle each time. Unlike the double point and scalar types, it keeps the
 * inherited hasValue, so a rectangle with NaN fields still counts as having a value.
 */
package com.tf.chameleon.time.anim.value;

import java.awt.geom.Rectangle2D;

public class DoubleRectangleValue extends RectangleValue {

    public DoubleRectangleValue(Rectangle2D.Double value) {
        super(value);
    }

    /**
     * Other must hold a Rectangle2D.Double or the cast throws ClassCastException; for example (1,
     * 2, 3, 4) plus (10, 10, 1, 1) gives (11, 12, 4, 5).
     */
    public AnimatableValue add(AnimatableValue other) {
        return of(((Rectangle2D.Double) this.value).x + ((Rectangle2D.Double) other.getValue()).x,
                ((Rectangle2D.Double) this.value).y + ((Rectangle2D.Double) other.getValue()).y,
                ((Rectangle2D.Double) this.value).width + ((Rectangle2D.Double) other.getValue()).width,
                ((Rectangle2D.Double) this.value).height + ((Rectangle2D.Double) other.getValue()).height);
    }

    public AnimatableValue subtract(AnimatableValue other) {
        return of(((Rectangle2D.Double) this.value).x - ((Rectangle2D.Double) other.getValue()).x,
                ((Rectangle2D.Double) this.value).y - ((Rectangle2D.Double) other.getValue()).y,
                ((Rectangle2D.Double) this.value).width - ((Rectangle2D.Double) other.getValue()).width,
                ((Rectangle2D.Double) this.value).height - ((Rectangle2D.Double) other.getValue()).height);
    }

    /**
     * Scales the size as well as the corner, so 0.5 turns (2, 4, 6, 8) into (1, 2, 3, 4); a
     * negative scalar yields negative width and height.
     */
    public AnimatableValue scale(double scalar) {
        return of((((Rectangle2D.Double) this.value).x * scalar), (((Rectangle2D.Double) this.value).y * scalar),
                (((Rectangle2D.Double) this.value).width * scalar), (((Rectangle2D.Double) this.value).height * scalar));
    }

    public static DoubleRectangleValue of(double x, double y, double width, double height) {
        return of(new Rectangle2D.Double(x, y, width, height));
    }

    public static DoubleRectangleValue of(Rectangle2D.Double value) {
        return new DoubleRectangleValue(value);
    }
}
