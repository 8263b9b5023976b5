package com.tf.chameleon.time.anim;

import com.tf.chameleon.time.TimeNode;

/**
 * A time node that animates its targets.
 */
public interface Animatable extends TimeNode {
}
