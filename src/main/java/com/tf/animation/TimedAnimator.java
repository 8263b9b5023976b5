package com.tf.animation;

import com.tf.chameleon.time.FillMode;
import com.tf.chameleon.time.anim.impl.EasedAnimation;
import com.tf.chameleon.util.TimeValue;

/**
 * A simple animator with a given listener and a given duration. See also
 * setters in the super class.
 */
public class TimedAnimator extends Animator {

    /**
     * Constructs an instance for the given listener and duration. Symmetrical
     * acc/dec are set as default. Same as
     * TimedAnimator(listener, duration, true).
     */
    public TimedAnimator(final AnimationListener listener, final long duration) {
        this(listener, duration, true);
    }


    /**
     * Constructs an instance for the given listener and duration. If
     * useDefaultEasing is true, symmetrical default acceleration and
     * deceleration are set.
     */
    public TimedAnimator(final AnimationListener listener, final long duration,
            final boolean useDefaultEasing) {
        // The animation only runs 0.0 to 1.0; listeners turn progress into real effects.
        super(createImpl(duration), useDefaultEasing);
        addListener(listener);
    }


    // creates the implementing EasedAnimation

    private static EasedAnimation createImpl(final long duration) {
        // No target or attribute; values reach callers only via onProgress.
        final EasedAnimation animation = new EasedAnimation(null, null);
        animation.setStartValue(Double.valueOf(0.0d));
        animation.setEndValue(Double.valueOf(1.0d));
        animation.setDuration(TimeValue.fromMillis(duration));
        // HOLD keeps the final value after the duration ends.
        animation.setFillMode(FillMode.HOLD);
        return animation;
    }

}
