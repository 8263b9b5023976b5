package com.tf.chameleon.util;

import java.awt.Color;

/**
 * The class that represents a tuple of typed floats (e.g., color).
 * 
 */
public class TypedFloats
{
	/**
	 * The color space used when only components are given.
	 */
	private static final ArrayTransform defaultSpace = ArrayTransform.RGB;

	public static final TypedFloats BLACK = new TypedFloats(java.awt.Color.BLACK);
	
	public static final TypedFloats WHITE = new TypedFloats(java.awt.Color.WHITE);
	
	private final ArrayTransform colorSpace;
	private final float[] components;
	
	/**
	 * Constructor.
	 */
	public TypedFloats(float[] components)
	{
		this(defaultSpace, components);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param color the AWT color.
	 */
	public TypedFloats(Color color)
	{
		// getRGBColorComponents returns red, green and blue only, so alpha is dropped.
		this(ArrayTransform.RGB, color.getRGBColorComponents(null));
	}
	
	/**
	 * Constructor.
	 * 
	 * @param colorSpace the color space.
	 * @param components the components.
	 */
	public TypedFloats(ArrayTransform colorSpace, float[] components)
	{
		this.colorSpace = colorSpace;
		
		final int count = components.length;
		this.components = new float[count];
		// The tuple keeps its own copy, so later changes to the caller's array do not affect it.
		System.arraycopy(components, 0, this.components, 0, count);
	}

	/** @return the color space. */
	public ArrayTransform getColorSpace(){
		return colorSpace;
	}
	
	/** @return the copied components. */
	public float[] getComponents()
	{
		final int count = components.length;
		float[] copied = new float[count];
		System.arraycopy(components, 0, copied, 0, count);
		return copied;
	}
	
	/** converts to the AWT Color. */
	public Color toAwtColor()
	{
		float[] rgb = ArrayTransform.transform(components,
													colorSpace,
													ArrayTransform.RGB);
		
		final int count = rgb.length;
		for(int i = 0; i < count; i++){
			// Clamps each value to [0,1], which Color's float constructor requires; for example,
			// 1.2 becomes 1 and -0.1 becomes 0.
			rgb[i] = Math.max(0, Math.min(rgb[i], 1));
		}
		
		// Only the first three converted values are used.
		return new Color(rgb[0], rgb[1], rgb[2]);
	}
	
	/**
	 * Returns the debug string.
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		final StringBuilder sb = new StringBuilder();
		sb.append(getClass().getSimpleName()).append("[");
		sb.append("model=").append(this.colorSpace);
		sb.append(",");
		sb.append("components={");
		
		for(int i = 0; i < components.length; i++){
			if(i > 0){
				sb.append(",");
			}
			sb.append(components[i]);
		}
		sb.append("}]");
		
		return sb.toString();
	}

	/**
	 * Converts the color to the destination color space.
	 * 
	 * @param dstModel the destination color model.
	 * @return the converted color..
	 */
	public TypedFloats convert(ArrayTransform dstModel)
	{		
		// In the same space it returns this rather than a copy, since the components are never
		// exposed or changed.
		if(colorSpace.equals(dstModel)){
			return this;
		}
		
		float[] outputs = ArrayTransform.transform(this.components, colorSpace, dstModel);
		return new TypedFloats(dstModel, outputs);
	}
}
