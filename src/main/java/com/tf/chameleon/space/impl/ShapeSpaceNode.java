/*
 * Draws a scene item as a rectangle with an optional colour, plus its children, and listens to its
 * scene node. Changes to the node's filter settings rebuild the item's filter, and painting
 * applies that filter with the node's parameter before drawing background, content and children.
 * Bounds may be fixed, or left null to become the union of the children's bounds. The item's own
 * visible flag drives shape and hit queries, while painting checks the node's visibility.
 */
package com.tf.chameleon.space.impl;

import com.tf.chameleon.space.PropertyChange;
import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.space.SpaceListener;
import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.space.action.SpaceAction;
import com.tf.chameleon.space.filter.FilterFactory;
import com.tf.chameleon.space.filter.FilterRenderer;
import com.tf.chameleon.space.filter.FilterType;
import com.tf.chameleon.space.filter.FilterVariant;
import com.tf.chameleon.time.TriggerEvent;
import com.tf.chameleon.time.anim.AnimDirection;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShapeSpaceNode implements SpaceItem, SpaceListener {
    /**
     * The constructor registers this item as the node's listener, so the node must not be null.
     */
    protected SpaceNode node;
	/**
	 * When null, getBounds unions the children's bounds on every call.
	 */
	protected Rectangle bounds;
	protected Color color;
	/**
	 * Null until a filter type, variant or direction change reaches onChange; while it is null,
	 * paintArea skips the filter.
	 */
	protected FilterRenderer effect;
	protected SpaceAction clickAction;
    protected SpaceAction hoverAction;
    /**
     * Separate from the node's visibility, which alone decides painting.
     */
    protected boolean visible = true;
	private final List children = new ArrayList();
	
	public ShapeSpaceNode(SpaceNode node) {
		this(node, null, null);
	}
	
	public ShapeSpaceNode(SpaceNode node, Rectangle bounds, Color color) {
		this.node = node;
		this.bounds = bounds;
		this.color = color;
		attach();
	}
	
	private void attach() {
		node.addListener(this);
	}
	
	public void refresh() {
	    // dummy
	}
	
	public SpaceNode getNode() {
		return node;
	}

	/**
	 * Starts from an empty rectangle at the origin, so the origin is part of the union: one child
	 * at (20,20,10,10) gives (0,0,30,30), and no children give (0,0,0,0).
	 */
	public Rectangle getBounds() {
		if(bounds != null) {
			return bounds;
		}
		else {
			Rectangle bounds = new Rectangle();
			for (Iterator it = getChildren().iterator(); it.hasNext();) {
				SpaceItem child = (SpaceItem) it.next();
				bounds.add(child.getBounds());
			}
			return bounds;
		}
	}

	public Rectangle getFrame() {
		return getBounds();
	}

	public Point getLocation() {
		Rectangle bounds = getBounds();
		return bounds != null ? bounds.getLocation() : new Point();
	}

	public Dimension getSize() {
		Rectangle bounds = getBounds();
		return bounds != null ? bounds.getSize() : new Dimension();
	}

	public Cursor getCursor() {
	    // A hover action alone does not give the hand cursor; otherwise the result is null.
	    boolean hasAnyAction = getNode().hasTrigger(TriggerEvent.CLICK) || clickAction != null;
	    return hasAnyAction ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : null;
    }
	
	public Color getColor() {
		return color;
	}

	public FilterRenderer getEffect() {
		return effect;
	}
	
	public SpaceAction getClickAction() {
		return clickAction;
	}

	public SpaceAction getHoverAction() {
		return hoverAction;
	}
	
	public List getChildren() {
		return children;
	}
	
	/**
	 * hasVisibleShape is true when this item or any descendant is visible, so the item's own
	 * bounds join the path even when only a child is visible. Returns null when nothing is
	 * visible.
	 */
	public Shape getShape() {
		GeneralPath shape = null;
		
		if(hasVisibleShape()) {
			shape = new GeneralPath(getBounds());
		}
		
		List children = getChildren();
		for (Iterator it = children.iterator(); it.hasNext();) {
			SpaceItem child = (SpaceItem) it.next();
			if(child.hasVisibleShape()) {
				if(shape == null) {
			        shape = new GeneralPath();
			    }
				shape.append(child.getShape(), false);
			}
		}
		
		return shape;
	}
	
	/**
	 * Recurses through the children; the first visible one ends the search.
	 */
	public boolean hasVisibleShape() {
		if(visible) {
			return true;
		}
		List children = getChildren();
		for (Iterator it = children.iterator(); it.hasNext();) {
			SpaceItem child = (SpaceItem) it.next();
			if(child.hasVisibleShape()) {
				return true;
			}
		}
		return false;
	}

	public boolean contains(Point point) {
		Rectangle bounds = getBounds();
		return bounds != null && bounds.contains(point);
	}
	
	public void paint(Graphics g) {
	    paintArea(g, getFrame());
	}
	
	/**
	 * Nothing is drawn, children included, while the node is hidden. Drawing goes to a copy of the
	 * graphics, so settings the filter puts on it do not reach the caller's graphics; the copy is
	 * disposed afterwards. The clip rectangle only goes to the filter.
	 */
	public void paintArea(Graphics g, Rectangle clipBounds) {
	    
        SpaceNode node = getNode();
        if(node.isVisible()) {
			g = g.create();
			
			// Filters need Graphics2D; with other graphics the item paints without its effect.
			if(g instanceof Graphics2D) {
			    FilterRenderer filter = getEffect();
		        if(filter != null) {
		            // apply effect
		            float parameter = node.getParameter();
		            filter.render((Graphics2D) g, clipBounds, parameter);
		        }
			}

			paintBackground(g);
			paintContent(g);
			// Children paint last, over this item's background and content.
			paintChildren(g);
			
			g.dispose();
        }
	}
	
	/**
	 * Fills the whole bounds, which is how a transition's black screen gets drawn.
	 */
	protected void paintBackground(Graphics g) {
		Color color = getColor();
		Rectangle bounds = getBounds();
		if(color != null && bounds != null) {
			g.setColor(color);
			g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
		}
	}
	
	/**
	 * ImageSpaceNode overrides this to draw its image.
	 */
	protected void paintContent(Graphics g) {
	    // dummy
	}
	
	/**
	 * Each child paints over its own frame through paint, not over the clip passed to this item.
	 */
	protected void paintChildren(Graphics g) {
		List children = getChildren();
		for (Iterator it = children.iterator(); it.hasNext();) {
			SpaceItem child = (SpaceItem) it.next();
			child.paint(g);
		}
	}
	
	public void setBounds(Rectangle bounds) {
		this.bounds = bounds;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public void setClickAction(SpaceAction clickAction) {
		this.clickAction = clickAction;
	}

	public void setHoverAction(SpaceAction hoverAction) {
		this.hoverAction = hoverAction;
	}
	
	/**
	 * Sets the flag down the whole item subtree; the scene nodes' visibility is left untouched.
	 */
	public void setVisible(boolean visible) {
	    this.visible = visible;
	    
	    List children = getChildren();
		for (Iterator it = children.iterator(); it.hasNext();) {
			SpaceItem child = (SpaceItem) it.next();
			child.setVisible(visible);
		}
	}
	
	public void addChild(SpaceItem child) {
		children.add(child);
	}
	
	public void removeChild(SpaceItem child) {
		children.remove(child);
	}

    /**
     * Only filter type, variant or direction changes rebuild the effect, also when one is reset to
     * null; any property change makes the item visible again.
     */
    public void onChange(PropertyChange event) {
        Object newValue = event.getNewValue() != null ? event.getNewValue() : event.getOldValue();
        if( newValue instanceof FilterType
                || newValue instanceof FilterVariant
                || newValue instanceof AnimDirection) {
    		rebuildEffect();
        }
		visible = true;
    }

    /**
     * Reads all three settings from the node, so a change to one rebuilds the filter with the
     * current values of the other two; unset ones are passed as null.
     */
    public void rebuildEffect() {
    	SpaceNode node = getNode();
    	FilterType type = node.getFilterType();
    	FilterVariant variant = node.getFilterVariant();
    	AnimDirection direction = node.getDirection();
    	effect = FilterFactory.getInstance().create(type, variant, direction);
	}
    
    /**
     * The black screen, for example, prints as ShapeSpaceNode(AbstractSpaceNode[blackscreen]).
     */
    public String toString() {
        return getClass().getSimpleName()+"("+node+")"; 
    }
}
