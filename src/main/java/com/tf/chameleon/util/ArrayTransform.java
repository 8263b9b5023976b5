package com.tf.chameleon.util;

/**
 * The color spaces of TypedFloats; RGB is the only one, so a conversion copies the components.
 */
public enum ArrayTransform {
	RGB;

	/**
	 * Converts the components from one space to another into a new array.
	 */
	public static float[] transform(float[] values, ArrayTransform from, ArrayTransform to) {
		// from and to are ignored; the result is always a fresh copy.
		return values.clone();
	}
}
