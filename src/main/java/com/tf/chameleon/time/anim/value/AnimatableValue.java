package com.tf.chameleon.time.anim.value;

/**
 * An interface for values that support animation composition.
 * <p/>
 * To allow values to be combined, the interface supports additive, subtractive and scaling operations on a number of
 * value types.
 */
public interface AnimatableValue {

	/**
	 * May be null; hasValue reports whether a usable value is present.
	 */
	Object getValue();

	void setValue(Object value);

    boolean hasValue();

	/**
	 * Returns the value after performing an addition operation, the result of which is producing a new instance of this
	 * type with the summed components of this type and the one passed to the method.
	 *
	 * @param addend the value to be added to this one
	 * @return the sum of this value and the addend
	 */
	AnimatableValue add(AnimatableValue addend);

	/**
	 * Returns the value after performing a subtraction operation, the result of which is producing a new instance of
	 * this type with the result of subtracting the components of the value passed to the method from the corresponding
	 * ones of this type.
	 *
	 * @param subtrahend the value to be subtracted from this one
	 * @return the difference between this value and the subtrahend
	 */
	AnimatableValue subtract(AnimatableValue subtrahend);

	/**
	 * Returns this value after multiplying each component of it by the scalar factor.
	 *
	 * @param scalar the scalar to apply to each element of this value
	 * @return this value multiplied by the scalar
	 */
	AnimatableValue scale(double scalar);
}
