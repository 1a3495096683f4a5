package com.raltevo.android.vhbuildertools.hilt;

public abstract class Casts {
    /**
     * Unchecked cast: a wrong T fails later at the caller's use, not here.
     */
    public static <T> T identity(Object fromObject) {
        return (T) fromObject;
    }
}
