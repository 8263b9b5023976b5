/*
 * Receives each CommandEvent through its single callback, commandFired.
 */
package com.tf.chameleon;

public interface CommandEventListener {
	void commandFired(CommandEvent e);
}
