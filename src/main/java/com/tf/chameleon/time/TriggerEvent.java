/*
 * The three inputs that a TimingEvent can wait on and that a timegraph can be posted.
 */
package com.tf.chameleon.time;

public enum TriggerEvent {
	CLICK, NEXT, PREVIOUS
}
