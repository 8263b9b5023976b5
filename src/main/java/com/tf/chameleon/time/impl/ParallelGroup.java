package com.tf.chameleon.time.impl;

import com.tf.chameleon.time.SceneEntry;
import com.tf.chameleon.time.TimeNode;

/**
 * A group whose children all begin with it.
 */
public class ParallelGroup extends TimedObject {
	public ParallelGroup(Object target, String name) {
		super(target, name);
	}

	/**
	 * Adds the node that runs the entry as a child.
	 */
	public void addEntry(SceneEntry entry, TimeNode node) {
		// The entry is not stored; only the node becomes a child.
		addChildNode(node);
	}
}
