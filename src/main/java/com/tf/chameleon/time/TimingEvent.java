package com.tf.chameleon.time;

/**
 * Begins or ends a node when its trigger is posted; also what a timegraph is posted.
 */
public class TimingEvent implements TimeEvent {
	private final TriggerEvent trigger;

	public TimingEvent(TriggerEvent trigger) {
		// Timegraph matches waiting nodes on this trigger via root.trigger.
		this.trigger = trigger;
	}

	public TriggerEvent getTrigger() {
		return trigger;
	}
}
