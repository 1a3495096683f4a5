package com.raltevo.android.vhbuildertools.cache;

/**
 * The session's cache of results. The session creates one and nothing reads it yet.
 */
public class ResultCache {
}
