package com.tf.chameleon.time.media;

import com.tf.chameleon.time.TimeNode;
import com.tf.chameleon.util.TimeValue;

/** The time node for media. */
public interface MediaNode extends TimeNode
{
	/**
	 * Returns the source of media node.
	 * 
	 * @return the source of media node.
	 */
	public Object getSource();
	/**
	 * Returns the play time of media node.
	 * 
	 * @return the play time of media node.
	 */
	public TimeValue getPlayTime();
	/**
	 * Returns auto-play flag of media node.
	 * 
	 * @return the auto-play flag of media node.
	 */
	public Boolean isAutoPlay();
}
