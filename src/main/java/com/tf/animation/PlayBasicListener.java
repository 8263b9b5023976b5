/*
 * Turns a click on its button into a restart of the frame's animator in the bounds-interpolator
 * mode, selected by passing true.
 */
package com.tf.animation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// animates Component.setBounds(Rectangle) of target, using Basic API.

class PlayBasicListener implements ActionListener {
    final AnimatorTestFrame frame;


    PlayBasicListener(final AnimatorTestFrame frame) {
        this.frame = frame;
    }


    @Override
    public void actionPerformed(final ActionEvent e) {
        AnimatorTestFrame.restartAnimator(this.frame, true);
    }

}
