package com.tf.chameleon.time.anim;

/**
 * A callback of an animation; animations only hold it.
 */
public interface Callback {
}
