package com.tf.chameleon.time;

import com.tf.chameleon.util.TimeValue;

/**
 * An instance time on the timegraph's clock, with the event it came from, if any.
 */
public class TimePoint {
	private final TimeValue time;
	/**
	 * Null when the instance time came from no event.
	 */
	private final TimeEvent origin;

	public TimePoint(TimeValue time, TimeEvent origin) {
		this.time = time;
		this.origin = origin;
	}

	public TimeValue getTime() {
		return time;
	}

	public TimeEvent getOrigin() {
		return origin;
	}
}
