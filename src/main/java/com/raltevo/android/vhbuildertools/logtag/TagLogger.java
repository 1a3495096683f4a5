package com.raltevo.android.vhbuildertools.logtag;

/**
 * The Android log under one tag, for TaggedLogger.
 */
public class TagLogger {
    public final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }
}
