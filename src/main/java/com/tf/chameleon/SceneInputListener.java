package com.tf.chameleon;

import com.tf.chameleon.time.TimegraphAdapter;
import com.tf.chameleon.time.TimegraphEvent;
import com.tf.chameleon.time.TimingEvent;
import com.tf.chameleon.time.TriggerEvent;

import java.util.List;

import javax.swing.SwingUtilities;

class SceneInputListener extends TimegraphAdapter {
	final Chameleon engine;
	
	SceneInputListener(Chameleon engine) {
		this.engine = engine;
	}
	
	@Override
	public void triggersEmitted(TimegraphEvent te) {
		// Get the triggered events at this time instant
		List emitTriggerEvents = te.getInstant().getTriggerEvents();
		// Only the first navigation trigger the current scene allows is acted on; the change is
		// posted to the Swing thread instead of run inside the timegraph callback.
		for (TimingEvent tge : (List<TimingEvent>) emitTriggerEvents) {
			if (TriggerEvent.NEXT.equals(tge.getTrigger()) && engine.currentScene.canGoNext()) {
				// Invoke asynchronously.
				SwingUtilities.invokeLater(new NextSceneTask(this));

				// After invoking, no more value is considered. 
				break;
			}
			else if (TriggerEvent.PREVIOUS.equals(tge.getTrigger()) && engine.currentScene.canGoPrevious()) {
				// Invoke asynchronously.
				SwingUtilities.invokeLater(new PreviousSceneTask(this));
				
				// After invoking, no more value is considered. 
				break;
			}
		}
	}
}
