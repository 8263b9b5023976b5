/*
 * Builds the scene item shown for one side of a scene transition.
 */
package com.tf.chameleon;

import com.tf.chameleon.space.SpaceItem;

public interface NodeFactory {
	SpaceItem createNode(Scene scene, int index, Object id, boolean antialias);
}
