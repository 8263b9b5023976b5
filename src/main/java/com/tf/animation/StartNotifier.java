package com.tf.animation;

import java.util.List;

/**
 * A set of Runnables notify owner's listener with the corresponding method,
 * i.e. onStart(), onRepeat(), onProgress(double), onEnd(), resp.
 */

class StartNotifier implements Runnable {
    final NotifyingAnimation owner;


    StartNotifier(final NotifyingAnimation owner) {
        this.owner = owner;
    }


    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // Runs on the event thread; the list is unmodifiable, so a listener cannot change it
        // during iteration.
        final List listeners = NotifyingAnimation.getListeners(this.owner);
        for (final Object element : listeners) {
            ((AnimationListener)element).onStart();
        }
    }


}
