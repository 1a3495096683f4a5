/*
 * Injects the web view activity and builds the component manager on first use. A context listener
 * added in the constructor runs inject. In onCreate, a ComponentGenerated application gets its
 * saved-state holder filled when invalid, and onDestroy clears it. inject is protected and
 * overridable, so subclasses may replace the injector call.
 */
package com.mivazo.frequentflyer.scenes.velocitywebview;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.ComponentGenerated;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.raltevo.android.vhbuildertools.injection.webview.VelocityWebViewInjector;
import com.mivazo.frequentflyer.scenes.base.BaseActivity;

public abstract class Hilt_VelocityWebViewActivity extends BaseActivity implements GeneratedComponentHolder {

    /**
     * Volatile so the unlocked check in getComponentManager sees a fully constructed manager or
     * null.
     */
    private volatile ComponentManager componentManager;

    private final Object componentLock = new Object();

    private SavedStateHandleHolder savedStateHolder;

    /**
     * Set before the injector call, so the call happens once per instance.
     */
    private boolean injected = false;

    Hilt_VelocityWebViewActivity() {
        // Hooking injection to context availability runs it before injectIfNeeded in onCreate.
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof ComponentGenerated) {
            savedStateHolder = getComponentManager().getSavedStateHandleHolder();
            // Only an invalid holder is filled, so an existing handle is left as it is.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setSavedStateHandle(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ComponentManager getComponentManager() {
        if (componentManager == null) {
            // The lock and the repeated null check let only one racing thread create the manager.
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

    protected void inject() {
        if (!injected) {
            injected = true;
            ((VelocityWebViewInjector) generatedComponent()).injectVelocityWebView((VelocityWebViewActivity) Casts.identity(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, which still serves view models
        // that Hilt does not handle.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application is not a ComponentGenerated, because injectIfNeeded then skips
        // the assignment.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
