package com.tf.chameleon.time.anim;

import com.tf.chameleon.time.TimeContainer;
import com.tf.chameleon.time.Timegraph;
import com.tf.chameleon.time.anim.impl.AnimationBase;
import com.tf.chameleon.util.TimeValue;

import java.util.List;

/**
 * The container of one eased animation that reports its begin, repeats, ticks and end to the
 * handle methods, which subclasses override.
 */
public class TimedElement extends TimeContainer {
	/**
	 * Iterations reported so far. It is reset to 0 at each begin, so handleRepeat fires once for
	 * each new iteration.
	 */
	private int repeats;

	public TimedElement(Easeable impl) {
		super(impl);
	}

	protected void handleBegin() {
	}

	/**
	 * Called when a new iteration begins.
	 */
	protected void handleRepeat() {
	}

	/**
	 * Called every tick while active.
	 * @param elapsed the eased fraction of the iteration times the simple duration.
	 */
	protected void handleTick(TimeValue elapsed) {
	}

	protected void handleEnd(TimeValue atEnd) {
	}

	public Timegraph getClock() {
		return clock;
	}

	/**
	 * Key time i of the animation times the simple duration, or null when there is none.
	 */
	public TimeValue getKeyTime(int index) {
		List keyTimes = ((AnimationBase) timeNode).getKeyTimes();
		if (index < 0 || index >= keyTimes.size()) {
			return null;
		}
		// Key time fraction times the simple duration: key 0.5 over 2 s gives 1 s. The node must
		// be an AnimationBase, or the cast throws.
		return TimeValue.ofSeconds(((TimeValue) keyTimes.get(index)).getSeconds() * getSimpleDuration().getSeconds());
	}

	/**
	 * The index of the key time that begins the key interval holding the elapsed time, or -1
	 * without key times.
	 */
	public int getIntervalIndex(TimeValue elapsed) {
		int size = ((AnimationBase) timeNode).getKeyTimes().size();
		if (size == 0) {
			return -1;
		}
		int index = 0;
		// Stopping at size - 2 keeps the last key time from ever beginning an interval. With keys
		// 0, 0.5 and 1 over 2 s, an elapsed 0.4 s gives 0, while 1.0 s and 2 s give 1.
		while (index + 2 < size && !getKeyTime(index + 1).isGreaterThan(elapsed)) {
			index++;
		}
		return index;
	}

	@Override
	protected void onBegin() {
		// super runs first, so the container's begin is done before handleBegin sees it.
		super.onBegin();
		repeats = 0;
		handleBegin();
	}

	@Override
	protected void update(TimeValue time) {
		super.update(time);
		// This catches up, so one tick that crosses several iterations fires handleRepeat once for
		// each.
		for (int iteration = getIteration(time); repeats < iteration; repeats++) {
			handleRepeat();
		}
		handleTick(TimeValue.ofSeconds(getFraction(time) * getSimpleDuration().getSeconds()));
	}

	@Override
	protected void onEnd(TimeValue time) {
		super.onEnd(time);
		handleEnd(time);
	}

	@Override
	protected void onFreeze(TimeValue time) {
		super.onFreeze(time);
		// handleEnd runs on a freeze as well as on an end.
		handleEnd(time);
	}
}
