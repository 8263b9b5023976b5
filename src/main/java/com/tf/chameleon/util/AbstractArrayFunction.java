package com.tf.chameleon.util;

/**
 * The basic implementations of array function.
 * 
 */
public abstract class AbstractArrayFunction implements ArrayFunction
{
}
