package com.tf.chameleon;

import com.tf.chameleon.time.TimeNode;

import java.util.List;

public interface SceneDescriptor {
	/**
	 * Returns the spatial graph node.
	 */
	com.tf.chameleon.space.SpaceNode getSpacegraph();

	/**
	 * Returns the implementation of TimeNode object that is transformation from SceneDescriptor.
	 */
	TimeNode getTimeline();

	/**
	 * Returns key-to-tnode mapping data.
	 */
	Object getData();
	
	/**
	 * Returns mapper for activating key-to-tnode.
	 */
	Mapper getMapper();

	/**
	 * Returns the transition source for switching from the other scene to this scene.
	 */
	TransitionSource getConfig();

	/**
	 * Returns the list of scene entries added to the root time container.
	 */
	List getEntries();

	/**
	 * findVisibleSceneIndex stops on scenes that return true and steps past the others unless the
	 * scenario loops.
	 */
	boolean isSkippable();

	/**
	 * True adds the scene's index to the engine's history when it is entered through gotoScene.
	 */
	boolean isRecorded();
}
