package com.tf.chameleon.time;

import com.tf.chameleon.time.impl.TimedObject;
import com.tf.chameleon.util.TimeValue;

/**
 * A leaf that lasts no time and fires its entry's command event when it begins.
 */
public class EntryTimeNode extends TimedObject {
	public EntryTimeNode(SceneEntry entry) {
		super(entry, entry.getId());
		// With zero duration, the node's active end is the same as its begin.
		setDuration(TimeValue.ZERO);
	}

	public SceneEntry getEntry() {
		return (SceneEntry) getTarget();
	}
}
