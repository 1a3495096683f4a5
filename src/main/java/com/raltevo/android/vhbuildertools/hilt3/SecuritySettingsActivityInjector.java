/*
 * Injection entry point that fills the dependencies of a SecuritySettingsActivity instance.
 */
package com.raltevo.android.vhbuildertools.hilt3;

import com.mivazo.frequentflyer.scenes.settings.securitysettings.SecuritySettingsActivity;

public interface SecuritySettingsActivityInjector {
    void inject(SecuritySettingsActivity securitySettingsActivity);
}
