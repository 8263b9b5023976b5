package com.tf.chameleon.space.filter;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Narrows the graphics an item paints with to the part of it a filter shows.
 */
public interface FilterRenderer {
	/**
	 * @param parameter the filter's progress from 0 to 1.
	 */
	void render(Graphics2D g, Rectangle bounds, float parameter);
}
