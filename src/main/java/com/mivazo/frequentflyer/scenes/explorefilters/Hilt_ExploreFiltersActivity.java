/*
 * Adds dependency injection to the explore-filters activity, a VMBaseViewBindingActivity. The
 * constructor hooks a context-available listener that triggers injectActivity. That method injects
 * the ExploreFiltersActivity through the component, which is obtained from a ComponentManager
 * created lazily under a lock, and the injected flag keeps it from running more than once. After
 * the superclass onCreate, the manager's saved-state holder is primed with creation extras, and
 * onDestroy clears it.
 */
package com.mivazo.frequentflyer.scenes.explorefilters;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity;

public abstract class Hilt_ExploreFiltersActivity extends VMBaseViewBindingActivity
        implements com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder {
  /**
   * Lock object reserved for creating componentManager on first use.
   */
  private final Object componentLock = new Object();
  private volatile com.raltevo.android.vhbuildertools.managers.ComponentManager componentManager;
  /**
   * Once set, later calls to injectActivity return without injecting.
   */
  private boolean injected = false;

  private void addContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  Hilt_ExploreFiltersActivity() {
    addContextListener();
  }

  private SavedStateHandleHolder componentHolder;

  private void injectIfNeeded() {
    // With an application that is not ComponentGenerated, this block is skipped and
    // componentHolder stays null.
    if (getApplication() instanceof com.raltevo.android.vhbuildertools.hilt.ComponentGenerated) {
      componentHolder = getComponentManager().getSavedStateHandleHolder();
      // Extras are supplied only to an invalid holder. A valid one keeps the handle it already
      // has.
      if (componentHolder.isInvalid()) {
        componentHolder.setSavedStateHandle(getDefaultViewModelCreationExtras());
      }
    }
  }

  /** Returns this activity's component manager, creating it on first use. */
  public final com.raltevo.android.vhbuildertools.managers.ComponentManager getComponentManager() {
    // Checked once without the lock for speed and once inside it, so that two first callers cannot
    // each create a manager. The volatile field publishes the finished reference.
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
  protected com.raltevo.android.vhbuildertools.managers.ComponentManager createComponentManager() {
    return new com.raltevo.android.vhbuildertools.managers.ComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is raised before injecting, so injection is attempted at most once, even if it
      // throws. A ClassCastException follows unless the component implements
      // ExploreFiltersInjector and this is an ExploreFiltersActivity.
      injected = true;
      ((com.raltevo.android.vhbuildertools.explorefilters.ExploreFiltersInjector) generatedComponent())
          .inject((ExploreFiltersActivity) com.raltevo.android.vhbuildertools.hilt.Casts.identity(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory in the activity factory.
    return com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories.getActivityFactory(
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
