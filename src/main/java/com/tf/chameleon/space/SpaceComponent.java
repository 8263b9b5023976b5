package com.tf.chameleon.space;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * The spacegraph of a scene as the engine and the host's view see it.
 */
public interface SpaceComponent {
	void refresh();

	/**
	 * Drops the graph; the component paints nothing afterwards.
	 */
	void release();
	Dimension getSize();
	/**
	 * The host's view calls this with its own Graphics each time it paints.
	 */
	void paint(Graphics g);
}
