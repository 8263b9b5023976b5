/*
 * Receives each MediaEvent through its single callback, mediaCommandFired.
 */
package com.tf.chameleon;

public interface MediaEventListener {
	void mediaCommandFired(MediaEvent e);
}
