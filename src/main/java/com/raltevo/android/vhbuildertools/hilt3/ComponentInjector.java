/*
 * Injection entry point that fills a SecuritySettingsFragment's dependencies.
 */
package com.raltevo.android.vhbuildertools.hilt3;

public interface ComponentInjector {
    void inject(SecuritySettingsFragment securitySettingsFragment);
}
