package com.tf.chameleon.time.anim.value;

import java.awt.geom.Point2D;

/**
 * Base class for animated point values.
 */
public abstract class PointValue extends AnimatedValue {

    /**
     * Subclasses fix the concrete Point2D type through their casts.
     */
    protected PointValue(Point2D value) {
        // The value is passed up unchanged; this class adds no state.
        super(value);
    }
}
