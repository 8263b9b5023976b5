package com.tf.animation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// animates bounds of Component, using a Java Beans property.

class PlayBeansListener implements ActionListener {
    final AnimatorTestFrame frame;


    PlayBeansListener(final AnimatorTestFrame frame) {
        this.frame = frame;
    }


    @Override
    public void actionPerformed(final ActionEvent e) {
        // false selects the PropertyAnimator on the bounds property.
        AnimatorTestFrame.restartAnimator(this.frame, false);
    }

}
