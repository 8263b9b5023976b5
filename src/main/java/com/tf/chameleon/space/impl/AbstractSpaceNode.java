/*
 * Keeps a node's state in one map. Built-in settings such as id, visibility and the filter values
 * are stored under their PropertyKey names and read back with the key's default when absent.
 * getProperty and setProperty accept any key and wrap values through AnimatedValueFactory. Setting
 * a built-in value notifies listeners only when the value changes, which is how ShapeSpaceNode
 * learns to rebuild its filter. Children and triggers are kept in separate collections.
 */
package com.tf.chameleon.space.impl;

import com.tf.chameleon.space.PropertyChange;
import com.tf.chameleon.space.SpaceListener;
import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.space.filter.FilterType;
import com.tf.chameleon.space.filter.FilterVariant;
import com.tf.chameleon.time.TriggerEvent;
import com.tf.chameleon.time.anim.AnimDirection;
import com.tf.chameleon.time.anim.value.AnimatableValue;
import com.tf.chameleon.time.anim.value.AnimatedValueFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AbstractSpaceNode implements SpaceNode {

	/**
	 * Keys and their defaults: visible unless set, filter parameter 1, all the rest null.
	 */
	public static final PropertyKey ID = new PropertyKey("id", null);
    public static final PropertyKey VISIBILITY = new PropertyKey("style.visibility", Boolean.TRUE);
    private static final PropertyKey FILTER_TYPE = new PropertyKey("filter.type", null);
    private static final PropertyKey FILTER_VARIANT = new PropertyKey("filter.variant", null);
    private static final PropertyKey FILTER_DIRECTION = new PropertyKey("filter.direction", null);
    private static final PropertyKey FILTER_PARAMETER = new PropertyKey("filter.parameter", Float.valueOf(1));
    
	/**
	 * Used only by getParentProperty; the constructor does not add this node to the parent's
	 * children.
	 */
	private final SpaceNode parent;
	/**
	 * Raw property values; built-in settings use their key's name as the map key.
	 */
	private final Map properties = new HashMap(); 
	private final Set triggers = new HashSet(2);
	private final List children = new ArrayList();
	private final List listeners = new ArrayList();
	
	public AbstractSpaceNode(Object id) {
		this(id, null);
	}
	
	public AbstractSpaceNode(Object id, SpaceNode parent) {
		this.parent = parent;
		// A null id stores nothing, so getId returns the key's null default.
		setValue(ID, id);
	}

	public Object getId() {
		return getValue(ID);
	}
	
	/**
	 * An absent key still yields a value, made from null.
	 */
	public AnimatableValue getProperty(Object key) {
		Object value = properties.get(key);
		return makeValue(key, value);
	}
	
	public void setProperty(Object key, AnimatableValue value) {
	    // A null value, or one holding null, removes the entry, so reads fall back to defaults.
	    // Unlike setValue, this notifies no listener.
	    Object obj = value == null ? null : value.getValue();
		if(obj != null) {
			properties.put(key, obj);
		}
		else {
			properties.remove(key);
		}
	}
	
	public AnimatableValue getParentProperty(Object key) {
		if(parent != null) {
			return parent.getProperty(key);
		}
		return null;
	}
	
	/**
	 * The key is ignored; only the value decides the wrapper.
	 */
	public AnimatableValue makeValue(Object key, Object value) {
	    return AnimatedValueFactory.create(value);
	}
	
	public boolean isVisible() {
	    return ((Boolean) getValue(VISIBILITY)).booleanValue();
	}
	
	public void setVisible(boolean visible) {
	    setValue(VISIBILITY, Boolean.valueOf(visible));
	}
	
	public FilterType getFilterType() {
        return (FilterType) getValue(FILTER_TYPE);
    }
    
    public void setFilterType(FilterType type) {
        setValue(FILTER_TYPE, type);
    }
	
	public FilterVariant getFilterVariant() {
	    return (FilterVariant) getValue(FILTER_VARIANT);
	}
	
	public void setFilterVariant(FilterVariant variant) {
	    setValue(FILTER_VARIANT, variant);
	}
	
	public AnimDirection getDirection() {
	    return (AnimDirection) getValue(FILTER_DIRECTION);
	}
	
	public void setDirection(AnimDirection direction) {
	    setValue(FILTER_DIRECTION, direction);
	}
	
	/**
	 * Reads 1 until a parameter is set.
	 */
	public float getParameter() {
	    return ((Float)getValue(FILTER_PARAMETER)).floatValue();
	}
	
	public void setParameter(float parameter) {
	    setValue(FILTER_PARAMETER, Float.valueOf(parameter));
	}
	
	public boolean isRunning() {
	    return !triggers.isEmpty();
	}
	
	public boolean hasTrigger(TriggerEvent event) {
		return triggers.contains(event);
	}
	
	public void addTrigger(TriggerEvent event) {
		// Null events are ignored, so they never make the node running.
		if(event != null) {
			triggers.add(event);
		}
	}
	
	public void removeTrigger(TriggerEvent event) {
		if(event != null) {
			triggers.remove(event);
		}
	}

	/**
	 * This is the live list, shared by addChild and by callers.
	 */
	public List getChildren() {
		return children;
	}
	
	public void addChild(SpaceNode node) {
	    children.add(node);
	}
	
	public void removeChild(SpaceNode node) {
	    children.remove(node);
	}
	
	/**
	 * A missing entry and a stored null both give the key's default.
	 */
	protected Object getValue(PropertyKey key) {
	    String name = key.getName();
	    Object value = properties.get(name);
	    if(value == null) {
	        value = key.getDefaultValue();
	    }
	    return value;
	}
	
	protected void setValue(PropertyKey key, Object newValue) {
	    String id = key.getName();
	    Object oldValue = properties.get(id);
	    // Fires only on a real change. On a fresh node, setVisible(true) still fires, because the
	    // entry is absent even though isVisible already reads true; a second call then does
	    // nothing.
	    if(oldValue == null ? newValue != null : !oldValue.equals(newValue)) {
    	    properties.put(id, newValue);
    	    fireChange(id, oldValue, newValue);
	    }
	}
	
	/**
	 * Listeners run in the order they were added, straight over the list, so a listener must not
	 * add or remove listeners of this node while it is being notified.
	 */
	protected void fireChange(String id, Object oldValue, Object newValue) {
	    PropertyChange event = new PropertyChange(this, id, oldValue, newValue);
	    for (Iterator it = listeners.iterator(); it.hasNext();) {
            SpaceListener l = (SpaceListener) it.next();
            l.onChange(event);
        }
	}
	
	public void addListener(SpaceListener listener) {
	    listeners.add(listener);
	}
	
	public void removeListener(SpaceListener listener) {
	    listeners.remove(listener);
	}

	/**
	 * A node with id transition.root prints as AbstractSpaceNode[transition.root].
	 */
	public String toString() {
        return getClass().getSimpleName()+"["+getId()+"]";
    }
}
