package com.raltevo.android.vhbuildertools.support;

import android.text.TextUtils;

/**
 * Trim full name to obtain only class name.
 *
 *
 */
public abstract class NameUtils {

    /**
     * Strip full name to get simple name. The method will split the class name by dot (.) and ignore
     * package name.
     *
     * @param fullName the dotted full name
     * @return simple delimited name.
     */
    public static String toSimpleName(String fullName) {
        if (TextUtils.isEmpty(fullName)) {
            return fullName;
        }
        // For example "a.b.C" gives "C", "C" stays "C", and a trailing dot as in "a.b." gives an
        // empty string.
        int last = fullName.lastIndexOf(".");
        // A name whose only dot is the leading one is returned unchanged
        return last > 0 ? fullName.substring(last + 1) : fullName;
    }
}
