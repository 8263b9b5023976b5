package com.tf.chameleon.time;

/**
 * Timing options of a time node; nodes only hold them.
 */
public interface Timing {
}
