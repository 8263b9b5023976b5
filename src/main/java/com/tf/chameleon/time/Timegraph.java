package com.tf.chameleon.time;

import com.tf.chameleon.CommandEvent;
import com.tf.chameleon.CommandEventListener;
import com.tf.chameleon.Mapper;
import com.tf.chameleon.MediaCommandType;
import com.tf.chameleon.MediaEvent;
import com.tf.chameleon.MediaEventListener;
import com.tf.chameleon.util.TimeValue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.Timer;

/**
 * Plays a tree of time containers on its own clock. A Swing timer ticks count times a second on the
 * event thread, and each tick moves the clock by rate / count seconds; when the root reaches its
 * end, the last tick lands exactly on it and the ticks stop. The graph is the clock and the
 * playback handler of its containers: media actions and entry commands go out as events.
 */
public class Timegraph implements ActionListener {
	private final TimeContainer root;
	private final Mapper mapper;
	private final int count;
	private final double rate;
	private final TimeValue step;
	private final Timer timer;
	private final List timegraphListeners = new ArrayList();
	private final List commandListeners = new ArrayList();
	private final List mediaListeners = new ArrayList();
	private TimeValue time = TimeValue.ZERO;
	private boolean started;
	private boolean paused;

	public Timegraph(TimeContainer root, Mapper mapper, int count, double rate) {
		this(root, null, mapper, count, rate);
	}

	/**
	 * The same, for a scene: keys is its key-to-node data, which its mapper resolves.
	 */
	public Timegraph(TimeContainer root, Object keys, Mapper mapper, int count, double rate) {
		this.root = root;
		this.mapper = mapper;
		this.count = count;
		this.rate = rate;
		// The clock moves this much per tick, rounded to raw units. For example, rate 1.0 and
		// count 25 give 0.04 s, raw 4,000.
		this.step = TimeValue.ofSeconds(rate / count);
		// The delay is integer milliseconds: count 25 gives 40 ms, and counts above 1000 give 0. A
		// count of 0 throws ArithmeticException here.
		this.timer = new Timer(1000 / count, this);
		// From here on, the tree's containers use this graph as their clock and playback handler.
		root.attach(this);
	}

	/*------------------------------------------------------------------------------------------------
	 * Playing
	 *------------------------------------------------------------------------------------------------*/

	/**
	 * Begins the root at time 0 and starts the ticks.
	 */
	public void start() {
		// Stopping first lets start be called again while ticking; playback then restarts from
		// time 0.
		timer.stop();
		started = true;
		paused = false;
		root.setTurn(TimeValue.ZERO);
		// Instant 0 plays at once, before any tick. A root that is already DONE never starts the
		// timer.
		advanceTo(TimeValue.ZERO);
		if (root.state != TimeContainer.DONE) {
			timer.start();
		}
	}

	public void pause() {
		// Repeated calls, and calls before start, do nothing.
		if (started && !paused) {
			paused = true;
			timer.stop();
			root.pause(true);
		}
	}

	public void resume() {
		// After stop, paused is false, so resume does nothing until start.
		if (paused) {
			paused = false;
			root.pause(false);
			if (root.state != TimeContainer.DONE) {
				timer.start();
			}
		}
	}

	/**
	 * Stops the ticks and ends the active containers.
	 */
	public void stop() {
		timer.stop();
		// Only an ACTIVE root is ended, and it ends at the current clock time.
		if (root.state == TimeContainer.ACTIVE) {
			root.end(time);
		}
		started = false;
		paused = false;
	}

	/**
	 * Puts every container back to idle at time 0.
	 */
	public void reset() {
		timer.stop();
		// The listeners are kept; only dispose clears them.
		root.reset();
		time = TimeValue.ZERO;
		started = false;
		paused = false;
	}

	public void dispose() {
		// This stops without a reset. Clearing the listeners afterwards means no later events
		// reach them.
		stop();
		timegraphListeners.clear();
		commandListeners.clear();
		mediaListeners.clear();
	}

	/**
	 * An ended root given a new begin instance time ticks again while the graph is started.
	 */
	void rootBeginAdded() {
		// A paused graph gets its ticks back in resume, which restarts the timer unless the root
		// is DONE.
		if (started && !paused && !timer.isRunning()) {
			timer.start();
		}
	}

	/**
	 * One tick.
	 */
	public void actionPerformed(ActionEvent e) {
		// Each tick adds a fixed step whatever the wall time is, so late ticks slow playback
		// rather than skip ahead.
		advanceTo(time.plus(step));
	}

	private void advanceTo(TimeValue t) {
		root.advance(t);
		// The root sees t before time changes, so listeners and containers agree on the instant.
		time = t;
		if (root.state == TimeContainer.DONE) {
			// This clamps the overshoot back to the root's end. For example, an end at 1.0 s
			// reached by a tick to 1.04 s reports 1.0.
			time = root.endedAt;
			timer.stop();
		}
		// Sent on every tick, the last one included, with no triggers. A listener that adds or
		// removes listeners during the loop makes the ArrayList iterator throw
		// ConcurrentModificationException.
		TimegraphEvent te = new TimegraphEvent(this, time, Collections.EMPTY_LIST);
		for (Iterator i = timegraphListeners.iterator(); i.hasNext();) {
			((TimegraphAdapter) i.next()).timeUpdated(te);
		}
	}

	/**
	 * Begins the containers waiting on the event's trigger, or ends those with it as end event, and
	 * plays the current time again; a trigger none takes goes to the listeners' triggersEmitted.
	 */
	public void postTimingEvent(TimingEvent event) {
		if (root.trigger(event.getTrigger(), time)) {
			// This replays the current instant so that containers begun or ended by the trigger
			// update now rather than at the next tick; the clock does not move.
			root.advance(time);
		} else {
			// An untaken trigger is reported once, at the current time.
			TimegraphEvent te = new TimegraphEvent(this, time, Collections.singletonList(event));
			for (Iterator i = timegraphListeners.iterator(); i.hasNext();) {
				((TimegraphAdapter) i.next()).triggersEmitted(te);
			}
		}
	}

	public boolean canGoNext() {
		// True unless the root waits on NEXT.
		return !root.waitsFor(TriggerEvent.NEXT);
	}

	public boolean canGoPrevious() {
		return !root.waitsFor(TriggerEvent.PREVIOUS);
	}

	/*------------------------------------------------------------------------------------------------
	 * Playback handler and clock of the containers
	 *------------------------------------------------------------------------------------------------*/

	public void handle(MediaCommandType action, Object target, Object[] params) {
		// One event object is shared by all media listeners.
		MediaEvent e = new MediaEvent(this, action, target, params);
		for (Iterator i = mediaListeners.iterator(); i.hasNext();) {
			((MediaEventListener) i.next()).mediaCommandFired(e);
		}
	}

	void handle(SceneEntry entry) {
		CommandEvent e = new CommandEvent(this, entry.getType(), entry.getId(), entry.getParams());
		for (Iterator i = commandListeners.iterator(); i.hasNext();) {
			((CommandEventListener) i.next()).commandFired(e);
		}
	}

	public TimeValue getTime() {
		return time;
	}

	/**
	 * The clock time the given time after now.
	 */
	public TimeValue after(TimeValue delta) {
		// +infinity, -infinity and INDEFINITE deltas follow TimeValue.add.
		return time.plus(delta);
	}

	/*------------------------------------------------------------------------------------------------
	 * State and accessors
	 *------------------------------------------------------------------------------------------------*/

	public boolean isStarted() {
		return started;
	}

	public boolean isRunning() {
		return timer.isRunning();
	}

	public boolean isPaused() {
		return paused;
	}

	public TimeContainer getRoot() {
		return root;
	}

	public Mapper getMapper() {
		return mapper;
	}

	public int getCount() {
		return count;
	}

	public double getRate() {
		return rate;
	}

	public void addTimegraphListener(TimegraphAdapter l) {
		timegraphListeners.add(l);
	}

	public void removeTimegraphListener(TimegraphAdapter l) {
		timegraphListeners.remove(l);
	}

	public void addCommandListener(CommandEventListener l) {
		commandListeners.add(l);
	}

	public void addMediaListener(MediaEventListener l) {
		mediaListeners.add(l);
	}
}
