package com.tf.animation;

import com.tf.chameleon.Mapper;

/**
 * A dummy Mapper to assign a given value to a certain target.
 */
class ConstantValueSource implements Mapper {
    private Object value;


    /**
     * Constructs an instance for the given value. The given value is to be
     * kept, and the instance works as a dummy proc to assign the value to a
     * certain target.
     */
    ConstantValueSource(final Object value) {
        this.value = value;
    }


    // Mapper impl
    @Override
    public Object apply(final Object from) {
        // The input is ignored; the same object is always returned.
        return this.value;
    }

}
