package com.raltevo.android.vhbuildertools.functional;

/**
 * Represents a function that accepts one argument and produces a result.
 */
public interface Transformer {
    /**
     * Applies this function to the given argument.
     *
     */
    Object apply(Object t);
}
