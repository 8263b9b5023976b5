/*
 * Builds three scenes in the constructor and serves them to the Chameleon engine, which this one
 * object also serves as spacegraph provider, command interpreter and media agent. Scene lookups
 * index the slides list directly, and getSpacegraph wraps a slide's painted root in a SpaceHolder.
 * The interpreter and agent methods only print. show registers the host with the engine, builds a
 * window whose view paints engine.getCurrentSpacegraph on each repaint, and starts a 40 ms repaint
 * timer before starting the engine. When the scene index turns negative, the timer, engine and
 * frame are all released.
 */
import com.tf.chameleon.Chameleon;
import com.tf.chameleon.ChameleonConfig;
import com.tf.chameleon.CommandInterpreter;
import com.tf.chameleon.CommandType;
import com.tf.chameleon.Mapper;
import com.tf.chameleon.MediaAgent;
import com.tf.chameleon.Scenario;
import com.tf.chameleon.SceneDescriptor;
import com.tf.chameleon.TransitionSource;
import com.tf.chameleon.space.SpaceComponent;
import com.tf.chameleon.space.SpaceNode;
import com.tf.chameleon.space.SpaceTree;
import com.tf.chameleon.space.SpacegraphProvider;
import com.tf.chameleon.space.filter.FilterType;
import com.tf.chameleon.space.filter.FilterVariant;
import com.tf.chameleon.space.impl.AbstractSpaceNode;
import com.tf.chameleon.space.impl.ShapeSpaceNode;
import com.tf.chameleon.space.impl.SpaceHolder;
import com.tf.chameleon.time.FillMode;
import com.tf.chameleon.time.SceneEntry;
import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.time.TimingEvent;
import com.tf.chameleon.time.TriggerEvent;
import com.tf.chameleon.time.anim.AnimDirection;
import com.tf.chameleon.time.anim.impl.AnimEffectImpl;
import com.tf.chameleon.time.anim.impl.PlainAnimation;
import com.tf.chameleon.time.impl.ParallelGroup;
import com.tf.chameleon.time.impl.TimedObject;
import com.tf.chameleon.time.media.MediaNode;
import com.tf.chameleon.util.TimeValue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The host's part of a three-scene slide show: the scenario, the spacegraphs, a command interpreter
 * and a media agent that print what they get, and a window that paints the current scene. A key or
 * a click posts NEXT (left arrow: PREVIOUS).
 * <p/>
 * Scene 0 fades a box in; scene 1 runs an entry command, plays a media clip and shows a badge on
 * NEXT; scene 2 is entered through a fade/wipe transition and wipes a bar in.
 */
@SuppressWarnings("unchecked")
public class SlideShow implements Scenario, SpacegraphProvider, CommandInterpreter, MediaAgent {
	/**
	 * Holds the Slide objects in scene order. getSceneDescriptor and getSpacegraph index it
	 * directly, so any index outside 0 to 2 throws IndexOutOfBoundsException.
	 */
	private final List slides = new ArrayList();

	/** One scene: a background rectangle with child boxes and a parallel timeline. */
	static class Slide implements SceneDescriptor {
		/**
		 * The scene's space node, returned as its spacegraph; each node made by add becomes its
		 * child.
		 */
		final AbstractSpaceNode node;
		/**
		 * The painted root, a 480 by 320 rectangle in the slide colour. Every shape made by add
		 * hangs under it, and getMapper and getSpacegraph both build on it.
		 */
		final ShapeSpaceNode item;
		final ParallelGroup timeline = new ParallelGroup("timeline", "par");
		/**
		 * Empty by default so getEntries never returns null; only the second slide replaces it.
		 */
		List entries = Collections.EMPTY_LIST;
		/**
		 * Null unless set; only the third slide gets a FadeWipe, which getConfig returns.
		 */
		TransitionSource transition;

		Slide(String id, Color color) {
			node = new AbstractSpaceNode(id);
			item = new ShapeSpaceNode(node, new Rectangle(0, 0, 480, 320), color);
		}

		/**
		 * Keeps the two trees in step: the child node is linked under node, and its shape goes
		 * under item with the given bounds. The node is returned so the caller can change it, as
		 * the badge is hidden this way.
		 */
		AbstractSpaceNode add(String id, Rectangle bounds, Color color) {
			AbstractSpaceNode child = new AbstractSpaceNode(id, node);
			node.addChild(child);
			item.addChild(new ShapeSpaceNode(child, bounds, color));
			return child;
		}

		public SpaceNode getSpacegraph() {
			return node;
		}

		public TimeNode getTimeline() {
			return timeline;
		}

		public Object getData() {
			return null;
		}

		/**
		 * Builds a new SpaceTree over the painted root on every call.
		 */
		public Mapper getMapper() {
			return new SpaceTree(item);
		}

		public TransitionSource getConfig() {
			return transition;
		}

		public List getEntries() {
			return entries;
		}

		public boolean isSkippable() {
			return false;
		}

		public boolean isRecorded() {
			return true;
		}
	}

	/** A media clip played on the node its source names. */
	static class Clip extends TimedObject implements MediaNode {
		Clip(String source, double seconds) {
			super(source, "clip");
			setDuration(TimeValue.ofSeconds(seconds));
		}

		public Object getSource() {
			return getTarget();
		}

		public TimeValue getPlayTime() {
			return getDuration();
		}

		/**
		 * TimeContainer.setTurn schedules a media node with no begin events only when this is not
		 * FALSE, so TRUE starts the clip as soon as its turn comes.
		 */
		public Boolean isAutoPlay() {
			return Boolean.TRUE;
		}
	}

	/** Fades the next scene in while the previous one is wiped out to the left. */
	static class FadeWipe implements TransitionSource {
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
			return TimeValue.ofSeconds(0.8);
		}
	}

	/**
	 * A fixed CALL entry named showTitle with the parameter "Scene 1"; the second slide lists it
	 * as its only entry.
	 */
	static class Entry implements SceneEntry {
		public CommandType getType() {
			return CommandType.CALL;
		}

		public String getId() {
			return "showTitle";
		}

		public Object getParams() {
			return "Scene 1";
		}
	}

	/**
	 * Builds a one-second IN filter effect on one target, with the target id plus ".in" as its own
	 * id. FREEZE makes TimeContainer.end keep the final parameter instead of restoring the earlier
	 * one, so the item stays shown.
	 */
	static AnimEffectImpl effect(String target, FilterType type, FilterVariant variant) {
		AnimEffectImpl effect = new AnimEffectImpl(target + ".in", "animEffect");
		effect.addTarget(target);
		effect.setDuration(TimeValue.ONE);
		effect.setFilterType(type);
		effect.setFilterVariant(variant);
		effect.setDirection(AnimDirection.IN);
		effect.setFillMode(FillMode.FREEZE);
		return effect;
	}

	SlideShow() {
		Slide first = new Slide("scene0", new Color(20, 40, 120));
		first.add("box", new Rectangle(140, 90, 200, 140), Color.orange);
		// A fade with a null variant; the fade renderer never reads the variant.
		first.timeline.addChildNode(effect("box", FilterType.FADE, null));

		Slide second = new Slide("scene1", new Color(20, 100, 40));
		second.entries = Collections.singletonList(new Entry());
		second.add("screen", new Rectangle(40, 40, 260, 180), Color.gray);
		second.timeline.addChildNode(new Clip("screen", 3));
		// Hidden from the start, so the badge only appears once the set animation below runs.
		second.add("badge", new Rectangle(330, 40, 110, 110), Color.yellow).setVisible(false);
		PlainAnimation badge = new PlainAnimation("badge.show", "set");
		badge.addTarget("badge");
		// No start value or value list is set, so TimeContainer's Target plays only the end value
		// TRUE on the visibility property.
		badge.setAttributeName(AbstractSpaceNode.VISIBILITY.getName());
		badge.setEndValue(Boolean.TRUE);
		badge.setFillMode(FillMode.FREEZE);
		// With this begin event, setTurn schedules no begin; the animation waits until a NEXT
		// trigger is posted while its turn has come.
		badge.addBeginEvent(new TimingEvent(TriggerEvent.NEXT));
		second.timeline.addChildNode(badge);

		Slide third = new Slide("scene2", new Color(120, 20, 30));
		third.transition = new FadeWipe();
		third.add("bar", new Rectangle(40, 140, 400, 40), Color.white);
		third.timeline.addChildNode(effect("bar", FilterType.WIPE, FilterVariant.LEFT));

		// The order of these adds fixes the scene indices 0, 1 and 2.
		slides.add(first);
		slides.add(second);
		slides.add(third);
	}

	// Scenario

	public String getScenarioName() {
		return "Slide show";
	}

	public int getSceneCount() {
		return slides.size();
	}

	public int getStartIndex() {
		return 0;
	}

	public SceneDescriptor getSceneDescriptor(int index) {
		return (SceneDescriptor) slides.get(index);
	}

	public boolean isLooping() {
		return false;
	}

	public boolean isClickEnabled() {
		return false;
	}

	// SpacegraphProvider

	public SpaceComponent getSpacegraph(int index) {
		// Wraps the slide's painted root in a new SpaceHolder on every call.
		return new SpaceHolder(((Slide) slides.get(index)).item);
	}

	// CommandInterpreter and MediaAgent print what they get

	public void executeCall(String id, Object params) {
		System.out.println("[SlideShow] call " + id + " " + params);
	}

	public void executeEvent(String id, Object params) {
		System.out.println("[SlideShow] event " + id + " " + params);
	}

	public void executeVerb(String id, Object params) {
		System.out.println("[SlideShow] verb " + id + " " + params);
	}

	public void play(Object target) {
		System.out.println("[SlideShow] media play " + target);
	}

	public void pause(Object target) {
		System.out.println("[SlideShow] media pause " + target);
	}

	public void stop(Object target) {
		System.out.println("[SlideShow] media stop " + target);
	}

	public void seek(Object target, long millis) {
		System.out.println("[SlideShow] media seek " + target + " " + millis + " ms");
	}

	public static void main(String[] args) {
		// Defers building the engine and window to the Swing event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				show(new SlideShow());
			}
		});
	}

	static void show(SlideShow host) {
		ChameleonConfig config = new ChameleonConfig();
		config.setResolution(Integer.valueOf(25));
		config.setSpeed(Float.valueOf(1f));
		final Chameleon engine = new Chameleon(config, host);
		// The host was already passed as the scenario and is registered here for its three other
		// roles before the engine starts at the end of show.
		engine.setSpacegraphProvider(host);
		engine.setCommandInterpreter(host);
		engine.setMediaAgent(host);

		final JFrame frame = new JFrame("Slide show");
		final JComponent view = new JComponent() {
			protected void paintComponent(Graphics g) {
				// Asked again on every paint; when the engine has no current spacegraph, nothing
				// is painted.
				SpaceComponent space = engine.getCurrentSpacegraph();
				if (space != null) {
					space.paint(g);
				}
			}
		};
		view.setPreferredSize(new Dimension(480, 320));
		// Without focus the key listener below would receive no key presses.
		view.setFocusable(true);
		// Repaints every 40 ms, which is 1000 / 40 = 25 frames per second.
		final Timer repaint = new Timer(40, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				view.repaint();
			}
		});
		view.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Only the left arrow goes back; every other key, the right arrow and space
				// included, posts NEXT.
				TriggerEvent trigger = e.getKeyCode() == KeyEvent.VK_LEFT ? TriggerEvent.PREVIOUS : TriggerEvent.NEXT;
				engine.postTimingEvent(new TimingEvent(trigger));
			}
		});
		view.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				engine.postTimingEvent(new TimingEvent(TriggerEvent.NEXT));
			}
		});
		engine.addSceneChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				int index = engine.getCurrentSceneIndex();
				System.out.println("[SlideShow] scene " + index);
				// A negative index ends the show: the timer stops first so no later tick repaints,
				// then the engine and the frame are disposed.
				if (index < 0) {
					repaint.stop();
					engine.dispose();
					frame.dispose();
				}
			}
		});

		// Closing the window exits the JVM, while the negative-index path above only disposes.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(view);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		// Asked after setVisible, when the view can hold focus, so key presses reach the key
		// listener from the start.
		view.requestFocusInWindow();
		// The repaint timer starts before the engine, so the first scene is painted as soon as it
		// exists.
		repaint.start();
		engine.start();
	}
}
