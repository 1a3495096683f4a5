/*
 * Gives PinFragment its dependencies and view model factory from a fragment component. Either
 * onAttach overload builds the wrapped context once and then injects once; getContext() and
 * onGetLayoutInflater() hand out context wrappers tied to this fragment, and the component manager
 * is created lazily on first use.
 */
package com.mivazo.frequentflyer.scenes.pin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.pin.PinBaseFragment;
import com.raltevo.android.vhbuildertools.flags.FragmentUtils;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of PinFragment, in the form of Hilt_StatusCreditsFragment: its context and
 * view models come from the fragment component, which injects it once, on first attach.
 */
public abstract class Hilt_PinFragment extends PinBaseFragment implements GeneratedComponentHolder {

  /**
   * Volatile so the double-checked creation in getComponentManager() publishes a fully built
   * manager to other threads.
   */
  private volatile ComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean contextReady;

  /**
   * Both onAttach overloads call inject(), and this flag limits injection to the first call.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Re-attaching is allowed only to the same activity; a fragment that outlives its activity and
    // attaches to a new one fails here.
    Preconditions.checkState(
        contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
      // Records whether getContext() may return the wrapper even while the fragment is detached.
      contextReady = FragmentUtils.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PinFragment_GeneratedInjector) generatedComponent())
          .injectPinFragment(Casts.<PinFragment>identity(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach, or after detach unless contextReady is set, there is no context, so
    // null is returned rather than a wrapper.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapper so the views it inflates get this fragment's
    // component-aware context.
    return inflater.cloneInContext(ComponentManager.createContextWrapper(inflater, this));
  }
}
