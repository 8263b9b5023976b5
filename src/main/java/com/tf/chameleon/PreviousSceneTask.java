/*
 * Queued by the input listener on a PREVIOUS trigger to step back to the previous visible scene.
 */
package com.tf.chameleon;

class PreviousSceneTask implements Runnable {
	final SceneInputListener owner;
	
	PreviousSceneTask(SceneInputListener owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.engine.gotoPreviousScene();
	}
}
