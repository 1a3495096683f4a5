/*
 * Asks an ActivityProvider for the component of a given activity and returns it as an
 * ActivityComponent.
 */
package com.raltevo.android.vhbuildertools.component;

import android.app.Activity;

import com.raltevo.android.vhbuildertools.inject.ModuleMarker;
import com.raltevo.android.vhbuildertools.inject.ProviderChecks;

public abstract class ActivityComponentFactory implements ModuleMarker {

  public static ActivityComponent getComponent(
      ActivityProvider provider,
      Activity activity) {
    // The provider's result goes through ProviderChecks.checkNotNull before the cast to
    // ActivityComponent.
    return (ActivityComponent) ProviderChecks.checkNotNull(provider.providesActivityComponent(activity));
  }
}
