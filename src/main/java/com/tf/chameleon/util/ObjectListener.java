package com.tf.chameleon.util;

/**
 * Callback that receives the changed object; its type is left to the caller.
 */
public interface ObjectListener
{
	/**
	 * Invoked with the changed values.
	 * 
	 * @param obj the changed object.
	 */
	public void onEvent(Object obj);
}
