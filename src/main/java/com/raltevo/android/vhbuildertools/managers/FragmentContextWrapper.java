/*
 * Context wrapper bound to a fragment. It hands out its own LayoutInflater and delegates every
 * other system service to the base context. Both constructors register a lifecycle observer that,
 * on ON_DESTROY, drops the fragment and both inflaters so the wrapper stops referencing them. The
 * second constructor takes its base context from a given inflater and keeps that inflater as the
 * one to clone. getSystemService lazily clones the base inflater onto this wrapper and caches the
 * clone.
 */
package com.raltevo.android.vhbuildertools.managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.raltevo.android.vhbuildertools.hilt.Preconditions;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentContextWrapper extends ContextWrapper {
    private Fragment fragment;
    private LayoutInflater baseInflater = null;
    private LayoutInflater cachedInflater;
    private final LifecycleEventObserver lifecycleObserver;

    FragmentContextWrapper(Context base, Fragment fragment) {
        // A null base context or fragment is rejected through Preconditions before any field is
        // set.
        super((Context) Preconditions.requireNonNullObject(base));
        this.lifecycleObserver = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    FragmentContextWrapper.this.fragment = null;
                    FragmentContextWrapper.this.baseInflater = null;
                    FragmentContextWrapper.this.cachedInflater = null;
                }
            }
        };
        this.fragment = (Fragment) Preconditions.requireNonNullObject(fragment);
        this.fragment.getLifecycle().addObserver(this.lifecycleObserver);
    }

    FragmentContextWrapper(LayoutInflater layoutInflater, Fragment fragment) {
        super((Context) Preconditions.requireNonNullObject(((LayoutInflater) Preconditions.requireNonNullObject(layoutInflater)).getContext()));
        this.lifecycleObserver = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    FragmentContextWrapper.this.fragment = null;
                    FragmentContextWrapper.this.baseInflater = null;
                    FragmentContextWrapper.this.cachedInflater = null;
                }
            }
        };
        // Keeping the passed inflater means the clone in getSystemService starts from it, not from
        // the base context's inflater.
        this.baseInflater = layoutInflater;
        this.fragment = (Fragment) Preconditions.requireNonNullObject(fragment);
        this.fragment.getLifecycle().addObserver(this.lifecycleObserver);
    }

    @Override
    public Object getSystemService(String name) {
        // Only the layout inflater service is intercepted; any other name goes straight to the
        // base context.
        if (!"layout_inflater".equals(name)) {
            return getBaseContext().getSystemService(name);
        }
        if (this.cachedInflater == null) {
            if (this.baseInflater == null) {
                this.baseInflater = (LayoutInflater) getBaseContext().getSystemService("layout_inflater");
            }
            // Cloning onto this wrapper makes inflated views see this context. The clone is reused
            // until ON_DESTROY clears it; after that, the next request rebuilds from the base
            // context's inflater.
            this.cachedInflater = this.baseInflater.cloneInContext(this);
        }
        return this.cachedInflater;
    }
}
