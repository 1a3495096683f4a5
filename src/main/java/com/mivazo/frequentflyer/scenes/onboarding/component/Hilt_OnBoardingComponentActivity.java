/*
 * Gives the onboarding component screen its injected dependencies and saved-state wiring. The
 * constructor's context listener calls inject(), which fetches the component via
 * generatedComponent() and getComponentManager(), creating the ComponentManager on first use. It
 * then passes this activity to OnBoardingComponentActivityInjector. onCreate calls
 * setUpComponentHolder only after super.onCreate, and onDestroy releases the holder it saved.
 */
package com.mivazo.frequentflyer.scenes.onboarding.component;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;
import com.raltevo.android.vhbuildertools.onboardingcomponent.OnBoardingComponentActivityInjector;
import com.mivazo.frequentflyer.scenes.base.BaseActivity;

public abstract class Hilt_OnBoardingComponentActivity extends BaseActivity
        implements com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder {
    /**
     * Created lazily and kept for the activity's lifetime; volatile lets the unlocked null check
     * see a fully built manager.
     */
    private volatile com.raltevo.android.vhbuildertools.managers.ComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder lifecycleHolder;
    /**
     * Guards inject(); the first call sets it, so repeat calls from the listener or elsewhere
     * change nothing.
     */
    private boolean injected = false;

    Hilt_OnBoardingComponentActivity() {
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void setUpComponentHolder() {
        // Passes the creation extras to the component's saved-state holder when required.
        if (getApplication() instanceof com.raltevo.android.vhbuildertools.hilt.ComponentGenerated) {
            SavedStateHandleHolder b = getComponentManager().getSavedStateHandleHolder();
            lifecycleHolder = b;
            // Example: a holder that reports invalid gets getDefaultViewModelCreationExtras(),
            // while a holder that is already valid is left as it is.
            if (b.isInvalid()) {
                lifecycleHolder.setSavedStateHandle(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final com.raltevo.android.vhbuildertools.managers.ComponentManager getComponentManager() {
        // Locking only while the field is null keeps later calls cheap, and the second check means
        // only one manager is ever stored.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected com.raltevo.android.vhbuildertools.managers.ComponentManager createComponentManager() {
        return new com.raltevo.android.vhbuildertools.managers.ComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((OnBoardingComponentActivityInjector) generatedComponent())
                    .injectOnBoardingComponentActivity((OnBoardingComponentActivity) com.raltevo.android.vhbuildertools.hilt.Casts.identity(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setUpComponentHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // lifecycleHolder stays null unless setUpComponentHolder found a ComponentGenerated
        // application, so clear() is skipped then.
        if (lifecycleHolder != null) {
            lifecycleHolder.clear();
        }
    }
}
