package com.tf.animation;

import java.util.List;

/**
 * A set of Runnables notify owner's listener with the corresponding method,
 * i.e. onStart(), onRepeat(), onProgress(double), onEnd(), resp.
 */

class EndNotifier implements Runnable {
    final NotifyingAnimation owner;


    EndNotifier(final NotifyingAnimation owner) {
        this.owner = owner;
    }


    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // Runs on the event thread after the end was handled by the timer.
        final List listeners = NotifyingAnimation.getListeners(this.owner);
        for (final Object element : listeners) {
            ((AnimationListener)element).onEnd();
        }
    }

}
