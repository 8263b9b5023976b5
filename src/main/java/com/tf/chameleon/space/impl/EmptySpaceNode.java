/*
 * A node that holds no state: setters do nothing, getters return null, false or fixed defaults,
 * and listeners are not kept.
 */
package com.tf.chameleon.space.impl;

import com.tf.chameleon.space.SpaceListener;
import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.space.filter.FilterType;
import com.tf.chameleon.space.filter.FilterVariant;
import com.tf.chameleon.time.TriggerEvent;
import com.tf.chameleon.time.anim.AnimDirection;
import com.tf.chameleon.time.anim.value.AnimatableValue;

import java.util.List;

public class EmptySpaceNode implements SpaceNode {
	
	/**
	 * Built on each call from the class name and the hex of hashCode(), so it is never null.
	 */
	public Object getId() {
		return getClass().getName()+"@"+Integer.toHexString(hashCode());
	}

	public AnimatableValue getProperty(Object key) {
		return null;
	}

	public void setProperty(Object key, AnimatableValue value) {}

	public AnimatableValue getParentProperty(Object key) {
		return null;
	}
	
	public AnimatableValue makeValue(Object key, Object value) {
	    return null;
	}
	
	/**
	 * Always false, so ShapeSpaceNode.paintArea draws nothing for an item on this node.
	 */
	public boolean isVisible() {
	    return false;
	}
	
	public void setVisible(boolean visible) {}
	
	public FilterType getFilterType() {
	    return null;
	}
	
	public void setFilterType(FilterType type) {}
	
	public FilterVariant getFilterVariant() {
	    return null;
	}
	
	public void setFilterVariant(FilterVariant variant) {}
	
	public AnimDirection getDirection() {
		return null;
	}
	
	public void setDirection(AnimDirection direction) {}
	
	/**
	 * Returns 1, the same as AbstractSpaceNode's default.
	 */
	public float getParameter() {
        return 1f;
    }
	
	public void setParameter(float parameter) {}
	
	public boolean isRunning() {
	    return false;
	}
	
	public boolean hasTrigger(TriggerEvent event) {
		return false;
	}
	
	public void addTrigger(TriggerEvent event) {}
	public void removeTrigger(TriggerEvent event) {}

	/**
	 * SpaceTree reads null as no children.
	 */
	public List getChildren() {
		return null;
	}
	
	/**
	 * An item attached here never receives onChange, so its effect is never rebuilt through that
	 * path.
	 */
	public void addListener(SpaceListener listener) {
	    // dummy
	}
	
	public void removeListener(SpaceListener listener) {
	    // dummy
	}
}
