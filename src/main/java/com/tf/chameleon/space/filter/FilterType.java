/*
 * The two filters: FADE sets the alpha, and WIPE clips the item's bounds.
 */
package com.tf.chameleon.space.filter;

public enum FilterType {
	FADE, WIPE
}
