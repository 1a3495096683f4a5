package com.raltevo.android.vhbuildertools.functional;

/**
 * Represents a predicate (boolean-valued function) of one argument.
 */
public interface Filter {

    /**
     * Evaluates this predicate on the given argument.
     *
     */
    boolean test(Object t);

}
