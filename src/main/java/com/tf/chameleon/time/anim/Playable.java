package com.tf.chameleon.time.anim;

import com.tf.chameleon.time.TimeNode;

/**
 * An animation played as it is, without easing.
 */
public interface Playable extends TimeNode {
}
