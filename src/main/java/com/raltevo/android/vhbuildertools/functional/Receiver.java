package com.raltevo.android.vhbuildertools.functional;

/**
 * Represents an operation that accepts a single input argument and returns no
 * result.
 */
public interface Receiver {

    /**
     * Performs this operation on the given argument.
     *
     */
    void accept(Object t);

}
