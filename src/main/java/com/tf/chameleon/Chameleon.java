package com.tf.chameleon;

import com.tf.chameleon.time.TimingEvent;
import com.tf.chameleon.time.TriggerEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
 * This class is the core engine of chameleon framework. All the scenes are managed by the engine as follows:
 *
 * 1) Initialize engine with configuration and scenario:
 *		: {@link ChameleonConfig}, {@link Scenario}
 *
 * 2) Set view factories for spacial and visual appearance:
 *		: {@link NodeFactory} interface
 *
 * 3) Set command interpreter to interpret the command which is supported in chameleon scenario:
 *		: {@link CommandInterpreter} interface
 *
 * 4) Set media agent to manage the media objects:
 *		: {@link MediaAgent} interface
 *
 * 5) Start engine:
 *		: this will display the scene, start to render the time graph
 *
 */
public class Chameleon {
	// This is a property container to set the scene rendering rule.
	protected final ChameleonConfig config;

	// This is the scenario object which has scene objects
	protected final Scenario scenario;

	// This is factory for building the spacegraph block of a scene.
	protected com.tf.chameleon.space.SpacegraphProvider spacegraphProvider;

	// This is view factory for creating the visual effect for scene transition
	protected NodeFactory transitionViewProvider;

	// This is the executor for commands fired by the timegraph.
	protected CommandInterpreter commandInterpreter;

	// This is the executor for media commands fired by the timegraph.
	protected MediaAgent mediaAgent;

	// This listener observes the input trigger event and changes the scene
	protected final SceneInputListener inputListener = new SceneInputListener(this);

	// This listener invokes the command interpreter
	protected final CommandListener commandListener = new CommandListener(this);

	// This listener invokes the media agent
	protected final MediaListener mediaListener = new MediaListener(this);

	// History of the visited scene indices
	protected final Stack history = new Stack();

	// These are utilities for managing the scenes
	protected Scene currentScene;

	/**
	 * Index into scenes of the scene being shown, or -1 before the first change; changeScene sets
	 * it even when the index is out of range.
	 */
	protected int currentSceneIndex;

	/**
	 * Lazily filled cache, sized once from the scenario's scene count; getScene builds each entry
	 * on first use.
	 */
	protected final Scene[] scenes;

	// This list has the change listener of scene switch
	protected final List sceneChangeListeners = new ArrayList(4);

	// True once dispose has been called
	protected boolean disposed;

	/*-------------------------------------------------------------------------------------------------
	 *	Engine Operation
	 *  Engine has dispose, reset, start, stop, pause and resume operations
	 *------------------------------------------------------------------------------------------------*/
	public Chameleon(ChameleonConfig config, Scenario scenario) {
		Log.info("Initialize engine...");

		// Check whether configuration and scenario are available
		if (config == null || scenario == null) {
			// Both are dereferenced below (getSceneCount, toString), so null is rejected before
			// any field is set.
			throw new IllegalArgumentException("Parameters cannot be null.");
		}

		// Set the ChameleonConfig object
		this.config = config;

		// Set the scenario object to play
		this.scenario = scenario;

		// Create the array place holder for scenes
		this.scenes = new Scene[getSceneCount()];

		// Initialize the current scene index
		this.currentSceneIndex = -1;

		Log.info("Configuration: \n" + config.toString());

		Log.info("Scenario: \n" + scenario.toString());
	}

	public void dispose() {
		Log.info("Dispose engine...");

		// Clear ready scenes
		clearScenes();

		disposed = true;
	}

	/**
	 * Disposes every built scene and empties the cache so getScene will rebuild them on demand;
	 * currentScene is dropped first without firing listeners.
	 */
	protected void clearScenes() {
		// Set current scene to null
		currentScene = null;

		// Dispose the timegraph and spacegraph in scenes
		Scene s;
		if (this.scenes != null) {
			for (int i = 0; i < this.scenes.length; i++) {
				s = this.scenes[i];
				if (s != null) {
					s.disposeScene();
				}
				this.scenes[i] = null;
			}
		}
	}

	protected void resetEngine() {
		Log.info("Reset engine...");

		// Clear ready scenes
		clearScenes();

		// Reset the current scene index
		this.currentSceneIndex = -1;

		// Clear the history
		this.history.clear();
	}

	public void start() {
		Log.info("Start engine...");

		Scene s = getCurrentScene();

		if (s == null) {

			// Get index to jump first
			int index = this.getStartSceneIndex();

			// An out-of-range start index falls back to the first visible scene searching forward
			// from 0.
			if (index < 0 || index >= getSceneCount()) {
				// No valid start scene
				index = findVisibleSceneIndex(0, true);
			}

			// Change the scene
			gotoScene(index);
		}
	}

	public void stop() {
		Log.info("Stop engine...");

		// Stop timegraph playing
		Scene s = getCurrentScene();

		if (s != null) {
			s.stopScene();
		}
	}

	public void pause() {
		Log.info("Pause engine...");

		// Pause timegraph playing
		Scene s = getCurrentScene();

		if (s != null) {
			s.pauseScene();
		}
	}

	public void resume() {
		Log.info("Resume engine...");

		// Resume timegraph playing
		Scene s = getCurrentScene();

		if (s != null) {
			s.resumeScene();
		}
	}

	/*-------------------------------------------------------------------------------------------------
	 * Scene Changer
	 * The engine changes scene with peculiar visual transition effect. We assume that only one scene
	 * is activated, so activates the new scene after the old scene is deactivated.
	 *------------------------------------------------------------------------------------------------*/
	public void gotoFirstScene() {
		gotoScene(0);
	}

	public void gotoLastScene() {
		gotoScene(getSceneCount() - 1);
	}

	public void gotoNextScene() {
		// Starts one past the current index; with currentSceneIndex at -1 this searches from 0.
		gotoScene(findVisibleSceneIndex(getCurrentSceneIndex() + 1, true));
	}

	public void gotoPreviousScene() {
		gotoScene(findVisibleSceneIndex(getCurrentSceneIndex() - 1, false));
	}

	public void gotoLastVisitedScene() {
		// The last history entry is the current scene, so size - 2 is the one visited before it;
		// with fewer than two entries nothing happens.
		gotoVisitedScene(getHistorySize() - 2);
	}

	public void gotoVisitedScene(int index) {
		int size = getHistorySize();
		if (index >= 0 && index < size) {
			int i = getHistoryEntry(index);

			// Pops every entry above the target so the target becomes the top of the history, e.g.
			// size 5 and index 2 pops 2 entries.
			for (int j = 0, count = (size - index - 1); j < count; j++) {
				history.pop();
			}

			// isRecorded is false so the revisited scene is not pushed again on top of itself.
			switchToScene(i, false);
		}
	}

	/*------------------------------------------------------------------------------------------------
	 * The basic scene changer by scene id and transition view factory
	 *------------------------------------------------------------------------------------------------*/
	public void gotoScene(int index) {
		gotoScene(index, getSceneConfig(index));
	}

	public void gotoScene(int index, TransitionSource source) {
		// On recorded scene history
		SceneDescriptor sd = getSceneDescriptor(index);
		boolean isRecorded = sd != null && sd.isRecorded();

		changeScene(index, source, isRecorded);
	}

	protected void switchToScene(int index, boolean isRecorded) {
		changeScene(index, getSceneConfig(index), isRecorded);
	}

	/**
	 * An out-of-range index still updates currentSceneIndex and passes a null scene to
	 * setCurrentScene, which stops the old scene and leaves none running.
	 */
	protected void changeScene(int index, TransitionSource source, boolean isRecorded) {

		Scene fromScene = null;
		Scene toScene = null;

		// Remember for future use;
		int oldIndex = currentSceneIndex;

		Log.info("Change scene... (" + oldIndex + " --> " + index + ")");

		// Check the number of scenes
		int count = getSceneCount();
		if (index >= 0 && index < count) {

			// Get scene to switch from
			fromScene = getScene(oldIndex);

			// Get the scene to switch to
			toScene = getScene(index);

			if (toScene != null) {

				if (source != null) {

					// Create transition view for scene switch
					Scene switchScene = TransitionFactory.createTransition(source, transitionViewProvider, fromScene, toScene, oldIndex, index, isAntialiased());

					// Add the listener to transition timegraph. If transition is end, the listener will start the switching.
					com.tf.chameleon.time.Timegraph tg = switchScene.getTimegraph();
					// The transition scene is played in place of the target; the listener switches
					// to toScene when the transition's last interval ends.
					tg.addTimegraphListener(new SceneTransitionListener(this, switchScene, toScene));

					toScene = switchScene;
				}
			}

			// Only valid indices are recorded, even when the scene could not be built.
			if (isRecorded) {
				// Add index to history
				history.add(Integer.valueOf(index));
			}
		}

		currentSceneIndex = index;

		// Start new scene and stop old scene.
		setCurrentScene(toScene);
	}

	/**
	 * The old scene is stopped before the new one is started, so only one scene plays at a time;
	 * listeners are told after both steps.
	 */
	protected void setCurrentScene(Scene scene) {
		Scene oldScene = this.currentScene;

		// Stop current scene
		if (oldScene != null) {
			// Persistent scenes, such as transition scenes, are disposed; cached scenes are only
			// paused so they can later be resumed.
			if (oldScene.isPersistent()) {
				// Destroy a persistent scene with stopping and removing
				oldScene.disposeScene();
			} else {
				// Deactivate the scene and hide it
				oldScene.pauseScene();
			}

			// Remove click listener for next scene
			oldScene.getTimegraph().removeTimegraphListener(inputListener);
		}

		// Set current scene
		currentScene = scene;

		// Start new scene after old scene is stopped.
		if (scene != null) {

			// Activate the scene and show it
			scene.getTimegraph().addTimegraphListener(inputListener);

			// Play new scene
			if (scene.isPaused()) {
				// A cached scene left paused by an earlier switch resumes where it stopped instead
				// of restarting.
				scene.resumeScene();
			} else {
				scene.startScene();
			}
		}

		// Notify to change listeners
		fireSceneChanged();
	}

	public int findVisibleSceneIndex(int startIndex, boolean forward) {

		int nScenes = getSceneCount();

		// Clamps a start index that has run off the end in the search direction; in the other
		// direction wrapSceneIndex handles it.
		if (startIndex < 0 && forward) {
			startIndex = 0;
		} else if (startIndex >= nScenes && !forward) {
			startIndex = nScenes - 1;
		}

		SceneDescriptor sd;
		// At most nScenes + 1 probes, so a loop where no scene qualifies still ends.
		for (int i = 0, l = nScenes; i <= l; i++) {
			startIndex = wrapSceneIndex(startIndex);

			// show at least one
			if (startIndex < 0) {
				startIndex = -1;
				break;
			}

			sd = getSceneDescriptor(startIndex);
			// With a looping scenario the first wrapped index is taken without checking the
			// descriptor; otherwise skippable scenes are stepped over.
			if (!sd.isSkippable() || scenario.isLooping()) {
				break;
			} else {
				if (forward) {
					startIndex++;
				} else {
					startIndex--;
				}
			}
		}
		return startIndex;
	}

	// returns -1 if index is out of range
	protected int wrapSceneIndex(int index) {
		int nScenes = getSceneCount();

		if (nScenes > 0) {
			if (isLooping()) {
				// Java's % keeps the sign of the dividend, so -1 % 5 is -1 and the correction
				// below gives 4.
				index = index % nScenes;
				if (index < 0) {
					index += nScenes;
				}
			} else if (index < 0 || index >= nScenes) {
				index = -1;
			}
		} else {
			index = -1;
		}

		return index;
	}

	/*------------------------------------------------------------------------------------------------
	 * A change listener management
	 *------------------------------------------------------------------------------------------------*/
	protected void fireSceneChanged() {
		ChangeEvent e = new ChangeEvent(this);
		for (Iterator i = sceneChangeListeners.iterator(); i.hasNext();) {
			ChangeListener l = (ChangeListener) i.next();
			l.stateChanged(e);
		}
	}

	public void addSceneChangeListener(ChangeListener l) {
		sceneChangeListeners.add(l);
	}

	public void removeSceneChangeListener(ChangeListener l) {
		sceneChangeListeners.remove(l);
	}

	/*------------------------------------------------------------------------------------------------
	 * A timing event posting
	 *------------------------------------------------------------------------------------------------*/
	public void postTimingEvent(TimingEvent event) {
		// With click enabled a click leaves the current scene instead of reaching the timegraph.
		if (event.getTrigger() == TriggerEvent.CLICK && scenario.isClickEnabled()) {
			SwingUtilities.invokeLater(new SceneExitTask(this));
		} else if (isRunning()) {
			getCurrentTimegraph().postTimingEvent(event);
		}
	}

	/*------------------------------------------------------------------------------------------------
	 * State getters
	 *------------------------------------------------------------------------------------------------*/
	public boolean isDisposed() {
		return disposed;
	}

	public boolean isStarted() {
		return currentScene != null && currentScene.isStarted();
	}

	public boolean isRunning() {
		return currentScene != null && currentScene.isRunning();
	}

	public boolean isPaused() {
		return currentScene != null && currentScene.isPaused();
	}

	public boolean isAntialiased() {
		Boolean antialias = config.getAntialias();
		return (antialias != null && antialias.booleanValue());
	}

	protected boolean isLooping() {
		Boolean loop = config.getLoop();
		return (loop != null && loop.booleanValue());
	}

	/*------------------------------------------------------------------------------------------------
	 * Accessor factories
	 *------------------------------------------------------------------------------------------------*/
	public String getScenarioName() {
		return scenario.getScenarioName();
	}

	public com.tf.chameleon.space.SpacegraphProvider getSpacegraphProvider() {
		return spacegraphProvider;
	}

	public void setSpacegraphProvider(com.tf.chameleon.space.SpacegraphProvider provider) {
		this.spacegraphProvider = provider;
	}

	public NodeFactory getTransitionViewProvider() {
		return transitionViewProvider;
	}

	public void setTransitionViewProvider(NodeFactory provider) {
		this.transitionViewProvider = provider;
	}

	public CommandInterpreter getCommandInterpreter() {
		return commandInterpreter;
	}

	public void setCommandInterpreter(CommandInterpreter interpreter) {
		this.commandInterpreter = interpreter;
	}

	public MediaAgent getMediaAgent() {
		return mediaAgent;
	}

	public void setMediaAgent(MediaAgent agent) {
		this.mediaAgent = agent;
	}

	/*------------------------------------------------------------------------------------------------
	 * Accessor factories
	 *------------------------------------------------------------------------------------------------*/
	public int getHistorySize() {
		return history.size();
	}

	public int getCurrentSceneIndex() {
		return currentSceneIndex;
	}

	public Scene getCurrentScene() {
		return currentScene;
	}

	public com.tf.chameleon.time.Timegraph getCurrentTimegraph() {
		return (currentScene != null ? currentScene.getTimegraph() : null);
	}

	public com.tf.chameleon.space.SpaceComponent getCurrentSpacegraph() {
		return (currentScene != null ? currentScene.getSpacegraph() : null);
	}

	public Scenario getScenario() {
		return scenario;
	}

	public Scene getScene(int index) {
		// Check the number of scenes
		if (index >= 0 && index < this.scenes.length) {
			Scene scene = this.scenes[index];
			if (scene == null) {
				SceneDescriptor sd = getSceneDescriptor(index);
				com.tf.chameleon.space.SpaceComponent scgraph = getSpacegraph(index);
				try {
					scene = createScene(sd, scgraph);
				} catch (Exception e) {
					Log.logException(e);
				}
				this.scenes[index] = scene;
			}
			return this.scenes[index];
		}
		return null;
	}

	public int getSceneCount() {
		return scenario.getSceneCount();
	}

	protected int getStartSceneIndex() {
		return scenario.getStartIndex();
	}

	protected SceneDescriptor getSceneDescriptor(int index) {
		// The scenario is asked only for indices in range; leaving the scenes asks for -1.
		return index >= 0 && index < getSceneCount() ? scenario.getSceneDescriptor(index) : null;
	}

	protected TransitionSource getSceneConfig(int index) {
		SceneDescriptor sd = this.getSceneDescriptor(index);
		return (sd == null ? null : sd.getConfig());
	}

	protected com.tf.chameleon.space.SpaceComponent getSpacegraph(int index) {
		return spacegraphProvider.getSpacegraph(index);
	}

	protected int getLastVisitedIndex() {
		return getHistoryEntry(history.size() - 2);
	}

	protected int getHistoryEntry(int index) {
		int ret = -1;
		int size = getHistorySize();
		if (index >= 0 && index < size) {
			ret = ((Integer) history.get(index)).intValue();
		}
		return ret;
	}

	/*------------------------------------------------------------------------------------------------
	 * Create the scene by the cached objects. The method may be overridden by subclasses.
	 *------------------------------------------------------------------------------------------------*/
	protected Scene createScene(SceneDescriptor descriptor, com.tf.chameleon.space.SpaceComponent spacegraph) {
		// Create scene from pre-fabricated components
		Scene scene = null;
		if (descriptor != null) {
			// Resolution and speed are unboxed without a null check, so both must be set in the
			// config before any scene is built.
			Integer resolution = config.getResolution();
			Float speed = config.getSpeed();

			scene = new Scene(spacegraph, descriptor, resolution.intValue(), speed.floatValue());
			com.tf.chameleon.time.Timegraph timegraph = scene.getTimegraph();

			// Add internal listeners to timeobject
			timegraph.addCommandListener(commandListener);
			timegraph.addMediaListener(mediaListener);
		}
		return scene;
	}
}
