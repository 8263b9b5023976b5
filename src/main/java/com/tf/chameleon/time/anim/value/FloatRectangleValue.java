/*
 * Wraps a Rectangle2D.Float and combines rectangles field by field over x, y, width and height in
 * float precision, returning a new rectangle each time. It keeps the inherited hasValue, so only
 * null counts as missing and NaN fields do not.
 */
package com.tf.chameleon.time.anim.value;

import java.awt.geom.Rectangle2D;

public class FloatRectangleValue extends RectangleValue {

    public FloatRectangleValue(Rectangle2D.Float value) {
        super(value);
    }

    public AnimatableValue add(AnimatableValue other) {
        // Other must hold a Rectangle2D.Float or the cast throws ClassCastException; float plus
        // float stays float, so the float overload of of is chosen.
        return of(((Rectangle2D.Float) this.value).x + ((Rectangle2D.Float) other.getValue()).x,
                ((Rectangle2D.Float) this.value).y + ((Rectangle2D.Float) other.getValue()).y,
                ((Rectangle2D.Float) this.value).width + ((Rectangle2D.Float) other.getValue()).width,
                ((Rectangle2D.Float) this.value).height + ((Rectangle2D.Float) other.getValue()).height);
    }

    public AnimatableValue subtract(AnimatableValue other) {
        return of(((Rectangle2D.Float) this.value).x - ((Rectangle2D.Float) other.getValue()).x,
                ((Rectangle2D.Float) this.value).y - ((Rectangle2D.Float) other.getValue()).y,
                ((Rectangle2D.Float) this.value).width - ((Rectangle2D.Float) other.getValue()).width,
                ((Rectangle2D.Float) this.value).height - ((Rectangle2D.Float) other.getValue()).height);
    }

    public AnimatableValue scale(double scalar) {
        // Each float field times the double scalar is a double, hence the casts back; (2, 4, 6, 8)
        // by 0.5 gives (1, 2, 3, 4).
        return of((float) (((Rectangle2D.Float) this.value).x * scalar), (float) (((Rectangle2D.Float) this.value).y * scalar),
                (float) (((Rectangle2D.Float) this.value).width * scalar), (float) (((Rectangle2D.Float) this.value).height * scalar));
    }

    public static FloatRectangleValue of(float x, float y, float width, float height) {
        return of(new Rectangle2D.Float(x, y, width, height));
    }

    public static FloatRectangleValue of(Rectangle2D.Float value) {
        return new FloatRectangleValue(value);
    }
}
