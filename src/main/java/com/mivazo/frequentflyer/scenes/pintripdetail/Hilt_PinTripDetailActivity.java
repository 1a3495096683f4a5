/*
 * Supplies PinTripDetailActivity with its injected members and default view model factory from one
 * activity component, held by a ComponentManager created on first request. A listener registered
 * in the constructor calls injectActivity when the activity receives its context, and the injected
 * flag keeps that to one injection per instance. After super.onCreate, and only when the
 * application implements ComponentGenerated, the manager's SavedStateHandleHolder is taken and
 * given the default creation extras if it reports itself invalid; onDestroy clears it.
 */
package com.mivazo.frequentflyer.scenes.pintripdetail;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.ComponentGenerated;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.pintrip.PinTripDetailInjector;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;
import com.mivazo.frequentflyer.scenes.base.BaseActivity;

/**
 * The package-private constructor means only classes in this package can extend this one. The
 * injection below casts the instance to PinTripDetailActivity.
 */
public abstract class Hilt_PinTripDetailActivity extends BaseActivity
        implements GeneratedComponentHolder {
  private final Object componentLock = new Object();
  /**
   * Volatile, so the unlocked null check in getComponentManager sees a manager only once it is
   * fully built; the second check inside the lock keeps two threads from each creating one.
   */
  private volatile ComponentManager componentManager;
  /**
   * Stops a second context callback from injecting the activity again.
   */
  private boolean injected = false;

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  Hilt_PinTripDetailActivity() {
    addContextListener();
  }

  private SavedStateHandleHolder componentHolder;

  private void injectIfNeeded() {
    if (getApplication() instanceof ComponentGenerated) {
      // Kept in a field so onDestroy can clear the same holder.
      componentHolder = getComponentManager().getSavedStateHandleHolder();
      if (componentHolder.isInvalid()) {
        componentHolder.setSavedStateHandle(getDefaultViewModelCreationExtras());
      }
    }
  }

  /** Returns this activity's component manager, creating it on first use. */
  public final ComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  protected ComponentManager createComponentManager() {
    return new ComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((PinTripDetailInjector) generatedComponent())
          .inject((PinTripDetailActivity) Casts.identity(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Builds the factory used for view models requested without an explicit one from this activity
    // and the superclass's default factory.
    return ViewModelFactories.createFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // componentHolder stays null unless the application implements ComponentGenerated.
    if (componentHolder != null) {
      componentHolder.clear();
    }
  }
}
