/*
 * Holds one fired command as an event: the source passed to EventObject, plus a command type, id
 * and parameters that are fixed at construction and read through getters.
 */
package com.tf.chameleon;

import java.util.EventObject;

/**
 * A command fired by a timegraph when a scene entry begins.
 */
public class CommandEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final CommandType type;
	private final String id;
	private final Object params;

	public CommandEvent(Object source, CommandType type, String id, Object params) {
		super(source);
		this.type = type;
		this.id = id;
		this.params = params;
	}

	public CommandType getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public Object getParams() {
		return params;
	}
}
