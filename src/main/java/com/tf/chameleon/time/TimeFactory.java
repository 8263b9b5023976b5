package com.tf.chameleon.time;

import com.tf.chameleon.time.impl.ParallelGroup;
import com.tf.chameleon.time.media.MediaNode;
import com.tf.chameleon.time.media.MediaPlayerNode;

import java.util.Iterator;

/**
 * Builds the container tree of a timeline: a media player for each MediaNode, a TimeContainer for
 * every other node, children in order.
 */
public final class TimeFactory {
	private TimeFactory() {
	}

	public static TimeContainer create(TimeNode node) {
		TimeContainer container;
		if (node instanceof MediaNode) {
			// The empty braces make an anonymous subclass of MediaPlayerNode for each MediaNode;
			// its children are still added below like any container's.
			container = new MediaPlayerNode((MediaNode) node) {
			};
		} else {
			container = new TimeContainer(node);
		}
		// Recurses in getChildNodes order, so the container tree mirrors the node tree. Every
		// entry is cast to TimeNode, and anything else throws ClassCastException.
		for (Iterator i = node.getChildNodes().iterator(); i.hasNext();) {
			container.addChild(create((TimeNode) i.next()));
		}
		return container;
	}

	/**
	 * The same, for the root of a scene: it never ends by itself, as the scene waits for triggers.
	 */
	public static TimeContainer createRoot(TimeNode node) {
		TimeContainer root = create(node);
		// Only the root is made endless; its descendants keep their own ends.
		root.endless = true;
		return root;
	}

	/**
	 * An empty root.
	 */
	public static TimeContainer createDefaultRoot() {
		return createRoot(new ParallelGroup("ROOT", "par"));
	}
}
