package com.tf.chameleon.time;

/**
 * A curve at the start or end of a time node; nodes only hold it.
 */
public interface TimeCurve {
}
