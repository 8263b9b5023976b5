package com.tf.chameleon.time.anim;

/**
 * An interpolator of an animation; animations only hold it.
 */
public interface Interpolator {
}
