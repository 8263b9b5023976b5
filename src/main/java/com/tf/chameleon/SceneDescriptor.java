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
	 * findVisibleSceneIndex steps past scenes that return true, unless the scenario loops, and stops
	 * on the others.
	 */
	boolean isSkippable();

	/**
	 * True adds the scene's index to the engine's history when it is entered through gotoScene.
	 */
	boolean isRecorded();
}
