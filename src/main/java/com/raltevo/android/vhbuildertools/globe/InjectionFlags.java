/*
 * Reports a fixed flag: isEnabled has no branch that returns false.
 */
package com.raltevo.android.vhbuildertools.globe;

public abstract class InjectionFlags {
    public static boolean isEnabled() {
        return true;
    }
}
