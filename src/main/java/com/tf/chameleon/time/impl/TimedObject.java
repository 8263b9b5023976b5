package com.tf.chameleon.time.impl;

import com.tf.chameleon.time.EventMapping;
import com.tf.chameleon.time.FillMode;
import com.tf.chameleon.time.TimeCurve;
import com.tf.chameleon.time.TimeEvent;
import com.tf.chameleon.time.TimeFunction;
import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.time.Timing;
import com.tf.chameleon.util.TimeValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base holding a timed node's attributes as plain mutable state. Setters do no
 * validation, and every attribute except the collections stays null until it is set.
 */
public abstract class TimedObject implements TimeNode {
	/** The target object. */
	private final Object target;
	/** The name. */
	private String name;

	private final List beginEvents;
	private final List endEvents;
	private final Map eventMap;

	private TimeValue lowerBound;
	
	private TimeValue upperBound;
	
	private TimeValue duration;
		
	private TimeValue from;
	
	private TimeValue to;
	
	private FillMode beginTime;
	
	private FillMode endTime;
	
	private TimeCurve startCurve;
	
	private TimeCurve endCurve;
	
	private TimeFunction timeFunction;
	
	private TimeValue repeatDuration;
	
	private final List childNodes;
	
	private Timing timing;
	
	/**
	 * Constructor.
	 * 
	 * @param target the target object.
	 * @param name the name.
	 */
	protected TimedObject(Object target, String name){
		this.target = target;
		this.name = name;
		// The maps and lists start with capacity 1 and grow as entries are added.
		eventMap = new HashMap(1); 
		beginEvents = new ArrayList(1); 
		endEvents = new ArrayList(1);
		this.childNodes = new ArrayList(1); 
	}

	/** {@inheritDoc} */
	public Object getTarget() {
		return target;
	}

	/** {@inheritDoc} */
	public String getName() {
		return name;
	}

	/** {@inheritDoc} */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it change this node's begin
	 * events.
	 */
	public List getBeginEvents() {
		return beginEvents;
	}
	
	/**
	 * Duplicates are allowed and events keep the order in which they were added.
	 */
	public void addBeginEvent(TimeEvent event) {
		this.beginEvents.add(event);
	}

	/**
	 * Returns the live list, so changes made through it change this node's end events.
	 */
	public List getEndEvents() {
		return endEvents;
	}
	
	public void addEndEvent(TimeEvent event) {
		this.endEvents.add(event);
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public Map getEventMap() {
		return eventMap;
	}
	
	/**
	 * The map is keyed by event, so adding a second mapping for an equal event replaces the first.
	 */
	public void addEventMapping(TimeEvent target, EventMapping mapping) {
		this.eventMap.put(target, mapping);
	}
	
	/**
	 * @return the lowerBound
	 */
	public TimeValue getLowerBound() {
		return lowerBound;
	}

	/**
	 * @param lowerBound the lower bound to set
	 */
	public void setLowerBound(TimeValue lowerBound) {
		this.lowerBound = lowerBound;
	}

	/**
	 * @return the upperBound
	 */
	public TimeValue getUpperBound() {
		return upperBound;
	}

	/**
	 * @param upperBound the upper bound to set
	 */
	public void setUpperBound(TimeValue upperBound) {
		this.upperBound = upperBound;
	}
	
	/**
	 * @return the duration
	 */
	public TimeValue getDuration() {
		return duration;
	}

	/**
	 * @param duration the duration to set
	 */
	public void setDuration(TimeValue duration) {
		this.duration = duration;
	}

	/**
	 * @return the from
	 */
	public TimeValue getFrom() {
		return from;
	}

	/**
	 * @param from the from to set
	 */
	public void setFrom(TimeValue from) {
		this.from = from;
	}

	/**
	 * @return the to
	 */
	public TimeValue getTo() {
		return to;
	}

	/**
	 * @param to the to to set
	 */
	public void setTo(TimeValue to) {
		this.to = to;
	}

	/**
	 * @return the beginTime. 
	 */
	public FillMode getBeginTime() {
		return beginTime;
	}

	/**
	 * @param beginTime the beginTime to set
	 */
	public void setBeginTime(FillMode beginTime) {
		this.beginTime = beginTime;
	}

	/**
	 * @return the endTime. 
	 */
	public FillMode getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(FillMode endTime) {
		this.endTime = endTime;
	}
	
	/**
	 * @return the startCurve. 
	 */
	public TimeCurve getStartCurve() {
		return startCurve;
	}

	/**
	 * @param startCurve the startCurve to set
	 */
	public void setStartCurve(TimeCurve startCurve) {
		this.startCurve = startCurve;
	}

	/**
	 * @return the endCurve. 
	 */
	public TimeCurve getEndCurve() {
		return endCurve;
	}

	/**
	 * @param endCurve the endCurve to set
	 */
	public void setEndCurve(TimeCurve endCurve) {
		this.endCurve = endCurve;
	}
	
	/**
	 * @return the repeatDuration
	 */
	public TimeValue getRepeatDuration() {
		return repeatDuration;
	}

	/**
	 * @param repeatDuration the repeatDuration to set
	 */
	public void setRepeatDuration(TimeValue repeatDuration) {
		this.repeatDuration = repeatDuration;
	}

	/**
	 * @return the timeFunction. 
	 */
	public TimeFunction getTimeFunction() {
		return timeFunction;
	}

	/**
	 * @param timeFunction the timeFunction to set
	 */
	public void setTimeFunction(TimeFunction timeFunction) {
		this.timeFunction = timeFunction;
	}
	
	/** @return the child nodes. */
	public List getChildNodes() {
		// Returns the live list, so callers can add or remove children without going through
		// addChildNode.
		return this.childNodes;
	}
	
	/** {@inheritDoc} */
	public void addChildNode(TimeNode childNode) {
		// Children keep insertion order, and the same node may be added more than once.
		this.childNodes.add(childNode);
	}

	/**
	 * @return the timing. 
	 */
	public Timing getTiming() {
		return timing;
	}

	/**
	 * @param timing the timing to set
	 */
	public void setTiming(Timing timing) {
		this.timing = timing;
	}
	
	/** @return a string description of this object. */
	public String describe(){
		return "TimeNodeImpl... Not yet";
	}
}
