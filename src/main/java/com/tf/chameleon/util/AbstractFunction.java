/*
 * An empty abstract subclass of AbstractArrayFunction; subclasses must still implement apply.
 */
package com.tf.chameleon.util;

public abstract class AbstractFunction extends AbstractArrayFunction
{
}
