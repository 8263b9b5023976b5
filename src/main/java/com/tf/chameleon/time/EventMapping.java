package com.tf.chameleon.time;

/**
 * What a time event is mapped to; nodes only hold it.
 */
public interface EventMapping {
}
