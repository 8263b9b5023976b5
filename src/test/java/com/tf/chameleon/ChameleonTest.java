/*
 * Runs the Chameleon engine over TestHost scenes and checks scene choice, navigation and history,
 * transitions, trigger input, scene entries, media commands and playback control. Each test sets
 * up a host with some number of scenes and calls start. start registers a listener that logs the
 * current index on every scene change and starts the engine inside Edt.run. The test then posts
 * triggers or calls navigation methods and reads state back inside Edt.run. Helpers build a set
 * animation of a node's caption and read it back, and await polls until a given scene is current.
 */
package com.tf.chameleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tf.chameleon.space.SpaceItem;
import com.tf.chameleon.space.filter.FilterType;
import com.tf.chameleon.space.filter.FilterVariant;
import com.tf.chameleon.space.impl.AbstractSpaceNode;
import com.tf.chameleon.space.impl.ImageSpaceNode;
import com.tf.chameleon.space.impl.ShapeSpaceNode;
import com.tf.chameleon.space.impl.SpaceHolder;
import com.tf.chameleon.time.TimegraphTest;
import com.tf.chameleon.time.TimingEvent;
import com.tf.chameleon.time.TriggerEvent;
import com.tf.chameleon.time.anim.impl.PlainAnimation;
import com.tf.chameleon.time.anim.value.AnimatableValue;
import com.tf.chameleon.util.TimeValue;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ChameleonTest {
	/**
	 * Every scene change appends the engine's current index; the list is shared by all engines a
	 * test starts, so it spans several starts unless cleared.
	 */
	private final List<Integer> changes = new ArrayList<Integer>();

	/**
	 * loop is passed straight to the host when it builds the engine.
	 */
	private Chameleon start(TestHost host, boolean loop) throws Exception {
		Chameleon engine = host.engine(loop);
		Edt.run(() -> {
			engine.addSceneChangeListener(e -> changes.add(engine.getCurrentSceneIndex()));
			engine.start();
		});
		return engine;
	}

	// a set of the node's caption, begun on the trigger when one is given
	private static PlainAnimation caption(String target, String text, TriggerEvent trigger) {
		// Without a begin event the set gets none and takes the timeline's default begin; with a
		// trigger it waits until that trigger is posted.
		PlainAnimation set = new PlainAnimation("set." + text, "set");
		set.addTarget(target);
		set.setAttributeName("caption");
		set.setEndValue(text);
		if (trigger != null) {
			set.addBeginEvent(new TimingEvent(trigger));
		}
		return set;
	}

	private static Object caption(TestHost host, int scene) {
		AnimatableValue value = host.slides.get(scene).node.getProperty("caption");
		// Null until some set has written the caption to the scene's node.
		return value == null ? null : value.getValue();
	}

	private static void post(Chameleon engine, TriggerEvent trigger) throws Exception {
		Edt.run(() -> engine.postTimingEvent(new TimingEvent(trigger)));
	}

	private static void await(Chameleon engine, int scene) throws Exception {
		boolean[] there = new boolean[1];
		// Polls every 20 ms for up to 5 s, comparing the current scene by identity with the scene
		// at the given index.
		for (long until = System.currentTimeMillis() + 5000; !there[0] && System.currentTimeMillis() < until;) {
			Thread.sleep(20);
			Edt.run(() -> there[0] = engine.getCurrentScene() == engine.getScene(scene));
		}
		assertTrue("scene " + scene + " shown", there[0]);
	}

	/**
	 * Fades in with no variant and wipes out to the left, both over a 0.2 s time context.
	 */
	static class Fade implements TransitionSource {
		public FilterType getInType() {
			return FilterType.FADE;
		}

		public FilterVariant getInVariant() {
			return null;
		}

		public FilterType getOutType() {
			return FilterType.WIPE;
		}

		public FilterVariant getOutVariant() {
			return FilterVariant.LEFT;
		}

		public TimeValue getTimeContext() {
			return TimeValue.ofSeconds(0.2);
		}
	}

	@Test
	public void startShowsTheStartSceneOrTheFirstVisibleOne() throws Exception {
		// Start index 1 is taken as given, and the set on scene 1 with no trigger has already
		// written its caption.
		TestHost host = new TestHost(3);
		host.startIndex = 1;
		host.slides.get(1).timeline.addChildNode(caption("scene1", "hello", null));
		Chameleon engine = start(host, false);
		Edt.run(() -> {
			assertEquals(1, engine.getCurrentSceneIndex());
			assertEquals("hello", caption(host, 1));
			assertTrue(engine.isStarted() && engine.isRunning());
		});

		// Index 7 is out of range and scene 0 is skippable, so the engine is expected to fall back
		// to scene 1.
		TestHost outOfRange = new TestHost(3);
		outOfRange.startIndex = 7;
		outOfRange.slides.get(0).skippable = true;
		Chameleon fallback = start(outOfRange, false);
		Edt.run(() -> assertEquals(1, fallback.getCurrentSceneIndex()));
	}

	@Test
	public void navigationStepsOverSkippableScenesAndKeepsHistory() throws Exception {
		TestHost host = new TestHost(4);
		host.slides.get(2).skippable = true;
		Chameleon engine = start(host, false);
		Edt.run(() -> {
			engine.gotoNextScene();
			engine.gotoNextScene();
			engine.gotoPreviousScene();
			engine.gotoLastScene();
			engine.gotoFirstScene();
			engine.gotoScene(2);
			// Trace: start at 0; next gives 1; next skips the skippable 2 to reach 3; previous
			// skips it again back to 1; last gives 3; first gives 0; and gotoScene(2) enters scene
			// 2 directly. That makes seven changes and seven history entries.
			assertEquals(Arrays.asList(0, 1, 3, 1, 3, 0, 2), changes);
			assertEquals(7, engine.getHistorySize());
			// Returning to the last visited scene drops one entry: history goes from 7 to 6 and
			// the current scene is 0.
			engine.gotoLastVisitedScene();
			assertEquals(0, engine.getCurrentSceneIndex());
			assertEquals(6, engine.getHistorySize());
			// Visited entry 1 is scene 1, and the history is cut back to its first two entries.
			engine.gotoVisitedScene(1);
			assertEquals(1, engine.getCurrentSceneIndex());
			assertEquals(2, engine.getHistorySize());
			engine.gotoScene(3);
			// Without looping, going next from the last scene leaves no current scene, index -1.
			engine.gotoNextScene();
			assertEquals(-1, engine.getCurrentSceneIndex());
			assertNull(engine.getCurrentScene());
		});

		TestHost looping = new TestHost(4);
		looping.slides.get(2).skippable = true;
		looping.looping = true;
		// With looping, previous from 0 wraps to 3, next from 3 wraps to 0, and next from 1 is
		// expected at 2.
		Chameleon wrapping = start(looping, true);
		Edt.run(() -> {
			wrapping.gotoPreviousScene();
			assertEquals(3, wrapping.getCurrentSceneIndex());
			wrapping.gotoNextScene();
			assertEquals(0, wrapping.getCurrentSceneIndex());
			wrapping.gotoScene(1);
			wrapping.gotoNextScene();
			assertEquals(2, wrapping.getCurrentSceneIndex());
		});
	}

	@Test
	public void transitionScenesSwitchToTheirTarget() throws Exception {
		TestHost host = new TestHost(2);
		// Going next first shows a persistent transition scene of two images, the second sized 200
		// x 100, and then switches to scene 1 itself.
		host.slides.get(1).transition = new Fade();
		Chameleon engine = start(host, false);
		Edt.run(() -> {
			engine.gotoNextScene();
			Scene transition = engine.getCurrentScene();
			assertTrue(transition.isPersistent());
			List items = ((SpaceHolder) transition.getSpacegraph()).getNode().getChildren();
			assertTrue(items.get(0) instanceof ImageSpaceNode && items.get(1) instanceof ImageSpaceNode);
			assertEquals(new Rectangle(0, 0, 200, 100), ((SpaceItem) items.get(1)).getBounds());
		});
		await(engine, 1);
		// Both the transition scene and its target report index 1, so two changes log 1.
		assertEquals(Arrays.asList(0, 1, 1), changes);

		Edt.run(() -> {
			engine.gotoPreviousScene();
			// The provider replaces the incoming view with a blue shape, and its id,
			// transition.in, comes from the id the provider receives.
			engine.setTransitionViewProvider((scene, index, id, loop) ->
					new ShapeSpaceNode(new AbstractSpaceNode(id), new Rectangle(0, 0, 200, 100), Color.blue));
			engine.gotoNextScene();
			List items = ((SpaceHolder) engine.getCurrentSpacegraph()).getNode().getChildren();
			assertEquals("transition.in", ((SpaceItem) items.get(1)).getNode().getId());
			assertEquals(Color.blue, ((ShapeSpaceNode) items.get(1)).getColor());
		});
		await(engine, 1);

		// the first scene is entered from a black screen
		TestHost first = new TestHost(2);
		first.slides.get(0).transition = new Fade();
		changes.clear();
		// With a transition on the first scene, start begins from a black shape, and both changes
		// log 0.
		Chameleon fromBlack = start(first, false);
		Edt.run(() -> {
			ShapeSpaceNode black = (ShapeSpaceNode) ((SpaceHolder) fromBlack.getCurrentSpacegraph()).getNode().getChildren().get(0);
			assertEquals("blackscreen", black.getNode().getId());
			assertEquals(Color.black, black.getColor());
		});
		await(fromBlack, 0);
		assertEquals(Arrays.asList(0, 0), changes);
	}

	@Test
	public void inputBeginsWaitingStepsChangesScenesAndClickLeaves() throws Exception {
		TestHost host = new TestHost(3);
		// The caption set waits for NEXT: the first NEXT is taken by the set and scene 0 stays
		// current, and the second finds no taker and moves on.
		host.slides.get(0).timeline.addChildNode(caption("scene0", "step", TriggerEvent.NEXT));
		Chameleon engine = start(host, false);
		post(engine, TriggerEvent.NEXT);
		Edt.run(() -> {
			assertEquals("step", caption(host, 0));
			assertEquals(0, engine.getCurrentSceneIndex());
		});
		post(engine, TriggerEvent.NEXT);
		Edt.run(() -> assertEquals(1, engine.getCurrentSceneIndex()));
		post(engine, TriggerEvent.PREVIOUS);
		Edt.run(() -> assertEquals(0, engine.getCurrentSceneIndex()));
		// CLICK changes nothing while the host leaves clicks disabled; once they are enabled, a
		// click leaves with no current scene.
		post(engine, TriggerEvent.CLICK);
		Edt.run(() -> assertEquals(0, engine.getCurrentSceneIndex()));
		host.clickEnabled = true;
		post(engine, TriggerEvent.CLICK);
		Edt.run(() -> {
			assertEquals(-1, engine.getCurrentSceneIndex());
			assertNull(engine.getCurrentScene());
		});
	}

	@Test
	public void sceneEntriesReachTheInterpreter() throws Exception {
		TestHost host = new TestHost(1);
		// Each entry reaches the host as a call of its own kind with id and params, in scene
		// order, and the check runs right after start with no wait.
		host.slides.get(0).entries.addAll(Arrays.asList(TestHost.entry(CommandType.CALL, "a"),
				TestHost.entry(CommandType.EVENT, "b"), TestHost.entry(CommandType.VERB, "c")));
		start(host, false);
		assertEquals(Arrays.asList("call a pa", "event b pb", "verb c pc"), host.calls);
	}

	@Test
	public void mediaAgentIsDrivenByTheMediaNode() throws Exception {
		TestHost host = new TestHost(1);
		host.slides.get(0).node.addChild(new AbstractSpaceNode("clip"));
		// A 0.3 s media node on the clip. The expected calls are seek 0 and play at begin, then
		// pause, then seek 0 and play on resume. After that the posted SEEK of 1.5 on x arrives as
		// 1500, and stop comes when the clip ends.
		host.slides.get(0).timeline.addChildNode(new TimegraphTest.Media("clip", TimeValue.ofSeconds(0.3), true));
		Chameleon engine = start(host, false);
		String clip = "AbstractSpaceNode[clip]";
		Edt.run(() -> {
			engine.pause();
			engine.resume();
			engine.mediaListener.mediaCommandFired(new MediaEvent(this, MediaCommandType.SEEK, "x", new Object[] { 1.5 }));
		});
		// Waits on the test thread until all seven calls are in; the last one, the stop, needs the
		// 0.3 s clip to run out.
		for (long until = System.currentTimeMillis() + 5000; host.calls.size() < 7 && System.currentTimeMillis() < until;) {
			Thread.sleep(20);
		}
		Edt.run(() -> assertEquals(Arrays.asList("seek " + clip + " 0", "play " + clip, "pause " + clip,
				"seek " + clip + " 0", "play " + clip, "seek x 1500", "stop " + clip), host.calls));
	}

	@Test
	public void pauseResumeStopDisposeAndSnapshot() throws Exception {
		Chameleon engine = start(new TestHost(2), false);
		Edt.run(() -> {
			engine.pause();
			assertTrue(engine.isPaused());
			assertFalse(engine.isRunning());
			engine.resume();
			assertTrue(engine.isRunning());
			// The snapshot has the host's 200 x 100 scene size.
			Image image = engine.getCurrentScene().renderImage(true);
			assertEquals(200, image.getWidth(null));
			assertEquals(100, image.getHeight(null));
			engine.stop();
			assertFalse(engine.isStarted() || engine.isRunning());
			// The scene is kept before dispose so that its space graph can be checked to shrink to
			// 0 x 0.
			Scene scene = engine.getCurrentScene();
			engine.dispose();
			assertNull(engine.getCurrentScene());
			assertEquals(new java.awt.Dimension(0, 0), scene.getSpacegraph().getSize());
			assertSame(null, engine.getCurrentTimegraph());
		});
	}
}
