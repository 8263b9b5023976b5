package com.tf.chameleon;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Untyped key-value store; each typed getter casts its entry, so storing a value of another type
 * under a known key makes that getter throw ClassCastException.
 */
public class ChameleonConfig {
	// Keys of the configuration properties
	private static final String ANTIALIAS_KEY = "antialias";
	private static final String RESOLUTION_KEY = "resolution";
	private static final String SPEED_KEY = "speed";
	private static final String LOOP_KEY = "loop";
	
	// Holding resolution, antialias, playing speed and other properties
	private Map properties = new HashMap();
	
	/**
	 * Clear all the configuration properties.
	 */
	public void clear() {
		// After this the typed getters return null; resolution and speed must be set again before
		// scenes are built.
		properties.clear();
	}
	
	/**
	 * Get the resolution for reading time value.
	 * @return	get the resolution
	 */
	public Integer getResolution() {
		return (Integer)getProperty(RESOLUTION_KEY);
	}
	
	/**
	 * Set the resolution for reading time value.
	 * @param resolution
	 */
	public void setResolution(Integer resolution) {
		setProperty(RESOLUTION_KEY, resolution);
	}
	
	/**
	 * Get antialias for display rendering
	 * @return the antialias
	 */
	public Boolean getAntialias() {
		return (Boolean)getProperty(ANTIALIAS_KEY);
	}
	
	/**
	 * Set antialias for display rendering
	 * @param antialias
	 */
	public void setAntialias(Boolean antialias) {
		setProperty(ANTIALIAS_KEY, antialias);
	}

	/**
	 * Get the playing speed
	 * @return the speed value
	 */
	public Float getSpeed() {
		return (Float)getProperty(SPEED_KEY);
	}

	/**
	 * Set the playing speed
	 * @param speed
	 */
	public void setSpeed(Float speed) {
		setProperty(SPEED_KEY, speed);
	}

	/**
	 * Get the playing loop
	 * @return the play option for looping
	 */
	public Boolean getLoop() {
		return (Boolean)getProperty(LOOP_KEY);
	}

	/**
	 * Set the playing loop
	 * @param loop
	 */
	public void setLoop(Boolean loop) {
		setProperty(LOOP_KEY, loop);
	}
	
	/**
	 * Get the property registered with key.
	 * @param key of property
	 * @return	the property registered with key
	 */
	public Object getProperty(String key) {
		return properties.get(key);
	}
	
	/**
	 * Set the property.
	 * @param key of property. If the key exists already, the existing property will be replaced.
	 * @param value the value of property
	 */
	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}

	/**
	 * Entries are joined by newlines with no trailing one; an empty map gives an empty string.
	 * HashMap gives no fixed order.
	 */
	public String toString() {
		StringBuilder buf = new StringBuilder();
		Set set = properties.entrySet();
		if (!properties.isEmpty()) {
			// No loop condition: the map is known non-empty, and the loop exits after appending
			// the last entry.
			for (Iterator i = set.iterator();;) {
				Map.Entry me = (Map.Entry)  i.next();
				// Keys are cast to String, so a non-String key set through setProperty would throw
				// here.
				buf.append((String) me.getKey()).append(" : ").append(me.getValue());
				if (i.hasNext()) {
					buf.append("\n");
				} else {
					break;
				}
			}
		}
		return buf.toString();
	}
}
