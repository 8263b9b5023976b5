/*
 * Defines a scene-tree node: an id, animatable properties, visibility, the filter settings and
 * parameter that drive its effect, trigger events, children and change listeners.
 */
package com.tf.chameleon.space;

import com.tf.chameleon.space.filter.FilterType;
import com.tf.chameleon.space.filter.FilterVariant;
import com.tf.chameleon.time.TriggerEvent;
import com.tf.chameleon.time.anim.AnimDirection;
import com.tf.chameleon.time.anim.value.AnimatableValue;

import java.util.List;

public interface SpaceNode {

	Object getId();

	AnimatableValue getProperty(Object key);
	void setProperty(Object key, AnimatableValue value);
	AnimatableValue getParentProperty(Object key);
	AnimatableValue makeValue(Object key, Object object);

	boolean isVisible();
	void setVisible(boolean visible);

	FilterType getFilterType();
	void setFilterType(FilterType type);
	
	FilterVariant getFilterVariant();
	void setFilterVariant(FilterVariant variant);
	
	AnimDirection getDirection();
	void setDirection(AnimDirection direction);
	
	float getParameter();
	void setParameter(float parameter);

	/**
	 * AbstractSpaceNode treats a node as running while it holds any trigger.
	 */
	boolean isRunning();
	boolean hasTrigger(TriggerEvent event);
	void addTrigger(TriggerEvent event);
	void removeTrigger(TriggerEvent event);
    
    /**
     * May be null, as in EmptySpaceNode; SpaceTree treats null as no children.
     */
    List getChildren();
	
	void addListener(SpaceListener listener);
	void removeListener(SpaceListener listener);
}
