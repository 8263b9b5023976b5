package com.tf.chameleon;

/**
 * Plays the media objects of a scene; the host hands it in. Targets are what the scene's mapper
 * resolves for the media node's source.
 */
public interface MediaAgent {
	void play(Object target);
	void pause(Object target);
	void stop(Object target);
	/**
	 * millis is the position to seek to, in milliseconds.
	 */
	void seek(Object target, long millis);
}
