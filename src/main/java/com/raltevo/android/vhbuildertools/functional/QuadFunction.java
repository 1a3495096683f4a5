package com.raltevo.android.vhbuildertools.functional;

/**
 * Represents a function that accepts four arguments and produces a result.
 */
public interface QuadFunction {

    /**
     * Applies the function.
     *
     */
    Object apply(Object t, Object u, Object v, Object w);

}
