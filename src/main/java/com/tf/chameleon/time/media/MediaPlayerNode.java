/*
 * Drives a media player from timing lifecycle callbacks. Begin and resume send a seek to the
 * stored position and then a play. Pause, freeze, suspend and interrupt send a pause, and end and
 * reset send a stop. Each command goes through dispatch, which resolves the target from the media
 * node's source via the mapper, caches it, and passes it with the arguments to the inherited
 * playback handler. The initialize methods add begin and end time points at clock.after of one or
 * two raw units.
 */
package com.tf.chameleon.time.media;

import com.tf.chameleon.Log;
import com.tf.chameleon.Mapper;
import com.tf.chameleon.MediaCommandType;
import com.tf.chameleon.time.TimeContainer;
import com.tf.chameleon.time.TimePoint;
import com.tf.chameleon.util.TimeValue;

/**
 * The basic Medial Player class.
 * 
 */
public abstract class MediaPlayerNode extends TimeContainer
{
	/**
	 * Stays null while the mapper yields nothing, so lookup is retried on each dispatch.
	 */
	protected Object cachedTarget;
	
	/**
	 * Sent with every begin and resume, and is 0.0 until it is set.
	 */
	private double seekPosition;
	
	/**
	 * Constructor.
	 * 
	 * @param source the associated media source node.
	 */
	public MediaPlayerNode(MediaNode source){
		super(source);
	}
	
	@Override
	public void reset(){
		super.reset();
		sendStop();
	}
	
	/**
	 * Per-tick updates are ignored; the player is driven only by the lifecycle callbacks.
	 */
	@Override
	protected void update(TimeValue t){
		// Do Nothing.
	}
	
	public void setSeekPosition(double seekPosition){
		this.seekPosition = seekPosition;
	}
	
	// initializes the time events of this node
	public void initializeEvents(){
		//Set timeEvent for seek, play
		TimeValue lowerBound = clock.after(TimeValue.of(1L));
		TimePoint tPoint = new TimePoint(lowerBound, null);
		this.addBegin(tPoint);
		// An end point is added only when computeEnd gives a definite time; an INDEFINITE end adds
		// none.
		TimeValue upperBound = computeEnd(lowerBound, TimeValue.INDEFINITE);
		if(upperBound.isDefinite()){
			tPoint = new TimePoint(upperBound, null);
			this.addEnd(tPoint);
		}
	}

	public void initializeStopEvents(){
		//for stop
		TimeValue lowerBound = clock.after(TimeValue.of(1L));
		TimePoint tPoint = new TimePoint(lowerBound, null);
		this.addEnd(tPoint);
	}

	public void initializePlayEvents(){
		//for resume play
		TimeValue lowerBound = clock.after(TimeValue.of(1L));
		TimePoint tPoint = new TimePoint(lowerBound, null);
		this.addEnd(tPoint);
		// The new begin uses two units against the end's one, so the stop point comes before the
		// restart.
		lowerBound = clock.after(TimeValue.of(2L));
		tPoint = new TimePoint(lowerBound, null);
		this.addBegin(tPoint);
		TimeValue upperBound = computeEnd(lowerBound, TimeValue.INDEFINITE);
		if(upperBound.isDefinite()){
			tPoint = new TimePoint(upperBound, null);
			this.addEnd(tPoint);
		}

	}

	@Override
	protected void onBegin(){
		super.onBegin();
		// The seek comes before play so that playback starts from seekPosition.
		sendSeek();
		sendPlay();
	}

	@Override
	protected void onResume(){
		super.onResume();
		sendSeek();
		sendPlay();
	}

	@Override
	protected void onPause(){
		super.onPause();
		sendPause();
	}
	
	@Override
	protected void onEnd(TimeValue t){
		sendStop();
	}
	
	@Override
	protected void onFreeze(TimeValue t){
		sendPause();
	}
	
	@Override
	protected void onSuspend(TimeValue t){
		sendPause();
	}
	
	@Override
	protected void onInterrupt(TimeValue t){
		sendPause();
	}
	
	protected void sendPlay(){
		dispatch(MediaCommandType.PLAY, new Object[]{});
	}
	
	protected void sendPause(){
		dispatch(MediaCommandType.PAUSE, new Object[]{});
	}
	
	protected void sendStop(){
		dispatch(MediaCommandType.STOP, new Object[]{});
	}
	
	protected void sendSeek(){
		dispatch(MediaCommandType.SEEK, new Object[]{Double.valueOf(seekPosition)});
	}
	
	protected void dispatch(MediaCommandType action, Object[] argument){
		Object target = resolveTarget();
		playbackHandler.handle(action, target, argument);
	}
	
	/** @return the position in millisecond. */
	public long getPositionMillis()
	{
		// The clock time in milliseconds; for example, 3 seconds gives 3000.
		return (long) clock.getTime().getMilliseconds();
	}
	
	/** @return resolve the target from the target space. */
	public Object resolveTarget()
	{
		if(cachedTarget == null){
			// find the TargetSpace.
			Mapper mapper = getMapper();
			// The wrapped node must be a MediaNode; any other type throws ClassCastException.
			Object source = ((MediaNode)timeNode).getSource();
			
			if(mapper != null) {
				Object target = mapper.apply(source);
				if(target != null) {
					// Only a non-null mapping is cached, so a failed lookup is repeated and logged
					// on every dispatch.
					cachedTarget = target;
				}
			}
			
			if(cachedTarget == null){
				Log.info("Cannot find target space node: "+source);
			}
		}
		return cachedTarget;
	}
}
