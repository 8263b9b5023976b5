package com.tf.chameleon.time.anim.value;

import com.tf.chameleon.Log;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Returns default {@code AnimatedValue} objects appropriate for a given object.
 * <p/>
 * The following types are not convertible using the factory: Object, StringBuilder, StringBuffer, Array, Class
 */
public final class AnimatedValueFactory {

    /**
     * Maps exact wrapped classes to value classes. It is filled only by the static block and is
     * not synchronized.
     */
    private static Map valueTypes = new HashMap(16);

    static {
        register(Boolean.class, BooleanValue.class);

        register(Integer.class, IntegerValue.class);
        register(Long.class, LongValue.class);
        register(Short.class, ShortValue.class);

        register(Float.class, FloatValue.class);
        register(Double.class, DoubleValue.class);

        register(String.class, StringValue.class);

        // The Point2D subclasses are registered one by one, so a plain Point2D subclass outside
        // these three finds no entry.
        register(Point.class, IntPointValue.class);
        register(Point2D.Float.class, FloatPointValue.class);
        register(Point2D.Double.class, DoublePointValue.class);

        register(Rectangle.class, IntRectangleValue.class);
        register(Rectangle2D.Float.class, FloatRectangleValue.class);
        register(Rectangle2D.Double.class, DoubleRectangleValue.class);
    }

    private AnimatedValueFactory() {
    }

    /**
     * Creates the appropriate {@code AnimatableValue} object for a given object, if its type or one of its superclasses
     * is supported, or returns the object itself, cast to an {@code AnimatableValue}, if it already is one.
     *
     * @param object the object for which to return the animated value
     * @return the animated value for the object, the object itself if it already is one, or null
     */
    public static AnimatableValue create(Object object) {
        // Stays null for null input, unregistered types and failed construction.
        AnimatableValue animatable = null;

        if (object != null) {
            if (object instanceof AnimatableValue) {
                animatable = (AnimatableValue) object;
            } else {
                Class type = object.getClass();
                Class animated;

                // walk up the class hierarchy until a registered type is found
                do {
                    // The lookup uses the exact class first, then each superclass, so a Rectangle
                    // subclass maps to IntRectangleValue.
                    animated = (Class) valueTypes.get(type);
                } while (animated == null && (type = type.getSuperclass()) != null);

                if (animated != null) {
                    try {
                        // The constructor is looked up by the matched registered type, not by the
                        // runtime class. getConstructor finds only public constructors.
                        Constructor ctor = animated.getConstructor(new Class[]{type});
                        animatable = (AnimatableValue) ctor.newInstance(new Object[]{object});
                    } catch (Exception ex) {
                        // Failures are logged and swallowed, and the method returns null.
                        Log.logException(ex);
                    }
                } else {
                    Log.info("Failed to create animated value for the type '" + object.getClass() + "'");
                }
            }
        }

        // either null or an animated value object
        return animatable;
    }

    private static void register(Class type, Class animated) {
        valueTypes.put(type, animated);
    }
}
