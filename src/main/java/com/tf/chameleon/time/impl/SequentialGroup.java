package com.tf.chameleon.time.impl;

/**
 * A group whose children play one after another, each when the previous one ends.
 */
public class SequentialGroup extends TimedObject {
	public SequentialGroup(Object target, String name) {
		// Adds no state of its own to TimedObject.
		super(target, name);
	}
}
