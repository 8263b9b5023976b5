package com.tf.chameleon;

/**
 * Executes the commands fired by a scene's timeline; the host hands it in.
 */
public interface CommandInterpreter {
	/**
	 * There is one method for each CommandType value: CALL, EVENT and VERB.
	 */
	void executeCall(String id, Object params);
	void executeEvent(String id, Object params);
	void executeVerb(String id, Object params);
}
