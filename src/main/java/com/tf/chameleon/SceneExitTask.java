package com.tf.chameleon;

/**
 * Posted on the Swing thread; index -1 stops the current scene and leaves none shown.
 */
class SceneExitTask implements Runnable {
	final Chameleon engine;
	
	SceneExitTask(Chameleon engine) {
		this.engine = engine;
	}
	
	public void run() {
		// leave the current scene; index -1 is out of range
		engine.gotoScene(-1);
	}
}
