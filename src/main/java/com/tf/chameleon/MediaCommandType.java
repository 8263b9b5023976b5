package com.tf.chameleon;

/**
 * The actions a media player node sends to the media agent.
 */
public enum MediaCommandType {
	/**
	 * Each value matches the MediaAgent method of the same name.
	 */
	PLAY, PAUSE, STOP, SEEK
}
