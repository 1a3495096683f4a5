package com.raltevo.android.vhbuildertools.fragment.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.fragments2.BaseFragment2;
import com.raltevo.android.vhbuildertools.managers.f;
import com.raltevo.android.vhbuildertools.hilt.c;
import com.raltevo.android.vhbuildertools.hilt.d;
import com.raltevo.android.vhbuildertools.hilt.e;

/**
 * Injects a SettingsFragment once per instance on first attach and hands callers the f.b wrapper
 * as their context.
 */
public abstract class InjectableBaseFragment extends BaseFragment2 implements c {
    private final Object componentLock = new Object();
    private volatile f componentManager;
    private ContextWrapper contextWrapper;
    private boolean hasContext;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before ensureContext; a null here marks the first attach, which always
        // satisfies the condition.
        ContextWrapper attachedWrapper = this.contextWrapper;
        d.c(attachedWrapper == null || f.d(attachedWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    private void ensureContext() {
        // Calls super.getContext() directly, because this class's getContext would re-enter this
        // method.
        if (this.contextWrapper == null) {
            this.contextWrapper = f.b(super.getContext(), this);
            this.hasContext = com.raltevo.android.vhbuildertools.fu.a.a(super.getContext());
        }
    }

    @Override // com.raltevo.android.vhbuildertools.lu.c
    public final Object W() {
        return getComponentManager().W();
    }

    public final f getComponentManager() {
        // volatile plus the second null check under componentLock limit createComponentManager to
        // one call, even across threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected f createComponentManager() {
        return new f(this);
    }

    protected void injectIfNeeded() {
        // Set first, so the second onAttach path returns here without injecting again.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) W()).injectFragment((SettingsFragment) e.a(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.raltevo.android.vhbuildertools.iu.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(f.c(result, this));
    }
}
