/*
 * Yes-or-no test of an input against an empty context type.
 */
package com.raltevo.android.vhbuildertools.decider;

public interface Decider {
    boolean accept(Object input, Context2 context);

    interface Context2 {

    }

}
