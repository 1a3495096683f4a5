/*
 * Reports a fixed flag: isEnabled has no branch that returns false.
 */
package com.raltevo.android.vhbuildertools.legacy;

public abstract class LegacyInjectionFlags {
    public static boolean isEnabled() {
        return true;
    }
}
