package com.raltevo.android.vhbuildertools.oa;

/**
 * Defines a mapping of one object to another.
 */
public interface Mapper {

    /**
     * Maps the source object to another object.
     */
    Object apply(Object source);
}
