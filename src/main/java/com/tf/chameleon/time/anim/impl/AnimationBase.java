/*
 * Holds the settings of one animation as plain state: start and end values, an interpolator,
 * timing, a callback, an attribute name, a delay, a repeat count and a fill mode, plus growing
 * lists of targets, key times, key values and handlers. Each getter and setter only returns or
 * stores its field. No call order is enforced, and nothing here checks that key times and key
 * values line up in count.
 */
package com.tf.chameleon.time.anim.impl;

import com.tf.chameleon.time.anim.Animatable;
import com.tf.chameleon.time.anim.AnimationHandler;
import com.tf.chameleon.time.anim.Callback;
import com.tf.chameleon.time.anim.Interpolator;
import com.tf.chameleon.time.Timing;
import com.tf.chameleon.time.impl.TimedObject;
import com.tf.chameleon.util.TimeValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class for all animation types.
 */
public class AnimationBase extends TimedObject implements Animatable {

	private Object startValue;
	private Object endValue;
	private Interpolator interpolator;
	private Timing timing;
	private Callback callback;

	/**
	 * Targets in the order added; addTarget keeps duplicates and nulls, and getTargets hands out
	 * this same list, so edits made through it change the animation.
	 */
	private final List targets = new ArrayList();
	/**
	 * Key times are stored in insertion order with no duplicate check.
	 */
	private final List keyTimes = new ArrayList();
	/**
	 * Handlers in insertion order; getHandlers returns this live list rather than a copy.
	 */
	private final List handlers = new ArrayList();
	/**
	 * Key values in key time order; a null entry stands for the target's current value.
	 */
	private final List values = new ArrayList();
	private String attributeName;

	/**
	 * These three are untyped and kept exactly as set, with no conversion or range check here.
	 */
	private Object delay;
	private Object repeatCount;
	private Object fillMode;

	/**
	 * Target and name go to TimedObject unchanged; the new animation starts with empty lists and
	 * null in every other field.
	 */
	public AnimationBase(Object target, String name) {
		super(target, name);
	}

	public Object getEndValue() {
		return endValue;
	}

	public void setEndValue(Object endValue) {
		this.endValue = endValue;
	}

	public Object getStartValue() {
		return startValue;
	}

	public void setStartValue(Object startValue) {
		this.startValue = startValue;
	}

	public Interpolator getInterpolator() {
		return interpolator;
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	public Timing getTiming() {
		return timing;
	}

	public void setTiming(Timing timing) {
		this.timing = timing;
	}

	public Callback getCallback() {
		return callback;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public List getTargets() {
		return targets;
	}

	public void addTarget(Object target) {
		targets.add(target);
	}

	public List getKeyTimes() {
		return keyTimes;
	}

	public void addKeyTime(TimeValue keyTime) {
		keyTimes.add(keyTime);
	}

	public List getValues() {
		return values;
	}

	public void addValue(Object value) {
		values.add(value);
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public List getHandlers() {
		return handlers;
	}

	public void addHandler(AnimationHandler handler) {
		handlers.add(handler);
	}

	public Object getDelay() {
		return delay;
	}

	public void setDelay(Object delay) {
		this.delay = delay;
	}

	public Object getRepeatCount() {
		return repeatCount;
	}

	public void setRepeatCount(Object repeatCount) {
		this.repeatCount = repeatCount;
	}

	public Object getFillMode() {
		return fillMode;
	}

	public void setFillMode(Object fillMode) {
		this.fillMode = fillMode;
	}
}
