/*
 * Moves the test frame's target label linearly between two fixed rectangles on each progress
 * notification; start, end and repeat do nothing.
 */
package com.tf.animation;

import java.awt.Rectangle;

class BoundsInterpolator implements AnimationListener {
    final Rectangle startBounds;
    final Rectangle endBounds;
    final AnimatorTestFrame frame;


    BoundsInterpolator(final AnimatorTestFrame frame, final Rectangle startBounds,
            final Rectangle endBounds) {
        this.frame = frame;
        this.startBounds = startBounds;
        this.endBounds = endBounds;
    }


    @Override
    public void onStart() {
    }


    @Override
    public void onProgress(final double progress) {
        // Each value is the start plus its share of the distance, truncated by the cast: x going
        // from 0 to 100 gives 50 at progress 0.5 and 33 at 0.333.
        final int x = (int) (this.startBounds.x + (this.endBounds.x - this.startBounds.x)
                * progress);
        final int y = (int) (this.startBounds.y + (this.endBounds.y - this.startBounds.y)
                * progress);
        final int width = (int) (this.startBounds.width + (this.endBounds.width - this.startBounds.width) * progress);
        final int height = (int) (this.startBounds.height + (this.endBounds.height - this.startBounds.height)
                * progress);
        AnimatorTestFrame.getTarget(this.frame).setBounds(new Rectangle(
                x, y, width, height));
    }


    @Override
    public void onEnd() {
    }


    @Override
    public void onRepeat() {
    }

}
