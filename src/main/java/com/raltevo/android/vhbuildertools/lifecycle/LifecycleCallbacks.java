package com.raltevo.android.vhbuildertools.lifecycle;

/**
 * Told when the recording session flushes, stops or is destroyed.
 */
public interface LifecycleCallbacks {
    default void flush() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }
}
