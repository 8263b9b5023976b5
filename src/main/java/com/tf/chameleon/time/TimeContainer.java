package com.tf.chameleon.time;

import com.tf.chameleon.Mapper;
import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.time.anim.AnimEffect;
import com.tf.chameleon.time.anim.Easeable;
import com.tf.chameleon.time.anim.impl.AnimationBase;
import com.tf.chameleon.time.anim.value.AnimatableValue;
import com.tf.chameleon.time.impl.SequentialGroup;
import com.tf.chameleon.time.media.MediaNode;
import com.tf.chameleon.util.SortedNodeList;
import com.tf.chameleon.util.TimeValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The runtime of one time node on a timegraph's clock.
 * <p/>
 * Its turn comes when its parent begins (in a parallel group) or when the previous child ends (in a
 * SequentialGroup); it then begins, after a TimeOffset, when a TimingEvent's trigger is posted, or
 * at once when it has no begin event. It ends after its simple duration times its repeat count, when
 * all its children have ended (a group without duration), at an end offset, trigger or instance time,
 * or with its parent. While active, the effect of an AnimationBase node is written to its targets
 * every tick. All times are graph times unless said otherwise.
 */
public class TimeContainer {
	/**
	 * IDLE: no turn yet. WAITING: the turn has come but no begin yet. ACTIVE: playing. DONE: ended
	 * or suspended.
	 */
	static final int IDLE = 0;
	static final int WAITING = 1;
	static final int ACTIVE = 2;
	static final int DONE = 3;

	protected final TimeNode timeNode;

	/** The clock of the timegraph playing this container. */
	protected Timegraph clock;

	/** Receives the media actions and entry commands; the timegraph itself. */
	protected Timegraph playbackHandler;

	/** The clock time of the current begin. */
	protected TimeValue beginTime;

	int state = IDLE;
	TimeValue endedAt;
	/**
	 * When set, the active end is indefinite, and a group without duration does not end with its
	 * children.
	 */
	boolean endless;

	private TimeContainer parent;
	private final List children = new ArrayList();
	private final List intervals = new ArrayList();
	/**
	 * Kept sorted, so the first element is the earliest. Begin times are consumed as they fire;
	 * end times are dropped on close.
	 */
	private final SortedNodeList beginTimes = new SortedNodeList();
	private final SortedNodeList endTimes = new SortedNodeList();
	private final List targets = new ArrayList();
	/**
	 * End offsets count from the turn, not from the begin.
	 */
	private TimeValue turn;
	private TimeValue scheduledBegin;
	private TimeValue activeEnd;

	public TimeContainer(TimeNode timeNode) {
		this.timeNode = timeNode;
	}

	void addChild(TimeContainer child) {
		child.parent = this;
		children.add(child);
	}

	void attach(Timegraph graph) {
		clock = graph;
		playbackHandler = graph;
		for (Iterator i = children.iterator(); i.hasNext();) {
			((TimeContainer) i.next()).attach(graph);
		}
	}

	protected Mapper getMapper() {
		return clock != null ? clock.getMapper() : null;
	}

	/**
	 * The intervals this container was active in, in its parent's time base; the end of a running
	 * one is indefinite.
	 */
	public List getIntervals() {
		return intervals;
	}

	/**
	 * Converts a graph time into the time base of the intervals.
	 */
	public TimeValue toLocalTime(TimeValue time) {
		// With the parent begun at 2 s, graph time 5 s becomes 3 s. An indefinite time passes
		// through unchanged.
		return parent == null || !time.isDefinite() ? time : time.minus(parent.beginTime);
	}

	/**
	 * Adds an instance time at which the container begins, again if it is active.
	 */
	public void addBegin(TimePoint point) {
		beginTimes.add(point.getTime());
		// Only a root container that has a clock reports the new instance time to the timegraph.
		if (parent == null && clock != null) {
			clock.rootBeginAdded();
		}
	}

	/**
	 * Adds an instance time at which the container ends if it is active then.
	 */
	public void addEnd(TimePoint point) {
		endTimes.add(point.getTime());
	}

	/**
	 * Returns the active end for the given begin, capped at the limit.
	 */
	public TimeValue computeEnd(TimeValue begin, TimeValue limit) {
		TimeValue duration = getSimpleDuration();
		double count = 1;
		Object repeat = timeNode instanceof AnimationBase ? ((AnimationBase) timeNode).getRepeatCount() : null;
		if (repeat instanceof TimeValue) {
			// A repeat value that is not a TimeValue, such as null, counts as 1; an indefinite
			// repeat value repeats forever.
			count = ((TimeValue) repeat).isDefinite() ? ((TimeValue) repeat).getSeconds() : Double.POSITIVE_INFINITY;
		}
		TimeValue end = TimeValue.INDEFINITE;
		if (duration.isDefinite() && !Double.isInfinite(count)) {
			// A duration of 2 s repeated 3 times, begun at 1 s, ends at 7 s; anything indefinite
			// gives INDEFINITE before the cap.
			end = begin.plus(TimeValue.ofSeconds(duration.getSeconds() * count));
		}
		return end.isLessThan(limit) ? end : limit;
	}

	/**
	 * The node's duration, indefinite when it has none.
	 */
	public TimeValue getSimpleDuration() {
		TimeValue duration = timeNode.getDuration();
		return duration != null ? duration : TimeValue.INDEFINITE;
	}

	/**
	 * The iteration playing at the time; the end of an iteration still belongs to it when the
	 * container ends there.
	 */
	protected int getIteration(TimeValue time) {
		double position = getPosition(time);
		int iteration = (int) Math.floor(position);
		// With a duration of 1 s, at the end after 2 s the position is 2 but the iteration is 1,
		// so the final fraction is 1, not 0.
		return iteration > 0 && iteration == position && !time.isLessThan(getEnd()) ? iteration - 1 : iteration;
	}

	/**
	 * The fraction of the current iteration at the time, through the node's TimeFunction and then
	 * its easing.
	 */
	protected double getFraction(TimeValue time) {
		double fraction = getPosition(time) - getIteration(time);
		TimeFunction function = timeNode.getTimeFunction();
		if (function != null) {
			fraction = function.evaluate(fraction);
		}
		EasingFunction easing = timeNode instanceof Easeable ? ((Easeable) timeNode).getEasing() : null;
		// Easing is skipped at 0 and 1, so the start and end values stay exact.
		if (easing != null && fraction > 0 && fraction < 1) {
			fraction = easing.ease(fraction);
		}
		return fraction;
	}

	// simple durations played since the begin
	private double getPosition(TimeValue time) {
		TimeValue duration = getSimpleDuration();
		if (!duration.isDefinite()) {
			// An indefinite duration keeps the position, and so the fraction, at 0.
			return 0;
		}
		// A zero duration jumps straight to position 1. Begun at 1 s with a 2 s duration, time 4 s
		// gives position 1.5.
		return duration.isPositive() ? time.minus(beginTime).divide(duration) : 1;
	}

	// the end of the current interval: the active end or an earlier end instance time
	private TimeValue getEnd() {
		for (Iterator i = endTimes.iterator(); i.hasNext();) {
			TimeValue end = (TimeValue) i.next();
			// End times before the current begin belong to no interval. The first one at or after
			// the begin can shorten the active end.
			if (!end.isLessThan(beginTime)) {
				return end.isLessThan(activeEnd) ? end : activeEnd;
			}
		}
		return activeEnd;
	}

	// the next time this container begins or ends, or null
	private TimeValue nextEvent() {
		// IDLE and DONE containers react only to begin instance times.
		TimeValue next = state == ACTIVE ? getEnd() : (state == WAITING ? scheduledBegin : null);
		TimeValue begin = (TimeValue) beginTimes.first();
		if (begin != null && (next == null || begin.isLessThan(next))) {
			next = begin;
		}
		return next;
	}

	/*------------------------------------------------------------------------------------------------
	 * Playing, called by the parent or the timegraph
	 *------------------------------------------------------------------------------------------------*/

	void setTurn(TimeValue time) {
		state = WAITING;
		turn = time;
		scheduledBegin = null;
		List events = timeNode.getBeginEvents();
		// With no begin events the container begins at its turn. A media node with autoplay FALSE
		// waits for an instance time instead.
		if (events.isEmpty() && !(timeNode instanceof MediaNode && Boolean.FALSE.equals(((MediaNode) timeNode).isAutoPlay()))) {
			scheduledBegin = time;
		}
		for (Iterator i = events.iterator(); i.hasNext();) {
			Object event = i.next();
			// The earliest offset wins; TimingEvents are left to trigger().
			if (event instanceof TimeOffset) {
				TimeValue begin = time.plus(((TimeOffset) event).getOffset());
				if (scheduledBegin == null || begin.isLessThan(scheduledBegin)) {
					scheduledBegin = begin;
				}
			}
		}
	}

	/**
	 * Plays this container up to the time, its events in time order; an end comes before a begin
	 * at the same time.
	 */
	void advance(TimeValue time) {
		// nextEvent is read again on each pass, because every begin or end changes it.
		for (TimeValue event = nextEvent(); event != null && !event.isGreaterThan(time); event = nextEvent()) {
			// An end is checked before a begin, so an end and a begin at the same time end the old
			// interval first.
			if (state == ACTIVE && event.equals(getEnd())) {
				// Playing up to the end can already end a group without duration, hence the second
				// check.
				play(event);
				if (state == ACTIVE) {
					end(event);
				}
			} else {
				// A scheduled begin is not held in beginTimes; only an instance time that fires is
				// removed.
				if (event.equals(beginTimes.first())) {
					beginTimes.remove(0);
				}
				// A begin while active plays up to that time, calls onInterrupt, and then restarts
				// with the children reset.
				if (state == ACTIVE) {
					play(event);
				}
				if (state == ACTIVE) {
					onInterrupt(event);
				}
				begin(event);
			}
		}
		if (state == ACTIVE) {
			play(time);
		}
	}

	// plays the children up to the time, then the effect; a group without duration ends with them
	private void play(TimeValue time) {
		if (!children.isEmpty()) {
			boolean ended = true;
			// The latest end among the children, starting from the begin; it becomes the group's
			// end time.
			TimeValue last = beginTime;
			for (int i = 0; i < children.size(); i++) {
				TimeContainer child = (TimeContainer) children.get(i);
				child.advance(time);
				if (child.state != DONE) {
					ended = false;
					continue;
				}
				// In a sequence, the next child gets its turn at this child's end time. The IDLE
				// check makes this happen only once.
				if (timeNode instanceof SequentialGroup && i + 1 < children.size()
						&& ((TimeContainer) children.get(i + 1)).state == IDLE) {
					((TimeContainer) children.get(i + 1)).setTurn(child.endedAt);
				}
				if (child.endedAt.isGreaterThan(last)) {
					last = child.endedAt;
				}
			}
			// Only a group without its own duration ends with its children; a group with a
			// duration runs out its time.
			if (ended && !endless && timeNode.getDuration() == null) {
				end(last);
				return;
			}
		}
		update(time);
	}

	private void begin(TimeValue time) {
		state = ACTIVE;
		beginTime = time;
		activeEnd = endless ? TimeValue.INDEFINITE : computeEnd(time, TimeValue.INDEFINITE);
		for (Iterator i = timeNode.getEndEvents().iterator(); i.hasNext();) {
			Object event = i.next();
			if (event instanceof TimeOffset) {
				// Offsets count from the turn, or from the begin for a root. They are added again
				// on every begin.
				endTimes.add((turn != null ? turn : time).plus(((TimeOffset) event).getOffset()));
			}
		}
		// Opened with an indefinite end; close replaces it with the real end.
		intervals.add(new Interval(toLocalTime(time), TimeValue.INDEFINITE));
		for (int i = 0; i < children.size(); i++) {
			TimeContainer child = (TimeContainer) children.get(i);
			child.state = IDLE;
			// In a sequence only the first child gets its turn now; play hands the turn to the
			// rest one by one.
			if (i == 0 || !(timeNode instanceof SequentialGroup)) {
				child.setTurn(time);
			}
		}
		// Called last, so hooks see the new begin time and the children already turned.
		onBegin();
	}

	void end(TimeValue time) {
		close(time);
		Object fill = timeNode instanceof AnimationBase ? ((AnimationBase) timeNode).getFillMode() : null;
		if (fill == FillMode.FREEZE || fill == FillMode.HOLD) {
			onFreeze(time);
		} else {
			onEnd(time);
		}
	}

	// ends the container with its parent
	private void suspend(TimeValue time) {
		// Only an active container is closed; a waiting or idle one keeps its state.
		if (state == ACTIVE) {
			close(time);
			onSuspend(time);
		}
	}

	private void close(TimeValue time) {
		// Children close first, at the same time, before this container is marked DONE.
		for (Iterator i = children.iterator(); i.hasNext();) {
			((TimeContainer) i.next()).suspend(time);
		}
		state = DONE;
		endedAt = time;
		// End times up to now are used up; later ones stay for a later interval.
		while (!endTimes.isEmpty() && !((TimeValue) endTimes.first()).isGreaterThan(time)) {
			endTimes.remove(0);
		}
		// Requires an open interval; close only runs on an active container.
		Interval last = (Interval) intervals.get(intervals.size() - 1);
		intervals.set(intervals.size() - 1, new Interval(last.getBegin(), toLocalTime(time)));
	}

	/**
	 * Begins a container whose turn has come and that waits on the trigger, or ends an active one
	 * that has it as an end event; returns whether one took it.
	 */
	boolean trigger(TriggerEvent trigger, TimeValue time) {
		if (state == WAITING && hasTrigger(timeNode.getBeginEvents(), trigger)) {
			begin(time);
			return true;
		}
		if (state != ACTIVE) {
			return false;
		}
		// The container's own end event takes precedence; children do not see the trigger then.
		if (hasTrigger(timeNode.getEndEvents(), trigger)) {
			end(time);
			return true;
		}
		boolean taken = false;
		for (Iterator i = children.iterator(); i.hasNext();) {
			// Uses |= rather than ||, so every child sees the trigger even after one has taken it.
			taken |= ((TimeContainer) i.next()).trigger(trigger, time);
		}
		return taken;
	}

	/**
	 * Whether this container or one below it will still begin or end on the trigger.
	 */
	boolean waitsFor(TriggerEvent trigger) {
		if (state == DONE) {
			return false;
		}
		// An active container waits on its end events; a waiting or idle one waits on its begin
		// events.
		if (hasTrigger(state == ACTIVE ? timeNode.getEndEvents() : timeNode.getBeginEvents(), trigger)) {
			return true;
		}
		for (Iterator i = children.iterator(); i.hasNext();) {
			if (((TimeContainer) i.next()).waitsFor(trigger)) {
				return true;
			}
		}
		return false;
	}

	private static boolean hasTrigger(List events, TriggerEvent trigger) {
		for (Iterator i = events.iterator(); i.hasNext();) {
			Object event = i.next();
			if (event instanceof TimingEvent && ((TimingEvent) event).getTrigger() == trigger) {
				return true;
			}
		}
		return false;
	}

	void pause(boolean paused) {
		if (state == ACTIVE) {
			if (paused) {
				onPause();
			} else {
				onResume();
			}
			for (Iterator i = children.iterator(); i.hasNext();) {
				((TimeContainer) i.next()).pause(paused);
			}
		}
	}

	/**
	 * Puts the container and its children back to idle, with no intervals or instance times.
	 */
	public void reset() {
		// beginTime, activeEnd and endless are left as they are; begin sets the first two again.
		state = IDLE;
		turn = null;
		scheduledBegin = null;
		endedAt = null;
		intervals.clear();
		beginTimes.clear();
		endTimes.clear();
		targets.clear();
		for (Iterator i = children.iterator(); i.hasNext();) {
			((TimeContainer) i.next()).reset();
		}
	}

	/*------------------------------------------------------------------------------------------------
	 * Hooks
	 *------------------------------------------------------------------------------------------------*/

	/**
	 * Called when the container begins: an entry fires its command, an animation takes its targets.
	 */
	protected void onBegin() {
		if (timeNode instanceof EntryTimeNode) {
			// The entry's command fires before any targets are taken.
			playbackHandler.handle(((EntryTimeNode) timeNode).getEntry());
		}
		targets.clear();
		Mapper mapper = getMapper();
		if (timeNode instanceof AnimationBase && mapper != null) {
			AnimationBase animation = (AnimationBase) timeNode;
			for (Iterator i = animation.getTargets().iterator(); i.hasNext();) {
				Object node = mapper.apply(i.next());
				if (node instanceof SpaceNode) {
					Target target = new Target((SpaceNode) node, animation);
					// A target with any value that could not be made is dropped and never
					// animated.
					if (!Arrays.asList(target.values).contains(null)) {
						targets.add(target);
					}
				}
			}
		}
	}

	/**
	 * Called every tick while active: writes the animation's value at the time to its targets.
	 */
	protected void update(TimeValue time) {
		if (!targets.isEmpty()) {
			// One fraction per tick is shared by all targets.
			double fraction = getFraction(time);
			for (Iterator i = targets.iterator(); i.hasNext();) {
				((Target) i.next()).apply(fraction);
			}
		}
	}

	protected void onPause() {
	}

	protected void onResume() {
	}

	/**
	 * Called when the container ends with fill REMOVE or none: the targets get back what they had.
	 */
	protected void onEnd(TimeValue time) {
		for (Iterator i = targets.iterator(); i.hasNext();) {
			((Target) i.next()).restore();
		}
	}

	/**
	 * Called when the container ends with fill FREEZE or HOLD; the last values stay.
	 */
	protected void onFreeze(TimeValue time) {
	}

	/**
	 * Called when the container is begun again while active.
	 */
	protected void onInterrupt(TimeValue time) {
	}

	/**
	 * Called when the parent ends while this container is still active.
	 */
	protected void onSuspend(TimeValue time) {
	}

	/**
	 * One target node of an animation, with the values it plays and what it had before.
	 */
	private static class Target {
		private final SpaceNode node;
		private final String attribute;
		private final AnimEffect effect;
		/**
		 * The filter parameter before the effect, which restore puts back.
		 */
		private final float parameter;
		private final AnimatableValue before;
		private final AnimatableValue[] values;
		private final List keyTimes;

		Target(SpaceNode node, AnimationBase animation) {
			this.node = node;
			this.attribute = animation.getAttributeName();
			this.effect = animation instanceof AnimEffect ? (AnimEffect) animation : null;
			this.parameter = node.getParameter();
			this.before = effect != null ? null : node.getProperty(attribute);
			this.keyTimes = animation.getKeyTimes();
			List list = animation.getValues();
			if (effect != null) {
				// An effect has no values: it only drives the node's filter parameter with the
				// fraction.
				list = new ArrayList();
				node.setFilterType(effect.getFilterType());
				node.setFilterVariant(effect.getFilterVariant());
				node.setDirection(effect.getDirection());
			} else if (list.isEmpty() && animation.getStartValue() != null) {
				// Without a list of values, the start and end values form a two-value animation.
				list = Arrays.asList(new Object[] { animation.getStartValue(), animation.getEndValue() });
			} else if (list.isEmpty()) {
				// a set: only the end value
				list = Arrays.asList(new Object[] { animation.getEndValue() });
			}
			this.values = new AnimatableValue[list.size()];
			for (int i = 0; i < values.length; i++) {
				Object value = list.get(i);
				// A null value stands for what the node had before the animation.
				values[i] = value == null ? before : node.makeValue(attribute, value);
			}
		}

		// key times are fractions; without one for each value the values are spread evenly
		private double keyTime(int index) {
			// Key times are used only when there is one for each value. Otherwise 3 values get key
			// times 0, 0.5 and 1.
			if (keyTimes.size() == values.length) {
				return ((TimeValue) keyTimes.get(index)).getSeconds();
			}
			return (double) index / (values.length - 1);
		}

		void apply(double fraction) {
			if (effect != null) {
				node.setParameter((float) fraction);
				return;
			}
			int last = values.length - 1;
			int i = 0;
			// Finds the segment holding the fraction; fractions past the last key time stay in the
			// last segment.
			while (i < last - 1 && fraction >= keyTime(i + 1)) {
				i++;
			}
			AnimatableValue value = values[i];
			// A single value, as in a set, is written unchanged for the whole activity.
			if (last > 0) {
				double from = keyTime(i);
				double to = keyTime(i + 1);
				// With values 0, 10, 20 at fraction 0.75, segment 1 with local 0.5 gives 15. A
				// zero-length segment jumps to the later value.
				double local = to > from ? (fraction - from) / (to - from) : 1;
				value = values[i].add(values[i + 1].subtract(values[i]).scale(local));
			}
			node.setProperty(attribute, value);
		}

		void restore() {
			if (effect != null) {
				node.setParameter(parameter);
			} else {
				node.setProperty(attribute, before);
			}
		}
	}
}
