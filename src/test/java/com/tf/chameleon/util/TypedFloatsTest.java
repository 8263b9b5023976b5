/*
 * Checks that TypedFloats clamps components into 0..1 when converting to an AWT Color and that it
 * is unaffected by later changes to the caller's array.
 */
package com.tf.chameleon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;

import org.junit.Test;

public class TypedFloatsTest {

	@Test
	public void convertsToAwtColorClampingComponents() {
		float[] components = { 1.2f, 0.6f, -0.1f };
		TypedFloats floats = new TypedFloats(components);
		// Zeroing the caller's array must leave red at 1, so the constructor cannot share it.
		components[0] = 0;
		assertEquals(new Color(1f, 0.6f, 0f), floats.toAwtColor());
		assertEquals(Color.WHITE, TypedFloats.WHITE.toAwtColor());
		assertEquals(Color.BLACK, new TypedFloats(Color.BLACK).toAwtColor());
		// Converting this instance to RGB must return the same object.
		assertSame(floats, floats.convert(ArrayTransform.RGB));
	}
}
