package com.tf.chameleon;

/**
 * The kinds of command a scene entry fires.
 */
public enum CommandType {
	/**
	 * A SceneEntry returns one of these values from getType.
	 */
	CALL, EVENT, VERB
}
