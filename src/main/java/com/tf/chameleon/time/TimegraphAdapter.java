package com.tf.chameleon.time;

/**
 * Receives what a timegraph reports; both methods do nothing here.
 */
public class TimegraphAdapter {
	/**
	 * Called after each tick, with the graph's time.
	 */
	public void timeUpdated(TimegraphEvent te) {
	}

	/**
	 * Called with a posted trigger that no node of the graph took.
	 */
	public void triggersEmitted(TimegraphEvent te) {
	}
}
