package com.raltevo.android.vhbuildertools.functional;

/**
 * Void method with no arguments
 */
public interface Action {
    /**
     * Runs the action without a result.
     */
    void run();
}
