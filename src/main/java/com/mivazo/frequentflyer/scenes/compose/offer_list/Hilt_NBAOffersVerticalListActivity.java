/*
 * Builds a ComponentManager lazily, once per activity, and injects the
 * NBAOffersVerticalListActivity subclass through the component it yields, a single time, as soon
 * as the context is available during creation. It extends ComponentActivity instead of
 * AppCompatActivity. If the application is a ComponentGenerated, onCreate fetches the manager's
 * saved-state holder and gives it the default view-model creation extras when it reports invalid.
 * onDestroy clears that holder afterwards.
 */
package com.mivazo.frequentflyer.scenes.compose.offer_list;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.raltevo.android.vhbuildertools.hilt.ComponentGenerated;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.viewmodel.ViewModelFactories;
import com.raltevo.android.vhbuildertools.managers.ComponentManager;
import com.raltevo.android.vhbuildertools.managers.SavedStateHandleHolder;

/**
 * Hilt base of NBAOffersVerticalListActivity, in the form of the other Hilt_ activities: injects it
 * through NBAOffersVerticalListActivity_GeneratedInjector once its context is available.
 */
public abstract class Hilt_NBAOffersVerticalListActivity extends ComponentActivity implements GeneratedComponentHolder {
    /**
     * Volatile, so that the null check made outside the lock is safe to read across threads.
     */
    private volatile ComponentManager component;

    private final Object componentLock = new Object();

    /**
     * Null unless initComponentManager ran with a ComponentGenerated application, so clear is
     * skipped then.
     */
    private SavedStateHandleHolder componentManager;

    /**
     * Prevents a second injection if inject is called again. The flag is raised before the
     * injector call.
     */
    private boolean injected = false;

    /**
     * Registering here means injection happens within the activity's creation, before the subclass
     * uses any injected field after its super.onCreate call.
     */
    Hilt_NBAOffersVerticalListActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initComponentManager() {
        if (getApplication() instanceof ComponentGenerated) {
            componentManager = getComponentManager().getSavedStateHandleHolder();
            // Only an invalid holder is given the creation extras, and a valid one keeps what it
            // has.
            if (componentManager.isInvalid()) {
                componentManager.setSavedStateHandle(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked locking: the inner check lets only the first thread to reach the lock
     * construct the manager.
     */
    public final ComponentManager getComponentManager() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new ComponentManager(this);
                }
            }
        }
        return component;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((NBAOffersVerticalListActivity_GeneratedInjector) generatedComponent())
                    .injectNBAOffersVerticalListActivity((NBAOffersVerticalListActivity) Casts.identity(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The ViewModelFactories factory is built around the platform default factory from super.
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the holder is set only for a ComponentGenerated application.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
