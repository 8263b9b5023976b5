/*
 * A stateless Timing; its single shared instance, DEFAULT, stands for no options.
 */
package com.tf.chameleon.time;

public final class TimeOptions implements Timing {
	public static final Timing DEFAULT = new TimeOptions();

	private TimeOptions() {
	}
}
