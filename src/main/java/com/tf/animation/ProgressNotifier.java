package com.tf.animation;

import java.util.List;

/**
 * A set of Runnables notify owner's listener with the corresponding method,
 * i.e. onStart(), onRepeat(), onProgress(double), onEnd(), resp.
 */

class ProgressNotifier implements Runnable {
    final double progress;
    final NotifyingAnimation owner;


    ProgressNotifier(final NotifyingAnimation owner, final double progress) {
        this.owner = owner;
        // Captured when posted, so listeners see the value from that tick even if delivered later.
        this.progress = progress;
    }


    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        final List listeners = NotifyingAnimation.getListeners(this.owner);
        for (final Object element : listeners) {
            ((AnimationListener)element).onProgress(this.progress);
        }
    }

}
