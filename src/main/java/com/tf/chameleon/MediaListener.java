/*
 * Forwards media commands from scene timegraphs to the engine's media agent as play, pause, stop
 * or seek on the event's target. It does nothing when no agent is set.
 */
package com.tf.chameleon;

class MediaListener implements MediaEventListener {
	final Chameleon engine;
	
	MediaListener(Chameleon engine) {
		this.engine = engine;
	}
	
	public void mediaCommandFired(MediaEvent e) {
		MediaAgent agent = engine.getMediaAgent();
		if (agent != null) {
			MediaCommandType type = e.getType();
			Object id = e.getTarget();
            
			switch (EnumMaps.mediaTypeOrdinals[type.ordinal()]) {
				case 1:
					agent.play(id);
					break;
				case 2:
					agent.pause(id);
					break;
				case 3:
					agent.stop(id);
					break;
				case 4:
					// The seek position defaults to 0. A Double first parameter is multiplied by
					// 1000 and truncated, so 2.5 becomes 2500; any other type keeps 0.
					long playtime = 0L;
					Object[] seekParams = e.getParams();
					if (seekParams != null && seekParams.length > 0) {
						Object position = seekParams[0];
						if ( position instanceof Double) {
							playtime = (long)(((Double)position).doubleValue() * 1000);
						}
					}
					agent.seek(id, playtime);
					break;
			}
		}
	}
}
