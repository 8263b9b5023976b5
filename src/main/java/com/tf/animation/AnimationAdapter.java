package com.tf.animation;

/**
 * An empty AnimationListener implementation which can be a super class of
 * listener sub classes.
 */
public class AnimationAdapter implements AnimationListener {

    /*
     * (non-Javadoc)
     * @see com.tf.animation.AnimationListener#onStart()
     */
    @Override
    public void onStart() {
        // NOP
    }


    /*
     * (non-Javadoc)
     * @see com.tf.animation.AnimationListener#onEnd()
     */
    @Override
    public void onEnd() {
        // NOP
    }


    /*
     * (non-Javadoc)
     * @see com.tf.animation.AnimationListener#onRepeat()
     */
    @Override
    public void onRepeat() {
        // NOP
    }


    /*
     * (non-Javadoc)
     * @see com.tf.animation.AnimationListener#onProgress(double)
     */
    @Override
    public void onProgress(final double progress) {
        // NOP
    }

}
