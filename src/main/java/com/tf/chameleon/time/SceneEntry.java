package com.tf.chameleon.time;

import com.tf.chameleon.CommandType;

/**
 * A command a scene runs when it begins; the host hands it in with the scene descriptor.
 */
public interface SceneEntry {
	/**
	 * Each entry runs when its EntryTimeNode begins in the scene's timeline.
	 */
	CommandType getType();
	String getId();
	Object getParams();
}
