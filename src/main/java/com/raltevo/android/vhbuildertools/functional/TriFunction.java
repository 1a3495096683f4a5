package com.raltevo.android.vhbuildertools.functional;

/**
 * Represents a function that accepts three arguments and produces a result.
 */
public interface TriFunction {

    /**
     * Applies the function.
     *
     */
    Object apply(Object t, Object u, Object v);

}
