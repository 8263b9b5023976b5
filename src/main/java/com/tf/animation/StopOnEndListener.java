package com.tf.animation;

/**
 * A listener which pauses the given animator when the animation ends.
 */
class StopOnEndListener extends AnimationAdapter {
    final Animator animator;


    StopOnEndListener(final Animator animator) {
        super();
        this.animator = animator;
    }


    /*
     * (non-Javadoc)
     * @see com.tf.animation.AnimationListener#onEnd()
     */
    @Override
    public void onEnd() {
        // Pauses rather than stops, so the player keeps its state and isRunning depends on the
        // player.
        this.animator.pause();
    }

}
