package com.tf.chameleon.util;

import java.util.EventObject;

/**
 * An event carrying a changed time value.
 */
public class ChangeEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	/** The changed time value. */
	private final TimeValue value;
	
	/**
	 * Constructor.
	 * 
	 * @param changed the changed object.
	 * @param value the value changed value.
	 */
	public ChangeEvent(Object changed, TimeValue value)
	{
		// The changed object becomes the event source, and EventObject rejects a null source with
		// IllegalArgumentException.
		super(changed);
		this.value = value;
	}
	

	/** @return the changed time value. */
	public TimeValue getValue()
	{
		return value;
	}
}
