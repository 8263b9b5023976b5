/*
 * Drives Timegraph by hand on the Swing event thread. graph() builds one over a SpaceTree of the
 * shared space node and records command events plus the first trigger of each emitted instant.
 * tick() advances the graph by calling actionPerformed directly, so time moves only when a test
 * asks. Tests build sequences of entries, eased animations with key values, offsets, repeats and
 * time functions, and media players. They then check property x on child boxes, the commands and
 * media calls produced, the graph's clock and its root intervals.
 */
package com.tf.chameleon.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tf.chameleon.CommandEvent;
import com.tf.chameleon.CommandType;
import com.tf.chameleon.Edt;
import com.tf.chameleon.TestHost;
import com.tf.chameleon.space.SpaceTree;
import com.tf.chameleon.space.impl.AbstractSpaceNode;
import com.tf.chameleon.space.impl.ShapeSpaceNode;
import com.tf.chameleon.time.anim.impl.EasedAnimation;
import com.tf.chameleon.time.anim.value.AnimatableValue;
import com.tf.chameleon.time.anim.value.IntegerValue;
import com.tf.chameleon.time.impl.LogicalCurveFunction;
import com.tf.chameleon.time.impl.ParallelGroup;
import com.tf.chameleon.time.impl.SequentialGroup;
import com.tf.chameleon.time.impl.TimedObject;
import com.tf.chameleon.time.media.MediaNode;
import com.tf.chameleon.time.media.MediaPlayerNode;
import com.tf.chameleon.util.LogicalCurve;
import com.tf.chameleon.util.TimeValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TimegraphTest {
	private final AbstractSpaceNode space = new AbstractSpaceNode("space");
	/**
	 * Filled by the listeners that graph() and the media tests attach; each test gets fresh lists
	 * because JUnit creates a new instance per test method.
	 */
	private final List commands = new ArrayList();
	private final List emitted = new ArrayList();
	private final List media = new ArrayList();

	private AbstractSpaceNode box(String id) {
		AbstractSpaceNode box = new AbstractSpaceNode(id);
		// Adding the box under space lets an animation target it by id through the SpaceTree that
		// graph() builds.
		space.addChild(box);
		return box;
	}

	// ten ticks a second, a tenth of a second each
	private Timegraph graph(TimeContainer root) {
		Timegraph graph = new Timegraph(root, new SpaceTree(new ShapeSpaceNode(space)), 10, 1.0);
		graph.addCommandListener(e -> commands.add(e));
		graph.addTimegraphListener(new TimegraphAdapter() {
			@Override
			public void triggersEmitted(TimegraphEvent te) {
				// Only the first trigger of the emitted instant is kept, which is enough because
				// tests post one trigger at a time.
				emitted.add(((TimingEvent) te.getInstant().getTriggerEvents().get(0)).getTrigger());
			}
		});
		return graph;
	}

	private static void tick(Timegraph graph, int ticks) {
		for (int i = 0; i < ticks; i++) {
			// Passes a null event; each call advances the graph by exactly one tick.
			graph.actionPerformed(null);
		}
	}

	private static EasedAnimation animation(String target, TimeValue duration, Object fill) {
		EasedAnimation animation = new EasedAnimation("anim." + target, "animate");
		animation.addTarget(target);
		animation.setAttributeName("x");
		animation.setDuration(duration);
		animation.setFillMode(fill);
		return animation;
	}

	private static Object x(AbstractSpaceNode node) {
		AnimatableValue value = node.getProperty("x");
		// Returns null while the property was never written, which is how tests see that an
		// animation has not started.
		return value == null ? null : value.getValue();
	}

	private static EntryTimeNode entry(String id) {
		// Params come from TestHost.entry, so id "first" carries "pfirst".
		return new EntryTimeNode(TestHost.entry(CommandType.CALL, id));
	}

	@Test
	public void sequenceStepWaitsForNextAndEntriesFireCommands() throws Exception {
		Edt.run(() -> {
			SequentialGroup steps = new SequentialGroup("steps", "seq");
			steps.addChildNode(entry("first"));
			TimedObject second = entry("second");
			// The second entry can begin only once a NEXT trigger arrives, so the sequence halts
			// after the first entry.
			second.addBeginEvent(new TimingEvent(TriggerEvent.NEXT));
			steps.addChildNode(second);
			Timegraph graph = graph(TimeFactory.createRoot(steps));

			graph.start();
			tick(graph, 2);
			assertEquals(1, commands.size());
			CommandEvent first = (CommandEvent) commands.get(0);
			assertEquals(CommandType.CALL, first.getType());
			assertEquals("first", first.getId());
			assertEquals("pfirst", first.getParams());
			assertFalse(graph.canGoNext());
			assertTrue(graph.canGoPrevious());

			// Posting NEXT fires the second entry's command at once, with no tick in between.
			// Nothing is emitted to listeners, because the sequence consumed the trigger.
			graph.postTimingEvent(new TimingEvent(TriggerEvent.NEXT));
			assertEquals("second", ((CommandEvent) commands.get(1)).getId());
			assertTrue(emitted.isEmpty());
			assertTrue(graph.canGoNext());

			// With no step left to start, this NEXT passes through to the listeners as emitted,
			// fires no command and leaves the graph running.
			graph.postTimingEvent(new TimingEvent(TriggerEvent.NEXT));
			assertEquals(Arrays.asList(TriggerEvent.NEXT), emitted);
			assertEquals(2, commands.size());
			assertTrue(graph.isRunning());
			graph.dispose();
		});
	}

	@Test
	public void keyValuesAreInterpolatedThenFrozenOrRemoved() throws Exception {
		Edt.run(() -> {
			AbstractSpaceNode frozen = box("frozen");
			AbstractSpaceNode removed = box("removed");
			// This 7 is the base value that the REMOVE fill restores once the animation ends.
			removed.setProperty("x", IntegerValue.of(7));
			ParallelGroup group = new ParallelGroup("group", "par");
			for (EasedAnimation animation : new EasedAnimation[] {
					animation("frozen", TimeValue.ONE, FillMode.FREEZE), animation("removed", TimeValue.ONE, FillMode.REMOVE) }) {
				animation.addValue(Integer.valueOf(0));
				animation.addValue(Integer.valueOf(100));
				// Values 0, 100, 50 at key times 0, 0.5, 1. After 2 ticks (t = 0.2) x is 0 + 100 ×
				// 0.2 / 0.5 = 40. After 8 ticks (t = 0.8) x is 100 - 50 × 0.3 / 0.5 = 70.
				animation.addValue(Integer.valueOf(50));
				animation.addKeyTime(TimeValue.ZERO);
				animation.addKeyTime(TimeValue.HALF);
				animation.addKeyTime(TimeValue.ONE);
				group.addChildNode(animation);
			}
			Timegraph graph = graph(TimeFactory.create(group));

			graph.start();
			tick(graph, 2);
			assertEquals(40, x(frozen));
			assertEquals(40, x(removed));
			tick(graph, 6);
			assertEquals(70, x(frozen));
			// Five more ticks would reach 1.3, but the clock stops at the end, 1.0. Here FREEZE
			// holds the last value, 50, while REMOVE puts back 7.
			tick(graph, 5);
			assertEquals(50, x(frozen));
			assertEquals(7, x(removed));
			// the last tick landed on the end, and the ticks stopped
			assertEquals(TimeValue.ONE, graph.getTime());
			assertFalse(graph.isRunning());
			assertTrue(((Interval) graph.getRoot().getIntervals().get(0)).endsAt(TimeValue.ONE));
		});
	}

	@Test
	public void offsetDelaysBeginAndRepeatCountRepeatsIt() throws Exception {
		Edt.run(() -> {
			AbstractSpaceNode box = box("box");
			EasedAnimation animation = animation("box", TimeValue.ofSeconds(0.2), FillMode.FREEZE);
			animation.setStartValue(Integer.valueOf(0));
			animation.setEndValue(Integer.valueOf(10));
			animation.setRepeatCount(TimeValue.TWO);
			// Begins at 0.3 s and plays twice for 0.2 s each, so it ends at 0.3 + 2 × 0.2 = 0.7 s.
			animation.addBeginEvent(new TimeOffset(TimeValue.ofSeconds(0.3)));
			Timegraph graph = graph(TimeFactory.create(animation));

			List seen = new ArrayList();
			graph.start();
			for (int i = 0; i < 9; i++) {
				seen.add(x(box));
				tick(graph, 1);
			}
			// x is read before each tick: null until 0.3, then 0 and 5 (0.1 of 0.2 toward 10). The
			// value drops back to 0 when the second repeat starts, and 10 stays frozen from 0.7
			// on, since later ticks no longer move the clock.
			assertEquals(Arrays.asList(null, null, null, 0, 5, 0, 5, 10, 10), seen);
			assertEquals(TimeValue.ofSeconds(0.7), graph.getTime());
			Interval interval = (Interval) graph.getRoot().getIntervals().get(0);
			assertEquals(TimeValue.ofSeconds(0.3), interval.getBegin());
			assertTrue(interval.endsAt(TimeValue.ofSeconds(0.7)));
		});
	}

	@Test
	public void timeFunctionChangesWhatIsWritten() throws Exception {
		Edt.run(() -> {
			AbstractSpaceNode box = box("box");
			EasedAnimation animation = animation("box", TimeValue.ONE, FillMode.FREEZE);
			animation.setStartValue(Double.valueOf(0));
			animation.setEndValue(Double.valueOf(100));
			// The asserted values match reading the array as points (0,0), (0.5,0.9) and (1,1)
			// joined by straight lines. At t = 0.2 this gives 0.2 / 0.5 × 0.9 = 0.36, so x is 36.
			// At t = 0.7 it gives 0.9 + 0.4 × 0.1 = 0.94, so x is 94.
			animation.setTimeFunction(new LogicalCurveFunction(new LogicalCurve(new double[] { 0, 0, 0.5, 0.9, 1, 1 })));
			Timegraph graph = graph(TimeFactory.create(animation));

			graph.start();
			tick(graph, 2);
			assertEquals(36, (Double) x(box), 1e-9);
			tick(graph, 5);
			assertEquals(94, (Double) x(box), 1e-9);
		});
	}

	@Test
	public void mediaPlayerSeeksPlaysPausesAndStops() throws Exception {
		Edt.run(() -> {
			TimedObject video = new Media("clip", TimeValue.ofSeconds(0.3), true);
			MediaPlayerNode player = (MediaPlayerNode) TimeFactory.create(video);
			player.setSeekPosition(1.5);
			// The lambda maps the media key to its target, so every media event names
			// "agent:clip".
			Timegraph graph = new Timegraph(player, key -> "agent:" + key, 10, 1.0);
			graph.addMediaListener(e -> media.add(e.getType() + " " + e.getTarget() + " " + Arrays.asList(e.getParams())));

			graph.start();
			// With autoplay on, start() emits SEEK to the set position and then PLAY before any
			// tick.
			assertEquals(Arrays.asList("SEEK agent:clip [1.5]", "PLAY agent:clip []"), media);
			tick(graph, 1);
			graph.pause();
			assertEquals("PAUSE agent:clip []", media.get(2));
			// Resuming emits SEEK and PLAY again, at the same 1.5 position.
			graph.resume();
			assertEquals(Arrays.asList("SEEK agent:clip [1.5]", "PLAY agent:clip []"), media.subList(3, 5));
			tick(graph, 1);
			assertEquals(5, media.size());
			// The third tick reaches the 0.3 s duration, which emits STOP and leaves the position
			// at 300 ms.
			tick(graph, 1);
			assertEquals("STOP agent:clip []", media.get(5));
			assertEquals(300, player.getPositionMillis());
		});
	}

	@Test
	public void mediaPlayerWithoutAutoPlayIsDrivenFromOutside() throws Exception {
		MediaPlayerNode player = (MediaPlayerNode) TimeFactory.create(new Media("clip", TimeValue.ofSeconds(0.2), false));
		// At 25 ticks a second each tick is 0.04 s, so the 0.2 s clip lasts five ticks.
		Timegraph graph = new Timegraph(player, key -> key, 25, 1.0);
		graph.addMediaListener(e -> media.add(e.getType() + " " + Arrays.asList(e.getParams())));
		Edt.run(() -> {
			graph.start();
			tick(graph, 1);
			assertTrue(media.isEmpty());

			player.setSeekPosition(2);
			// Without autoplay, nothing is emitted until the test queues events; the queued SEEK
			// and PLAY come out on the next tick.
			player.initializeEvents();
			tick(graph, 1);
			assertEquals(Arrays.asList("SEEK [2.0]", "PLAY []"), media);
			player.initializeStopEvents();
			tick(graph, 1);
			assertEquals("STOP []", media.get(2));
			assertFalse(graph.isRunning());
			// the stopped timer starts again and plays the restart to its end
			player.initializePlayEvents();
		});
		int[] size = new int[1];
		// Polls from the test thread for up to five seconds, reading the list size on the event
		// thread, until the restarted timer has produced three more events.
		for (long until = System.currentTimeMillis() + 5000; size[0] < 6 && System.currentTimeMillis() < until;) {
			Thread.sleep(20);
			Edt.run(() -> size[0] = media.size());
		}
		Edt.run(() -> assertEquals(Arrays.asList("SEEK [2.0]", "PLAY []", "STOP []"), media.subList(3, media.size())));
	}

	/** A host's media node. */
	public static class Media extends TimedObject implements MediaNode {
		/**
		 * Returned boxed from isAutoPlay; false means the player waits for events queued from
		 * outside.
		 */
		private final boolean autoPlay;

		public Media(String source, TimeValue duration, boolean autoPlay) {
			super(source, "media");
			setDuration(duration);
			this.autoPlay = autoPlay;
		}

		public Object getSource() {
			return getTarget();
		}

		public TimeValue getPlayTime() {
			return getDuration();
		}

		public Boolean isAutoPlay() {
			return Boolean.valueOf(autoPlay);
		}
	}
}
