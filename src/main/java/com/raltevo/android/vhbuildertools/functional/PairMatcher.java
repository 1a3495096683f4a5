package com.raltevo.android.vhbuildertools.functional;

/**
 * Matcher of two input arguments, producing Boolean result.
 */
public interface PairMatcher {
    /**
     * Tests this predicate on the given arguments.
     *
     */
    boolean test(Object t, Object u);
}
