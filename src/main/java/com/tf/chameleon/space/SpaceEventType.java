/*
 * Names the five mouse actions a SpaceEvent carries as its type.
 */
package com.tf.chameleon.space;

public enum SpaceEventType {
	MOUSE_CLICK, MOUSE_PRESS, MOUSE_RELEASE, MOUSE_ENTER, MOUSE_EXIT
}
