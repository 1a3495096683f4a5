/*
 * Declares the inject call that HiltAppIconPickerFragment reaches by casting its component to this
 * type.
 */
package com.raltevo.android.vhbuildertools.appicon;

public interface AppIconPickerFragmentInjector {
    void inject(AppIconFragment appIconFragment);
}
