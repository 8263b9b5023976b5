package com.tf.chameleon.space;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.List;

/**
 * A painted item of a spacegraph, bound to the space node that animations drive.
 */
public interface SpaceItem {
	/**
	 * The node whose properties animations set; the item is what gets painted for it.
	 */
	SpaceNode getNode();
	Rectangle getBounds();
	Dimension getSize();

	/**
	 * The child items, painted after this one.
	 */
	List getChildren();

	/**
	 * Null when nothing of the item is visible.
	 */
	Shape getShape();
	boolean hasVisibleShape();
	void paint(Graphics g);
	void setVisible(boolean visible);
	void refresh();
}
