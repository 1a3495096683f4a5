/*
 * Declares one inject method taking an AppIconPickerActivity, which a component implementing this
 * type carries out.
 */
package com.raltevo.android.vhbuildertools.appicon;

import com.mivazo.frequentflyer.scenes.settings.appicons.AppIconPickerActivity;

public interface AppIconPickerInjector {
    void inject(AppIconPickerActivity appIconPickerActivity);
}
