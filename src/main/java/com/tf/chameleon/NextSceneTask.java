/*
 * Queued by the input listener on a NEXT trigger to advance to the next visible scene.
 */
package com.tf.chameleon;

class NextSceneTask implements Runnable {
	final SceneInputListener owner;
	
	NextSceneTask(SceneInputListener owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.engine.gotoNextScene();
	}
}
