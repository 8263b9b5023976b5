package com.tf.chameleon.space;

import java.beans.PropertyChangeEvent;

/**
 * A change of one property of a space node, named by its property key.
 */
public class PropertyChange extends PropertyChangeEvent {
	private static final long serialVersionUID = 1L;

	/**
	 * The property key becomes the bean property name, so getPropertyName returns id.
	 */
	public PropertyChange(SpaceNode source, String id, Object oldValue, Object newValue) {
		super(source, id, oldValue, newValue);
	}
}
