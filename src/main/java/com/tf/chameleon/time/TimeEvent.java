package com.tf.chameleon.time;

/**
 * A condition that begins or ends a time node.
 */
public interface TimeEvent {
}
