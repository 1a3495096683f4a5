package com.raltevo.android.vhbuildertools.functional;

/**
 * Represents an operation that accepts two input arguments and returns no
 * result.
 */
public interface BiConsumerCallback {
    /**
     * Performs this operation on the given arguments.
     *
     */
    void accept(Object t, Object u);
}
