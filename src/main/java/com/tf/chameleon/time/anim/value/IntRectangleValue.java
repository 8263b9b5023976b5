/*
 * Wraps a java.awt.Rectangle and combines rectangles field by field over x, y, width and height in
 * int arithmetic. Each operation creates a new Rectangle, and the other operand must hold a
 * Rectangle or the cast throws ClassCastException.
 */
package com.tf.chameleon.time.anim.value;

import java.awt.Rectangle;

public class IntRectangleValue extends RectangleValue {

    public IntRectangleValue(Rectangle value) {
        super(value);
    }

    public AnimatableValue add(AnimatableValue other) {
        // Plain int addition, so a sum past Integer.MAX_VALUE wraps as Java int arithmetic does.
        return of(((Rectangle) this.value).x + ((Rectangle) other.getValue()).x, ((Rectangle) this.value).y + ((Rectangle) other.getValue()).y,
                ((Rectangle) this.value).width + ((Rectangle) other.getValue()).width, ((Rectangle) this.value).height + ((Rectangle) other.getValue()).height);
    }

    public AnimatableValue subtract(AnimatableValue other) {
        return of(((Rectangle) this.value).x - ((Rectangle) other.getValue()).x, ((Rectangle) this.value).y - ((Rectangle) other.getValue()).y,
                ((Rectangle) this.value).width - ((Rectangle) other.getValue()).width, ((Rectangle) this.value).height - ((Rectangle) other.getValue()).height);
    }

    public AnimatableValue scale(double scalar) {
        // Each field is rounded half up after scaling, so (5, 5, 3, 3) by 0.5 gives (3, 3, 2, 2).
        return of((int) Math.round(((Rectangle) this.value).x * scalar), (int) Math.round(((Rectangle) this.value).y * scalar), (int) Math
                .round(((Rectangle) this.value).width * scalar), (int) Math.round(((Rectangle) this.value).height * scalar));
    }

    public static IntRectangleValue of(int x, int y, int width, int height) {
        return of(new Rectangle(x, y, width, height));
    }

    public static IntRectangleValue of(Rectangle value) {
        return new IntRectangleValue(value);
    }
}
