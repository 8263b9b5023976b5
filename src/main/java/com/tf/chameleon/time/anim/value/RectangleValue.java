package com.tf.chameleon.time.anim.value;

import java.awt.geom.Rectangle2D;

/**
 * Base class for animated rectangle values.
 */
public abstract class RectangleValue extends AnimatedValue {

    /**
     * Subclasses fix the concrete Rectangle2D type through their casts.
     */
    protected RectangleValue(Rectangle2D value) {
        super(value);
    }
}
