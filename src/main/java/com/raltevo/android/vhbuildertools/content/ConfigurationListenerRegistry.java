package com.raltevo.android.vhbuildertools.content;

/**
 * Listeners are Consumers notified of configuration changes, and removal takes the added instance.
 */
public interface ConfigurationListenerRegistry {
    void addOnConfigurationChangedListener(com.raltevo.android.vhbuildertools.util.Consumer listener);

    void removeOnConfigurationChangedListener(com.raltevo.android.vhbuildertools.util.Consumer listener);
}
