package com.raltevo.android.vhbuildertools.content;

/**
 * Listeners are Consumers notified on memory trims, and removal takes the added instance.
 */
public interface TrimMemoryListenerRegistry {
    void addOnTrimMemoryListener(com.raltevo.android.vhbuildertools.util.Consumer listener);

    void removeOnTrimMemoryListener(com.raltevo.android.vhbuildertools.util.Consumer listener);
}
