package com.tf.chameleon.space;

/**
 * Builds the spacegraph of the scene at the given index; the host hands it in.
 */
public interface SpacegraphProvider {
	/**
	 * SlideShow builds a new component on every call for an index.
	 */
	SpaceComponent getSpacegraph(int index);
}
