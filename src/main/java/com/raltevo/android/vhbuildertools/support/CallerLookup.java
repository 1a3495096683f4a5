package com.raltevo.android.vhbuildertools.support;

import com.raltevo.android.vhbuildertools.oa.ReflectUtils;

/**
 * Reflective class lookups anchored on {@link ReflectionAnchor}.
 *
 */
public abstract class CallerLookup {

    /**
     * @return the class found by the lookup, or null if none or on failure
     */
    public static Class findClassAtDepth0() {
        Class clsToRet = null;
        try {
            // Any Throwable, Errors included, is swallowed, so callers see only a Class or null.
            Object caller = ReflectUtils.invokeStatic(ReflectionAnchor.class, new Object[]{0});
            // A null or non-Class result also yields null.
            if (caller instanceof Class) {
                clsToRet = (Class) caller;
            }
        } catch (Throwable e) {
            // dismiss
        }
        return clsToRet;
    }

    /**
     * @return the class found by the lookup, or null if none or on failure
     */
    public static Class findClassAtDepth5() {

        Class clsToRet = null;
        try {
            // Same lookup as findClassAtDepth0 with a longer argument array; failures likewise
            // give null.
            Object caller = ReflectUtils.invokeStatic(ReflectionAnchor.class, new Object[]{0, 1, 2, 3, 4, 5});
            if (caller instanceof Class) {
                clsToRet = (Class) caller;
            }
        } catch (Throwable e) {
            // dismiss
        }
        return clsToRet;
    }


    /**
     * @return the class found by the lookup, or null if none or on failure
     */
    public static Class findClassAtDepth6() {

        Class clsToRet = null;
        try {
            // Same pattern with seven elements; any failure again gives null.
            Object caller = ReflectUtils.invokeStatic(ReflectionAnchor.class, new Object[]{0, 1, 2, 3, 4, 5, 6});
            if (caller instanceof Class) {
                clsToRet = (Class) caller;
            }
        } catch (Throwable e) {
            // dismiss
        }
        return clsToRet;
    }

}
