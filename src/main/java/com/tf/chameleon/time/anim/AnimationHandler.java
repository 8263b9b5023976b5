package com.tf.chameleon.time.anim;

/**
 * A handler of an animation; animations only hold it.
 */
public interface AnimationHandler {
}
