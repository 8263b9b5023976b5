package com.tf.animation;

/**
 * A call back target of an Animator.
 */
public interface AnimationListener {

    public void onStart();


    /**
     * Called when parent animator's elapsed time has changed.
     * @param progress the progress rate of the parent animation.
     */
    public void onProgress(double progress);


    /**
     * Called once the animation finishes; the animator is paused first by StopOnEndListener.
     */
    public void onEnd();


    public void onRepeat();

}
