package com.tf.animation;

/**
 * Builds and shows the AnimatorTestFrame; run on the event thread by AnimatorTestFrame.main.
 */
class FrameLauncher implements Runnable {

    @Override
    public void run() {
        // Builds the frame on the event thread and hands it to showWindow.
        AnimatorTestFrame.showWindow(new AnimatorTestFrame());
    }

}
