/*
 * Gives a fragment Hilt's component plumbing by hand. A lazily built ComponentManager supplies the
 * generated component. getContext and the layout inflater hand out context wrappers tied to this
 * fragment, and view models come from the fragment factory built around the default one. onAttach
 * builds the context wrapper once and refuses a second attach to a different activity.
 * onViewCreated runs the subclass's setupViews and setupObservers after BaseFragment2's own steps.
 */
package com.raltevo.android.vhbuildertools.gamifiedonboarding2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.flags.FragmentUtils;
import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;

import dagger.hilt.internal.Preconditions;

/**
 * Base of {@link NotificationSplashFragment}, as Hilt's generated fragment base: its context and
 * view models come from the fragment component, and it sets up its views and observers once its
 * view exists. The fragment has no injected members.
 */
public abstract class BaseOnboardingFragment extends BaseFragment2 implements GeneratedComponentHolder {

  /**
   * Volatile, so the double-checked creation in getComponentManager gives other threads a fully
   * built manager.
   */
  private volatile ComponentManager componentManager;

  /**
   * Private lock for that creation, so no outside code can hold it.
   */
  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * The getContext-fix flag, taken once when the wrapper is built. When true, getContext keeps
   * returning the wrapper even after the fragment's own context becomes null.
   */
  private boolean contextReady;

  protected abstract void setupViews();

  protected abstract void setupObservers();

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupViews();
    setupObservers();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is built only once. So a second attach must be to the same activity, or
    // checkState throws with this message; a retained fragment would otherwise keep a wrapper over
    // an old activity.
    Preconditions.checkState(
        contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
  }

  private void initContext() {
    if (contextWrapper == null) {
      // Only the first attach builds the wrapper; later calls keep it.
      contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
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

  @Override
  public Context getContext() {
    // Before attach, or after detach while the fix is on, there is no context to give, so null is
    // returned.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    // Builds the wrapper if getContext is called after the base context exists but before onAttach
    // has done so.
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory, so view models requested from this fragment are
    // created through ViewModelFactories.
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater over a wrapped context lets views inflated for this fragment reach its
    // component.
    return inflater.cloneInContext(ComponentManager.createContextWrapper(inflater, this));
  }
}
