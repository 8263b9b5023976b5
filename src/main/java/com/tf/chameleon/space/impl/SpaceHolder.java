/*
 * Wraps one scene item as a component: painting, size, shape and visibility go to the item, and
 * events passed to fireEvent go to registered listeners by type. After release the item is gone
 * and every call falls back to an empty result.
 */
package com.tf.chameleon.space.impl;

import com.tf.chameleon.space.SpaceComponent;
import com.tf.chameleon.space.SpaceEvent;
import com.tf.chameleon.space.SpaceEventListener;
import com.tf.chameleon.space.SpaceEventType;
import com.tf.chameleon.space.SpaceItem;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpaceHolder implements SpaceComponent {
	/**
	 * Null after release; each method checks for that.
	 */
	private SpaceItem node;
	/**
	 * Kept in the order added, duplicates included, so a listener added twice is notified twice.
	 */
	private List listeners = new ArrayList(1);

	public SpaceHolder(SpaceItem node) {
		this.node = node;
	}

	public void refresh() {
		if(node != null) {
			node.refresh();
		}
	}

	/**
	 * Afterwards paint does nothing, the size is 0 by 0, the shape is null and isShown is false;
	 * the item itself is left as it was.
	 */
	public void release() {
		listeners.clear();
		node = null;
	}
	
	public void paint(Graphics g) {
		if(node != null ) {
			node.paint(g);
		}
	}
	
	public Dimension getSize() {
	    if(node != null) {
	        return node.getSize();
	    }
	    return new Dimension(0, 0);
	}
	
	public SpaceItem getNode() {
		return node;
	}
	
	public Shape getShape() {
		if(node != null) {
			return node.getShape();
		}
		return null;
	}
	
	/**
	 * Reflects the items' own visible flags, not the scene nodes' visibility.
	 */
	public boolean isShown() {
		if(node != null) {
			return node.hasVisibleShape();
		}
		return false;
	}
	
	public void setVisible(boolean visible) {
		if(node != null) {
			node.setVisible(visible);
		}
	}
	
	public void fireEvent(SpaceEvent event) {
	    notifyListeners(event);
	}
	
	/**
	 * A null event, a null type, or a type not listed below reaches no listener. Each listed case
	 * calls the matching method on every listener, in order.
	 */
	protected void notifyListeners(SpaceEvent event) {
        if(event != null) {
            SpaceEventType eventType = event.getType();
            if(eventType != null) {
            	switch(eventType) {
            	case MOUSE_CLICK : {
            		for (Iterator it = listeners.iterator(); it.hasNext();) {
						SpaceEventListener l = (SpaceEventListener) it.next();
						l.mouseClicked(event);
					}
            		break;
            	}
            	case MOUSE_PRESS : {
            		for (Iterator it = listeners.iterator(); it.hasNext();) {
						SpaceEventListener l = (SpaceEventListener) it.next();
						l.mousePressed(event);
					}
            		break;
            	}
            	case MOUSE_RELEASE : {
            		for (Iterator it = listeners.iterator(); it.hasNext();) {
						SpaceEventListener l = (SpaceEventListener) it.next();
						l.mouseReleased(event);
					}
            		break;
            	}
            	case MOUSE_ENTER : {
            		for (Iterator it = listeners.iterator(); it.hasNext();) {
						SpaceEventListener l = (SpaceEventListener) it.next();
						l.mouseEntered(event);
					}
            		break;
            	}
            	case MOUSE_EXIT : {
            		for (Iterator it = listeners.iterator(); it.hasNext();) {
						SpaceEventListener l = (SpaceEventListener) it.next();
						l.mouseExited(event);
					}
            		break;
            	}
            	}
            }
        }
    }
	
	public void addListener(SpaceEventListener listener) {
	    listeners.add(listener);
	}
	
	/**
	 * Removes only the first occurrence.
	 */
	public void removeListener(SpaceEventListener listener) {
	    listeners.remove(listener);
	}
}
