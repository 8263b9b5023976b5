package com.tf.chameleon.time;

import com.tf.chameleon.util.TimeValue;

import java.util.List;

/**
 * A node of a timeline as the time engine reads it; TimeFactory builds a TimeContainer for each.
 */
public interface TimeNode {
	Object getTarget();
	String getName();
	void setName(String name);

	/**
	 * getChildNodes must hold only TimeNodes, because TimeFactory casts each entry and throws
	 * ClassCastException on anything else.
	 */
	void addChildNode(TimeNode childNode);

	/**
	 * The children in the order they play in.
	 */
	List getChildNodes();

	/**
	 * The TimeEvents that begin the node: TimeOffsets and TimingEvents.
	 */
	List getBeginEvents();

	/**
	 * The TimeEvents that end the node.
	 */
	List getEndEvents();

	/**
	 * The simple duration, or null when the node has none.
	 */
	TimeValue getDuration();

	/**
	 * Maps the fraction of the simple duration, or null.
	 */
	TimeFunction getTimeFunction();
}
