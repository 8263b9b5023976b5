package com.tf.chameleon.time;

import com.tf.chameleon.util.TimeValue;

/**
 * Begins or ends a node the offset after its turn: its parent's begin in a parallel group, the end
 * of the previous child in a sequential one.
 */
public class TimeOffset implements TimeEvent {
	private final TimeValue offset;

	/**
	 * There is no null check, so a null offset is stored as given.
	 */
	public TimeOffset(TimeValue offset) {
		this.offset = offset;
	}

	public TimeValue getOffset() {
		return offset;
	}
}
