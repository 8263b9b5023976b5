package com.tf.animation;

import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.time.FillMode;
import com.tf.chameleon.time.anim.impl.EasedAnimation;
import com.tf.chameleon.util.TimeValue;

import java.beans.IntrospectionException;

/**
 * An animator can change a property of a bean.
 */
public class PropertyAnimator extends Animator {
    private final SpaceNode accessor;


    /**
     * Constructs an instance for the given target, property name, duration and
     * value. Symmetrical acc/dec are set as default.
     */
    public PropertyAnimator(final Object target, final String property,
            final long duration, final Object value) {
        // With one value the single duration is both first and last key time, so a nonzero
        // duration adds a null start value read from the bean.
        this(target, property, new long[] { duration, }, new Object[] { value, });
    }


    /**
     * Constructs an instance for the given target, property name, duration and
     * value. Symmetrical acc/dec are set as default.
     */
    public PropertyAnimator(final Object target, final String property,
            final long duration, final Object from, final Object to) {
        // Key times 0 and duration give fractions 0.0 and 1.0 for from and to.
        this(target, property, new long[] { 0, duration }, new Object[] { from, to, });
    }


    /**
     * Constructs an instance for the given target, property name, duration and
     * values. Symmetrical acc/dec are set as default.
     */
    public PropertyAnimator(final Object target, final String property,
            final long[] durations, final Object[] values) {
        this(target, property, durations, values, true);
    }


    /**
     * Constructs an instance for the given target, property name, duration and
     * values. if useDefaultEasing is false, acceleration and deceleration are
     * set to zero. this means animation does ease with linear interpolation.
     */
    public PropertyAnimator(final Object target, final String property,
            final long[] durations, final Object[] values, final boolean useDefaultEasing) {
        // createImpl validates arguments before any listener or easing is set up.
        super(createImpl(target, property, durations, values), useDefaultEasing);

        SpaceNode acc = null;
        try {
            acc = new BeanPropertyAccessor(target, property);
        } catch (final IntrospectionException e) {
            // An unknown or unusable property name becomes IllegalArgumentException; the cause is
            // dropped.
            throw new IllegalArgumentException();
        }
        this.accessor = acc;
    }

    // implementation

    
    @Override
    protected com.tf.chameleon.Mapper createValueFunction() {
        // The accessor itself, not a value, is handed back for every input.
        return new ConstantValueSource(this.accessor);
    }
    
    // creates the implementing EasedAnimation

    private static EasedAnimation createImpl(final Object target, final String property,
            final long[] durations, final Object[] values) {
        if (target == null || property == null || durations == null || values == null
                || durations.length == 0 || values.length == 0) {
            throw new IllegalArgumentException();
        }

        final EasedAnimation animation = new EasedAnimation(null, null);
        // Extra entries in the longer array are ignored.
        final int length = Math.min(durations.length, values.length);
        // The last used duration is the total; key times are fractions of it, e.g. durations {0,
        // 500, 1000} give 0.0, 0.5, 1.0. A total of 0 gives a division by zero.
        final long total = durations[length - 1];

        // Key times must start at 0, so a null value is inserted there;
        // BeanPropertyAccessor.makeValue replaces null with the current property value.
        if (durations[0] != 0) {
            animation.addKeyTime(TimeValue.ZERO);
            animation.addValue(null);
        }

        for (int i = 0; i < length; i++) {
            // Durations are absolute times from the start, not lengths of each step.
            animation.addKeyTime(TimeValue.ofSeconds((double) durations[i] / total));
            animation.addValue(values[i]);
        }

        animation.setDuration(TimeValue.fromMillis(total));
        animation.addTarget(target);
        animation.setAttributeName(property);
        animation.setFillMode(FillMode.HOLD);

        return animation;
    }

}
