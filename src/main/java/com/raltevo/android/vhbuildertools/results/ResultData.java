package com.raltevo.android.vhbuildertools.results;

/**
 * The data that a route hands back to its ResultCallback.
 */
public class ResultData {
}
