/*
 * Reads and writes one JavaBeans property by reflection on the object given to the constructor,
 * wrapping the values through AnimatedValueFactory for the animation engine. Reflection errors are
 * printed and yield null instead of propagating.
 */
package com.tf.animation;

import com.tf.chameleon.space.impl.EmptySpaceNode;
import com.tf.chameleon.time.anim.value.AnimatableValue;
import com.tf.chameleon.time.anim.value.AnimatedValueFactory;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

/**
 * Accessor for a bean method. an animator can set/get property values for a
 * bean.
 */
class BeanPropertyAccessor extends EmptySpaceNode {
    private final Object target;
    private final PropertyDescriptor descriptor;


    public BeanPropertyAccessor(final Object target, final String property)
            throws IntrospectionException {
        this.target = target;
        // The target's class must have a getter and a setter that follow bean naming, or an
        // IntrospectionException is thrown; a null target fails here at getClass.
        this.descriptor = new PropertyDescriptor(property, target.getClass());
    }

    // SpaceNode impl


    @Override
    public AnimatableValue getProperty(final Object target) {
        return wrapValue(invokeMethod(this.descriptor.getReadMethod(), new Object[] {}));
    }


    @Override
    public void setProperty(final Object target, final AnimatableValue value) {
        invokeMethod(this.descriptor.getWriteMethod(), new Object[] { value
                .getValue(), });
    }


    @Override
    public AnimatableValue makeValue(final Object target, Object value) {
        // A null value is replaced by the property's current value, so the animation starts from
        // where the property stands.
        if (value == null) {
            value = getProperty(null);
        }
        return wrapValue(value);
    }
    // Utils

    
    private AnimatableValue wrapValue(final Object value) {
        return AnimatedValueFactory.create(value);
    }
    

    private Object invokeMethod(final Method method, final Object[] args) {
        Object result = null;
        try {
            // Any exception from the reflective call is printed, and the result stays null.
            result = method.invoke(this.target, args);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
