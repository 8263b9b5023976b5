package com.tf.chameleon.time;

import com.tf.chameleon.util.TimeValue;

/**
 * A span a container was active in, in the time base of its parent.
 */
public class Interval {
	private final TimeValue begin;
	private final TimeValue end;

	public Interval(TimeValue begin, TimeValue end) {
		this.begin = begin;
		this.end = end;
	}

	public TimeValue getBegin() {
		return begin;
	}

	/**
	 * Compares with equals; a running interval's end is TimeValue.INDEFINITE.
	 */
	public boolean endsAt(TimeValue time) {
		return end.equals(time);
	}
}
