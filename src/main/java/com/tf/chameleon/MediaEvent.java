package com.tf.chameleon;

import java.util.EventObject;

/**
 * A media action sent by a media player node of a timegraph.
 */
public class MediaEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final MediaCommandType type;
	private final Object target;
	/**
	 * The array is kept as given, not copied, so later changes by the caller show through
	 * getParams.
	 */
	private final Object[] params;

	public MediaEvent(Object source, MediaCommandType type, Object target, Object[] params) {
		super(source);
		this.type = type;
		this.target = target;
		this.params = params;
	}

	public MediaCommandType getType() {
		return type;
	}

	public Object getTarget() {
		return target;
	}

	public Object[] getParams() {
		return params;
	}
}
