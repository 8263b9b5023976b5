/*
 * Acts as the host for engine tests. The constructor builds one slide per scene, each an
 * AbstractSpaceNode with a single 200x100 ShapeSpaceNode item and an empty parallel timeline, and
 * the Scenario and SpacegraphProvider methods hand these out by index. engine() registers this
 * same object as scenario, spacegraph provider, command interpreter and media agent of a new
 * Chameleon. As a result, every command or media call the engine makes is appended as text to
 * calls, where tests check it. Tests set the public flags and slide fields before the engine reads
 * them.
 */
package com.tf.chameleon;

import com.tf.chameleon.space.SpaceComponent;
import com.tf.chameleon.space.SpaceTree;
import com.tf.chameleon.space.SpacegraphProvider;
import com.tf.chameleon.space.impl.AbstractSpaceNode;
import com.tf.chameleon.space.impl.ShapeSpaceNode;
import com.tf.chameleon.space.impl.SpaceHolder;
import com.tf.chameleon.time.SceneEntry;
import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.time.impl.ParallelGroup;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part for the engine tests: a scenario of slides with their spacegraphs, and a command
 * interpreter and media agent that record what they get.
 */
public class TestHost implements Scenario, SpacegraphProvider, CommandInterpreter, MediaAgent {
	public final List<Slide> slides = new ArrayList<Slide>();
	/**
	 * Each callback appends one line such as "call id params" or "seek target millis", so tests
	 * can assert both which calls happened and their order.
	 */
	public final List<String> calls = new ArrayList<String>();
	public int startIndex;
	public boolean looping;
	public boolean clickEnabled;

	/** One scene: a 200x100 rectangle node with a parallel timeline. */
	public static class Slide implements SceneDescriptor {
		public final AbstractSpaceNode node;
		public final ShapeSpaceNode item;
		public final ParallelGroup timeline = new ParallelGroup("timeline", "par");
		/**
		 * getEntries returns this same list rather than a copy, so entries a test adds after
		 * building the engine are still seen.
		 */
		public final List entries = new ArrayList();
		public TransitionSource transition;
		public boolean skippable;

		Slide(int index) {
			node = new AbstractSpaceNode("scene" + index);
			// The red channel is 40 times the index, so scenes get different colours;
			// java.awt.Color rejects components above 255, so a slide index of 7 or more (280)
			// throws IllegalArgumentException.
			item = new ShapeSpaceNode(node, new Rectangle(0, 0, 200, 100), new Color(40 * index, 0, 0));
		}

		public com.tf.chameleon.space.SpaceNode getSpacegraph() {
			return node;
		}

		public TimeNode getTimeline() {
			return timeline;
		}

		public Object getData() {
			return null;
		}

		public Mapper getMapper() {
			// Builds a new SpaceTree rooted at the item on each call.
			return new SpaceTree(item);
		}

		public TransitionSource getConfig() {
			return transition;
		}

		public List getEntries() {
			return entries;
		}

		public boolean isSkippable() {
			return skippable;
		}

		public boolean isRecorded() {
			return true;
		}
	}

	/**
	 * A count of zero or less leaves slides empty, so getSceneCount returns 0.
	 */
	public TestHost(int scenes) {
		for (int i = 0; i < scenes; i++) {
			slides.add(new Slide(i));
		}
	}

	/** An entry of the given type whose params are "p" and its id. */
	public static SceneEntry entry(final CommandType type, final String id) {
		return new SceneEntry() {
			public CommandType getType() {
				return type;
			}

			public String getId() {
				return id;
			}

			public Object getParams() {
				// For example, id "first" gives params "pfirst", which command tests compare
				// against.
				return "p" + id;
			}
		};
	}

	public Chameleon engine(boolean loop) {
		ChameleonConfig config = new ChameleonConfig();
		config.setResolution(Integer.valueOf(20));
		config.setSpeed(Float.valueOf(1f));
		config.setLoop(Boolean.valueOf(loop));
		// The engine receives this host twice: once as the scenario here and again through the
		// three setters below.
		Chameleon engine = new Chameleon(config, this);
		engine.setSpacegraphProvider(this);
		engine.setCommandInterpreter(this);
		engine.setMediaAgent(this);
		return engine;
	}

	public String getScenarioName() {
		return "test";
	}

	public int getSceneCount() {
		return slides.size();
	}

	public int getStartIndex() {
		return startIndex;
	}

	public SceneDescriptor getSceneDescriptor(int index) {
		// List.get throws IndexOutOfBoundsException for any index outside 0 to getSceneCount() -
		// 1.
		return slides.get(index);
	}

	public boolean isLooping() {
		return looping;
	}

	public boolean isClickEnabled() {
		return clickEnabled;
	}

	public SpaceComponent getSpacegraph(int index) {
		// Wraps the slide's item, not its node, in a new SpaceHolder on each call.
		return new SpaceHolder(slides.get(index).item);
	}

	public void executeCall(String id, Object params) {
		calls.add("call " + id + " " + params);
	}

	public void executeEvent(String id, Object params) {
		calls.add("event " + id + " " + params);
	}

	public void executeVerb(String id, Object params) {
		calls.add("verb " + id + " " + params);
	}

	public void play(Object target) {
		calls.add("play " + target);
	}

	public void pause(Object target) {
		calls.add("pause " + target);
	}

	public void stop(Object target) {
		calls.add("stop " + target);
	}

	public void seek(Object target, long millis) {
		calls.add("seek " + target + " " + millis);
	}
}
