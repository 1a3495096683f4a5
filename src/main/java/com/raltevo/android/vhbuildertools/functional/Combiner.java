package com.raltevo.android.vhbuildertools.functional;

/**
 * Represents a function that accepts two arguments and produces a result.
 */
public interface Combiner {

    /**
     * Applies the function.
     *
     */
    Object combine(Object t, Object u);

}
