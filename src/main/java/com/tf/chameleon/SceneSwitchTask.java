/*
 * Runs on the Swing event thread once a transition ends, making the destination scene current.
 */
package com.tf.chameleon;

class SceneSwitchTask implements Runnable {
	final SceneTransitionListener owner;
	
	SceneSwitchTask(SceneTransitionListener owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.engine.setCurrentScene(owner.toScene);
	}
}
