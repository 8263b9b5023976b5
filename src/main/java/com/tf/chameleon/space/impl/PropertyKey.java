/*
 * Pairs a property name, used as the map key in AbstractSpaceNode, with the value read when none
 * is stored.
 */
package com.tf.chameleon.space.impl;

public class PropertyKey {
	private final String name;
	private final Object defaultValue;
	
	PropertyKey(String name, Object defaultValue) {
		this.name = name;
		this.defaultValue = defaultValue;
	}
	
	public String getName() {
		return name;
	}
	
	public Object getDefaultValue() {
		return defaultValue;
	}
	
}
