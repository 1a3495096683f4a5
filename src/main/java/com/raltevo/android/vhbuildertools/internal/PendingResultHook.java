package com.raltevo.android.vhbuildertools.internal;

/**
 * Hook handed to every result callback.
 */
public interface PendingResultHook {
}
