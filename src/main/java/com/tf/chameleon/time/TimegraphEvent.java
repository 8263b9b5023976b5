package com.tf.chameleon.time;

import com.tf.chameleon.util.TimeValue;

import java.util.EventObject;
import java.util.List;

/**
 * One instant of a timegraph: its time and the triggers emitted at it.
 */
public class TimegraphEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final TimeValue time;
	private final List triggerEvents;

	public TimegraphEvent(Timegraph source, TimeValue time, List triggerEvents) {
		super(source);
		this.time = time;
		// The list is stored as passed. Timegraph passes Collections.EMPTY_LIST or a singleton
		// list, and both are immutable.
		this.triggerEvents = triggerEvents;
	}

	public TimeValue getTime() {
		return time;
	}

	/**
	 * The event is its own instant.
	 */
	public TimegraphEvent getInstant() {
		// Returns this, so getInstant().getTime() equals getTime().
		return this;
	}

	/**
	 * The TimingEvents emitted at this instant.
	 */
	public List getTriggerEvents() {
		return triggerEvents;
	}
}
