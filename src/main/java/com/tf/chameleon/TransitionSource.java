/*
 * Supplies the filter type and variant for each side, and the time that createTimeline uses as the
 * duration of both effects.
 */
package com.tf.chameleon;

import com.tf.chameleon.space.filter.FilterType;
import com.tf.chameleon.space.filter.FilterVariant;
import com.tf.chameleon.util.TimeValue;

public interface TransitionSource {
	FilterType getInType();
	FilterVariant getInVariant();
	FilterType getOutType();
	FilterVariant getOutVariant();
	TimeValue getTimeContext();
}
