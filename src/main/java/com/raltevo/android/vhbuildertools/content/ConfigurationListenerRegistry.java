/*
 * Contract for adding and removing androidx Consumer listeners for configuration changes.
 */
package com.raltevo.android.vhbuildertools.content;

public interface ConfigurationListenerRegistry {
    void addOnConfigurationChangedListener(androidx.core.util.Consumer listener);

    void removeOnConfigurationChangedListener(androidx.core.util.Consumer listener);
}
