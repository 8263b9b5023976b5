/*
 * Wraps an EasedAnimation and turns its delay, duration, repeat count and easing into plain
 * milliseconds and numbers, reading and writing them directly on the wrapped object. Listeners
 * collect in a list. On the first start, the list and the animation are wrapped in a
 * NotifyingAnimation, which is combined with the value function from createValueFunction and the
 * resolution to build the Timegraph player. Later start, pause, resume and stop calls all go to
 * that one player, and pause, resume and stop do nothing before the first start.
 */
package com.tf.animation;

import com.tf.chameleon.Mapper;
import com.tf.chameleon.time.EasingFunction;
import com.tf.chameleon.time.TimeContainer;
import com.tf.chameleon.time.Timegraph;
import com.tf.chameleon.time.anim.impl.EasedAnimation;
import com.tf.chameleon.util.TimeValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class for all animators.
 */
public abstract class Animator {
    /**
     * Default number passed to Timegraph as resolution when no setter call changes it.
     */
    private static final int DEFAULT_RESOLUTION = 20;
    /**
     * Holds every timing and easing setting; the getters and setters go straight to it, so
     * settings made before the first start are in place when the player is built.
     */
    private final EasedAnimation impl;
    /**
     * Shared with the NotifyingAnimation as an unmodifiable view, so listeners added or removed
     * later are still seen by the notifiers.
     */
    private final List listeners;
    /**
     * Stays null until the first start; pause, resume, stop and isRunning all test for that.
     */
    private Timegraph player;

    private int resolution = DEFAULT_RESOLUTION;

    // subclass constructors

    
    protected Animator(final EasedAnimation impl) {
        this(impl, true);
    }
    

    /**
     * Constructs an Animator instance wrapping the given EasedAnimation
     * instance. If useDefaultEasing is true, symmetrical default acceleration
     * and deceleration are set.
     */
    protected Animator(final EasedAnimation impl, final boolean useDefaultEasing) {
        // Assigned before the easing setters run, because getEasing reads and may install the
        // easing on this object.
        this.impl = impl;
        this.listeners = new ArrayList(2);
        if (useDefaultEasing) {
            // With 0.5 for both, acceleration reads back as 0.5 and deceleration, stored as the
            // control point 1 - 0.5, also reads back as 0.5.
            setAcceleration(0.5d);
            setDeceleration(0.5d);
        }
        // Added on every animator so that the player pauses when the end notification arrives; it
        // comes ahead of any listener a subclass constructor adds.
        addListener(new StopOnEndListener(this));
    }


    // accessor to the wrapped animation

    
    protected EasedAnimation getImpl() {
        return this.impl;
    }
    

    // attribute accessors

    
    public long getDelay() {
        long delay = 0;
        final List begins = this.impl.getBeginEvents();
        if (begins != null && !begins.isEmpty()) {
            // Only the first begin event counts, and its millisecond offset is converted to a long
            // by the cast; with no begin events the delay is 0.
            delay = (long) ((com.tf.chameleon.time.TimeOffset)begins.get(0)).getOffset().getMilliseconds();
        }
        return delay;
    }
    

    public long getDuration() {
        final TimeValue duration = this.impl.getDuration();
        // An unset duration reads as 0 ms.
        return duration != null ? (long) duration.getMilliseconds() : 0;
    }


    public double getRepeatCount() {
        final TimeValue count = (TimeValue) this.impl.getRepeatCount();
        // An unset repeat count reads as 1.0; the count is kept as the seconds of a TimeValue,
        // matching setRepeatCount.
        return count != null ? count.getSeconds() : 1.0d;
    }


    public double getAcceleration() {
        final EaseCurve easing = getEasing(false);
        // Passing false means reading never creates an easing; with none set, 0.0 is returned.
        return easing != null ? EaseCurve.getAcceleration(easing) : 0.0d;
    }


    public double getDeceleration() {
        final EaseCurve easing = getEasing(false);
        return easing != null ? EaseCurve.getDeceleration(easing) : 0.0d;
    }


    public int getResolution() {
        return this.resolution;
    }


    // attribute setters

    
    public void setDelay(final long delay) {
        // clear begin and set the delay
        final List begins = this.impl.getBeginEvents();
        // Clearing first leaves a single begin event, so getDelay, which reads only the first one,
        // returns exactly this delay.
        if (begins != null) {
            begins.clear();
        }
        this.impl.addBeginEvent(new com.tf.chameleon.time.TimeOffset(TimeValue.fromMillis(delay)));
    }
    

    public void setDuration(final long duration) {
        this.impl.setDuration(TimeValue.fromMillis(duration));
    }


    public void setRepeatCount(final double repeatCount) {
        this.impl.setRepeatCount(TimeValue.ofSeconds(repeatCount));
    }


    public void setAcceleration(final double value) {
        // Passing true creates and installs an EaseCurve if the animation has no easing yet.
        final EaseCurve easing = getEasing(true);
        EaseCurve.setAcceleration(easing, value);
    }


    public void setDeceleration(final double value) {
        final EaseCurve easing = getEasing(true);
        EaseCurve.setDeceleration(easing, value);
    }


    public void setResolution(final int resolution) {
        this.resolution = resolution;
    }


    public void addListener(final AnimationListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }


    public void removeListener(final AnimationListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }


    // timing operations

    
    public void start() {
        // The player is built only once and later starts reuse it, so changes to resolution or the
        // value function after the first start do not reach it.
        if (this.player == null) {
          this.player = createPlayer();
        }
        this.player.start();
    }


    public void pause() {
        if (this.player != null) {
            this.player.pause();
        }
    }


    public void resume() {
        if (this.player != null) {
            this.player.resume();
        }
    }


    public void stop() {
        if (this.player != null) {
            this.player.stop();
        }
    }


    public boolean isRunning() {
        // Returns false before the first start, since no player exists yet.
        return this.player != null && this.player.isRunning();
    }


    // safe creation methods for subclassing

    
    protected Timegraph createPlayer() {
        // Builds the timer first, then the value function; the base class passes a null Mapper
        // unless a subclass overrides createValueFunction.
        final TimeContainer timer = createTimer();
        final Mapper mapper = createValueFunction();
        // The last argument, 1.0, is passed to Timegraph as given.
        return new Timegraph(timer, mapper, this.resolution, 1.0d);
    }
    

    protected TimeContainer createTimer() {
        // Passes the live listener list, which NotifyingAnimation wraps as unmodifiable.
        return new NotifyingAnimation(getImpl(), this.listeners);
    }


    protected Mapper createValueFunction() {
        // nothing by default.
        return null;
    }


    protected EaseCurve getEasing(final boolean forceCreate) {
        EasingFunction easing = this.impl.getEasing();
        // An EaseCurve is created only when asked for and none exists; an existing easing is
        // returned as it is, cast to EaseCurve.
        if (easing == null && forceCreate) {
            easing = new EaseCurve();
            this.impl.setEasing(easing);
        }
        return (EaseCurve)easing;
    }

    // object overrides

    
    @Override
    public String toString() {
        // Built from the getters, which call getEasing(false), so producing this string never
        // creates an easing.
        final StringBuilder buf = new StringBuilder();
        buf.append("<animator");
        buf.append(" id=\"").append(this.hashCode()).append("\"");
        buf.append(" class=\"").append(this.getClass().getName()).append("\"");
        buf.append(" delay=\"").append(this.getDelay()).append("ms\"");
        buf.append(" duration=\"").append(this.getDuration()).append("ms\"");
        buf.append(" repeatCount=\"").append(this.getRepeatCount()).append("\"");
        buf.append(" acceleration=\"").append(this.getAcceleration()).append("\"");
        buf.append(" deceleration=\"").append(this.getDeceleration()).append("\"");
        buf.append(" resolution=\"").append(this.getResolution()).append("\"");
        buf.append(" />");
        return buf.toString();
    }

}
