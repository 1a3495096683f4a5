/*
 * Base fragment that wires dependency injection into the fragment lifecycle. Both onAttach
 * overloads first wrap the host context through ComponentManager, then inject the fragment once
 * through the generated component. The component is created lazily with double-checked locking.
 * getContext, the layout inflater and the default ViewModel factory are routed through
 * ComponentManager and ViewModelFactories, so callers see the wrapped context and factory rather
 * than the plain ones.
 */
package com.raltevo.android.vhbuildertools.hilt4;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.flags.FragmentUtils;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.hilt.Preconditions;
import com.raltevo.android.vhbuildertools.promotion2.LibraryFragment;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;

public abstract class HiltBaseFragment extends LibraryFragment

	implements GeneratedComponentHolder {
	/**
	 * Created once by initContext and returned by getContext; stays null until the first attach.
	 */
	private ContextWrapper contextWrapper;
	/**
	 * When true, getContext keeps returning the wrapper even after the superclass context has gone
	 * null.
	 */
	private boolean contextCreated;
	/**
	 * Volatile so the unlocked first check in getComponentManager sees a fully built instance.
	 */
	private volatile ComponentManager componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		initContext();
		injectOnce();
	}

	@Override
	public void onAttach(@NonNull Activity activity) {
		super.onAttach(activity);
		// Fails when a second attach brings an activity other than the one the existing wrapper
		// resolves to.
		Preconditions.checkStateFormatted(
			contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not"
				+ " be retained.");
		initContext();
		injectOnce();
	}

	@Override
	@Nullable
	public Context getContext() {
		// Before any attach, or after detach without the context flag set, there is no wrapper to
		// hand out.
		if (super.getContext() == null && !contextCreated) {
			return null;
		}
		initContext();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
		return ViewModelFactories.getFragmentFactory(this, superFactory);
	}

	public final ComponentManager getComponentManager() {
		// The outer check skips locking once the manager exists; the inner check stops two racing
		// threads from each creating one.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected ComponentManager createComponentManager() {
		return new ComponentManager(this);
	}

	private void initContext() {
		if (contextWrapper == null) {
			contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
			contextCreated = FragmentUtils.isContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	protected void injectOnce() {
		if (!injected) {
			// Set before the inject call, so a re-entrant attach during injection cannot inject a
			// second time; the generated component must implement HiltInjector.
			injected = true;
			((HiltInjector) generatedComponent()).inject((WhatsNewFragment) Casts.identity(this));
		}
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Cloning with the component-aware context lets views inflated by this fragment resolve
		// dependencies from the same component.
		return superLayoutInflater.cloneInContext(ComponentManager.createInflaterContext(superLayoutInflater, this));
	}
}
