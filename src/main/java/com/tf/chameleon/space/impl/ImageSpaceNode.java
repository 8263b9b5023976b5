package com.tf.chameleon.space.impl;

import com.tf.chameleon.space.SpaceNode;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

/**
 * Item that draws a fixed image at its origin.
 */
public class ImageSpaceNode extends ShapeSpaceNode implements ImageObserver {
	private Image image;

	public ImageSpaceNode(SpaceNode node, Image image) {
		this(node, image, null);
	}
	
	public ImageSpaceNode(SpaceNode node, Image image, Rectangle bounds) {
		super(node, bounds, null);
		this.image = image;
		if(bounds == null) {
			// Size is read once; an image not yet loaded can report -1, giving negative bounds.
			this.bounds = getImageBounds(image, this);
		}
	}

	protected void paintContent(Graphics g) {
	    g.drawImage(image, 0, 0, this);
	}
	
	private static Rectangle getImageBounds(Image image, ImageObserver observer) {
		int width = image.getWidth(observer);
		int height = image.getHeight(observer);
		return new Rectangle(width, height);
	}
	
	/**
	 * Returning false tells AWT no further updates are needed, so bounds are not recomputed.
	 */
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
        return false;
    }
}
