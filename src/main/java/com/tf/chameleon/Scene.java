package com.tf.chameleon;

import com.tf.chameleon.time.SceneEntry;
import com.tf.chameleon.time.TimeNode;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.RenderingHints;
import java.util.Iterator;
import java.util.List;

/**
 * This object tightly binds the TimeGraph and SpaceGraph for easy handling.
 *
 */
public class Scene {
	protected String sceneName = "UNDEFINED";

	// The spacegraph to visualize objects
	protected com.tf.chameleon.space.SpaceComponent space;

	// The timegraph to release time event in time domain
	protected com.tf.chameleon.time.Timegraph timegraph;

	/**
	 * Persistent scenes are disposed when switched away from; others are only paused and stay
	 * cached.
	 */
	protected final boolean persistent;

	/* ----------------------------------------------------------------------------------------
	 * Constructor for Scene
	 *
	 * Scene binds a space object and a time object built from the scene descriptor.
	 * ---------------------------------------------------------------------------------------- */
	public Scene(com.tf.chameleon.space.SpaceComponent space, SceneDescriptor descriptor, int resolution, float speed) {
		// Scenes built from a descriptor are never persistent.
		this(space, createTimegraph(descriptor, resolution, speed), false);
	}

	public Scene(com.tf.chameleon.space.SpaceComponent space, com.tf.chameleon.time.Timegraph timegraph, boolean persistent) {
		Log.info("Initialize scene...");

		// Set time and space graph objects
		this.space = space;
		this.timegraph = timegraph;
		this.persistent = persistent;
	}

	/* ----------------------------------------------------------------------------------------
	 * Operations for Scene
	 *
	 * -. Reset a scene
	 * -. Dispose this scene
	 * -. Start this scene
	 * -. Stop this scene
	 * -. Pause this scene
	 * -. Resume this scene
	 * ---------------------------------------------------------------------------------------- */
	public void resetScene() {
		Log.info("Reset scene...");

		// Reset timegraph
		if (this.timegraph != null) {
			this.timegraph.reset();
		}

		// Reset spacegraph
		if (this.space != null) {
			this.space.refresh();
		}
	}

	public void disposeScene() {
		Log.info("Dispose scene...");

		// Dispose timegraph
		if (this.timegraph != null) {
			this.timegraph.dispose();
		}

		// Dispose spacegraph
		if (this.space != null) {
			this.space.release();
		}
	}

	/**
	 * Start, stop, pause and resume assume a non-null timegraph, unlike reset and dispose, which
	 * check for null.
	 */
	public void startScene() {
		timegraph.start();
	}

	public void stopScene() {
		timegraph.stop();
	}

	public void pauseScene() {
		timegraph.pause();
	}

	public void resumeScene() {
		timegraph.resume();
	}

	public boolean isStarted() {
		return timegraph.isStarted();
	}

	public boolean isRunning() {
		return timegraph.isRunning();
	}

	public boolean isPaused() {
		return timegraph.isPaused();
	}

	public boolean isPersistent() {
		return persistent;
	}

	public String getSceneName() {
		return sceneName;
	}

	public void setSceneName(String name) {
		this.sceneName = name;
	}

	public com.tf.chameleon.time.Timegraph getTimegraph() {
		return timegraph;
	}

	public com.tf.chameleon.space.SpaceComponent getSpacegraph() {
		return space;
	}

	boolean canGoPrevious() {
		return timegraph.canGoPrevious();
	}

	boolean canGoNext() {
		return timegraph.canGoNext();
	}

	public String toString() {
		return getClass().getSimpleName() + "(" + sceneName + ")";
	}

	/* ----------------------------------------------------------------------------------------
	 * Image snapshot
	 * ---------------------------------------------------------------------------------------- */
	public Image renderImage(boolean antialias) {

		// Create VolatileImage for hardware-accelerated rendering
		GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
		Dimension size = space.getSize();
		// Size is truncated to int pixels; the image is drawn once and the caller owns it.
		Image img = gc.createCompatibleVolatileImage((int) size.getWidth(), (int) size.getHeight());

		// Create graphics context for image
		Graphics g = img.getGraphics();

		// Decide an antialiasing option for rendering text, line and image
		Object aaHint = (antialias ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, aaHint);

		// Render the spacegraph on canvas
		space.paint(g);
		g.dispose();

		return img;
	}

	/*****************************************************************************************
	 * Build time object from time objects created by factory.
	 *****************************************************************************************/
	protected static com.tf.chameleon.time.Timegraph createTimegraph(SceneDescriptor descriptor, int resolution, float speed) {

		// Create root time object for building scene objects
		com.tf.chameleon.time.impl.ParallelGroup timeline = new com.tf.chameleon.time.impl.ParallelGroup("ROOT", "par");

		// Add scene objects to empty time object as a child
		List entries = descriptor.getEntries();
		// Each entry is added with its own time node under the root parallel group before the
		// descriptor's timeline.
		if (entries != null) {
			for (Iterator i = entries.iterator(); i.hasNext();) { 
				SceneEntry o = (SceneEntry) i.next();
				timeline.addEntry(o, new com.tf.chameleon.time.EntryTimeNode(o));
			}
		}

		// Add the timeline of the scene
		TimeNode timenode = descriptor.getTimeline();
		if (timenode != null) {
			timeline.addChildNode(timenode);
		}

		// Finalize root time object.
		com.tf.chameleon.time.TimeContainer root = com.tf.chameleon.time.TimeFactory.createRoot(timeline);

		// Create TimeGraph
		return buildTimegraph(root, descriptor.getData(), descriptor.getMapper(), resolution, speed);
	}

	/**
	 * If the timegraph cannot be built from the descriptor, a default root is used with the same
	 * keys, mapper, resolution and speed so a scene is still returned.
	 */
	private static com.tf.chameleon.time.Timegraph buildTimegraph(com.tf.chameleon.time.TimeContainer root, Object keys, Mapper mapper, int resolution, float speed) {
		com.tf.chameleon.time.Timegraph timegraph;
		try {
			timegraph = new com.tf.chameleon.time.Timegraph(root, keys, mapper, resolution, speed);
		} catch (Exception e) {
			// Get the default root
			com.tf.chameleon.time.TimeContainer defaultRoot = com.tf.chameleon.time.TimeFactory.createDefaultRoot();
			// A failure here is not caught and goes to the caller.
			timegraph = new com.tf.chameleon.time.Timegraph(defaultRoot, keys, mapper, resolution, speed);
			// Log the exception
			Log.log("Failed to create timegraph. Default timegraph will be used instead.", e);
		}
		return timegraph;
	}
}
