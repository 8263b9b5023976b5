package com.tf.chameleon.space;

/**
 * A mouse event on a spacegraph.
 */
public class SpaceEvent {
	/**
	 * Carries only the event type, with no position or button.
	 */
	private final SpaceEventType type;

	public SpaceEvent(SpaceEventType type) {
		this.type = type;
	}

	public SpaceEventType getType() {
		return type;
	}
}
