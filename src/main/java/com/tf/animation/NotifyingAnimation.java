package com.tf.animation;

import com.tf.chameleon.time.anim.Easeable;
import com.tf.chameleon.time.anim.TimedElement;
import com.tf.chameleon.util.TimeValue;

import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * A TimedElement sub class which notifies listeners asynchronously.
 */
class NotifyingAnimation extends TimedElement {
    private final List listeners;


    NotifyingAnimation(final Easeable impl, final List listeners) {
        super(impl);
        // A read-only view; listeners added to the Animator's list still show up here.
        this.listeners = Collections.unmodifiableList(listeners);
    }


    // Overrides the begin, repeat, tick and end handlers to notify listeners.

    @Override
    protected void handleBegin() {
        super.handleBegin();
        // Listeners run later on the Swing event thread, never on the timing thread.
        SwingUtilities.invokeLater(new StartNotifier(this));
    }


    @Override
    protected void handleRepeat() {
        super.handleRepeat();
        SwingUtilities.invokeLater(new RepeatNotifier(this));
    }


    @Override
    protected void handleTick(TimeValue elapsed) {
        super.handleTick(elapsed);
        final double progress = computeProgress(elapsed);
        SwingUtilities.invokeLater(new ProgressNotifier(this, progress));
    }


    @Override
    protected void handleEnd(TimeValue atEnd) {
        // The incoming end time is replaced with the clock time since beginTime.
        atEnd = currentTime();
        super.handleEnd(atEnd);
        SwingUtilities.invokeLater(new EndNotifier(this));
    }
    
    
    // computes current time
    private TimeValue currentTime() {
        return getClock().getTime().minus(this.beginTime);
    }
    

    // computes linear progress of the animator
    private double computeProgress(final TimeValue elapsed) {
        // whole
        double progress = progressOverDuration(elapsed);

        // for each duration
        final int index = getIntervalIndex(elapsed);
        // The key time interval holding elapsed; progress is measured within it instead of over
        // the whole run.
        final TimeValue start = getKeyTime(index);
        final TimeValue end = getKeyTime(index + 1);

        if (start != null && end != null) {
            final TimeValue section = end.minus(start);
            // E.g. keys at 200 and 600 ms with elapsed 400 ms give 0.5 for that interval.
            progress = elapsed.minus(start).divide(section);
        }

        // clamp to [0, 1]
        return Math.max(0, Math.min(progress, 1.0d));
    }
    

    // computes progress over the whole duration
    private double progressOverDuration(final TimeValue elapsed) {
        // Fallback when no interval bounds exist; e.g. 250 ms of 1000 ms gives 0.25.
        return elapsed.divide(getSimpleDuration());
    }
    

    // for package scope utility, to get listener list.

    
    static List getListeners(final NotifyingAnimation instance) {
        return instance.listeners;
    }
}
