/*
 * Each static setter writes one dependency straight into a field of the given SettingsFragment, so
 * those fields must be visible from this package. The setters do no null check and touch separate
 * fields, so they can run in any order. Calling one again replaces the value stored before.
 */
package com.raltevo.android.vhbuildertools.fragment.hilt;

import com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider;
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler;
import com.raltevo.android.vhbuildertools.em.DeepLinkRouter;
import com.raltevo.android.vhbuildertools.network.AppConfig;
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences;

public abstract class FragmentFieldInjector {
  public static void setChromeTabsProvider(SettingsFragment instance,
      ChromeTabsProvider chromeTabsProvider) {
    instance.chromeTabsProvider = chromeTabsProvider;
  }

  public static void setConfig(SettingsFragment instance, AppConfig config) {
    instance.config = config;
  }

  public static void setErrorsProvider(SettingsFragment instance, ErrorHandler errorsProvider) {
    instance.errorsProvider = errorsProvider;
  }

  public static void setNavigator(SettingsFragment instance, DeepLinkRouter navigator) {
    instance.navigator = navigator;
  }

  public static void setSharedPreferencesStore(SettingsFragment instance,
      AppPreferences sharedPreferencesStore) {
    instance.sharedPreferencesStore = sharedPreferencesStore;
  }
}
