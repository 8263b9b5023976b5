/*
 * Watches a transition scene's timegraph. When its time reaches the end of the root's last
 * interval, it queues a switch to the destination scene on the Swing event thread.
 */
package com.tf.chameleon;

import com.tf.chameleon.time.TimegraphAdapter;
import com.tf.chameleon.time.TimegraphEvent;

import java.util.List;

import javax.swing.SwingUtilities;

class SceneTransitionListener extends TimegraphAdapter {
	final Scene transitionScene;
	
	final Scene toScene;
	
	final Chameleon engine;
	
	SceneTransitionListener(Chameleon engine, Scene transitionScene, Scene toScene) {
		this.engine = engine;
		this.transitionScene = transitionScene;
		this.toScene = toScene;
	}

	@Override
	public void timeUpdated(TimegraphEvent te) {
		com.tf.chameleon.time.TimeContainer root = transitionScene.getTimegraph().getRoot();
		List list = root.getIntervals();
		// The event time is converted to the root's local time before it is compared with the
		// interval end.
		if (list != null && ((com.tf.chameleon.time.Interval)list.get(list.size() - 1)).endsAt(root.toLocalTime(te.getTime()))) {
			// Invoke asynchronously.
			SwingUtilities.invokeLater(new SceneSwitchTask(this));
		}
	}
}
