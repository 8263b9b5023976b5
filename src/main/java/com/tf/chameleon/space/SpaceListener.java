/*
 * Receives each PropertyChange of a space node through its single method, onChange.
 */
package com.tf.chameleon.space;

public interface SpaceListener {
	void onChange(PropertyChange event);
}
