package com.raltevo.android.vhbuildertools.hilt;

public abstract class Casts {
    /**
     * Unchecked cast: a wrong T fails later at the caller's use, not here.
     */
    public static <T> T identity(Object fromObject) {
        return (T) fromObject;
    }

    /**
     * A cast whose target type the caller no longer names: the value is taken as it is.
     */
    public static void check(Object value) {
    }
}
