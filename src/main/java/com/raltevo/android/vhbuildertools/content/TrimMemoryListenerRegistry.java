/*
 * Contract for adding and removing androidx Consumer listeners for trim-memory events.
 */
package com.raltevo.android.vhbuildertools.content;

public interface TrimMemoryListenerRegistry {
    void addOnTrimMemoryListener(androidx.core.util.Consumer listener);

    void removeOnTrimMemoryListener(androidx.core.util.Consumer listener);
}
