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
			// An image not yet loaded reports -1 here; imageUpdate reads the size once it is known.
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
	 * Reads the size into bounds left negative by an image not yet loaded; returning false tells
	 * AWT no further updates are needed.
	 */
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
        if(bounds.width < 0 || bounds.height < 0) {
            bounds = getImageBounds(img, this);
        }
        return bounds.width < 0 || bounds.height < 0;
    }
}
