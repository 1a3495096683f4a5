/*
 * Keeps an activity-retained component alive across configuration changes by storing it in a
 * ViewModel in the activity's ViewModelStore. generatedComponent builds the component once, with
 * double-checked locking, by asking a ViewModelProvider for ViewModelComponentHolder. The
 * provider's factory builds the component from the application's entry point and a
 * SavedStateHandleHolder made from the creation extras. When the store clears the holder,
 * onCleared notifies the retained lifecycle. getSavedStateHandleHolder uses the same provider
 * lookup, so it returns the holder created alongside the component.
 */
package com.raltevo.android.vhbuildertools.managers;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.raltevo.android.vhbuildertools.builders.RetainedComponentBuilder;
import com.raltevo.android.vhbuildertools.markers.ResponseMarker;
import dagger.hilt.EntryPoints;
import com.raltevo.android.vhbuildertools.hilt.ComponentGenerated;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.ActivityRetainedLifecycle;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ActivityComponentProvider implements ComponentGenerated {
    private volatile ResponseMarker componentHolder;

    private final Object lock = new Object();
    private final ViewModelStoreOwner activity;
    private final Context context;

    public interface ActivityRetainedEntryPoint {

        RetainedComponentBuilder getActivityRetainedBuilder();
    }

    abstract static class ComponentModule {
        /**
         * Each call creates a new RetainedLifecycleImpl. onCleared later casts back to this type
         * so it can dispatch.
         */
        static ActivityRetainedLifecycle provideBuilder() {
            return new RetainedLifecycleImpl();
        }
    }

    /**
     * The activity serves as the ViewModelStoreOwner and also as the context used to reach the
     * application entry point.
     */
    ActivityComponentProvider(ComponentActivity componentActivity) {
        this.activity = componentActivity;
        this.context = componentActivity;
    }

    private ResponseMarker buildComponent() {
        // ViewModelProvider returns the existing holder when the store already has one. The
        // factory therefore runs once per store, and later lookups reuse the same component.
        return ((ViewModelComponentHolder) createViewModelProvider(this.activity, this.context).get(ViewModelComponentHolder.class)).getComponent();
    }

    private ViewModelProvider createViewModelProvider(ViewModelStoreOwner owner, Context context) {
        return new ViewModelProvider(owner, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                // Built from the extras the provider passes to create. The same holder goes to the
                // component builder and into the stored ViewModel.
                SavedStateHandleHolder savedStateHandleHolder = new SavedStateHandleHolder(extras);

                ResponseMarker component = ((ActivityRetainedEntryPoint) EntryPointAccessors.fromApplication(context, ActivityRetainedEntryPoint.class))
                        .getActivityRetainedBuilder().savedStateHandleHolder(savedStateHandleHolder).build();

                // The unchecked cast relies on ViewModelComponentHolder being the only class
                // requested through this provider in this file.
                return (T) new ViewModelComponentHolder(component, savedStateHandleHolder);
            }
        });
    }

    @Override
    public ResponseMarker generatedComponent() {
        // The first check skips locking once the component is built. The volatile field makes the
        // built component visible to other threads.
        if (componentHolder == null) {
            synchronized (lock) {
                if (this.componentHolder == null) {
                    componentHolder = buildComponent();
                }
            }
        }
        return componentHolder;
    }

    public SavedStateHandleHolder getSavedStateHandleHolder() {
        // A fresh provider is created here, but the store returns the holder already made for
        // generatedComponent, or creates one if none exists yet.
        return ((ViewModelComponentHolder) createViewModelProvider(this.activity, this.context).get(ViewModelComponentHolder.class)).getHandle();
    }

    public interface ViewModelEntryPoint {

        ActivityRetainedLifecycle getViewModelBuilder();
    }

    static final class ViewModelComponentHolder extends ViewModel {
        private final ResponseMarker component;
        private final SavedStateHandleHolder handle;

        ViewModelComponentHolder(ResponseMarker component, SavedStateHandleHolder handle) {
            this.component = component;
            this.handle = handle;
        }

        @Override
        protected void onCleared() {
            // super.onCleared runs first. Then the component's retained lifecycle is told that the
            // view model was cleared.
            super.onCleared();
            ((RetainedLifecycleImpl) ((ViewModelEntryPoint) EntryPoints.get(component, ViewModelEntryPoint.class)).getViewModelBuilder()).dispatchOnCleared();
        }

        ResponseMarker getComponent() {
            return component;
        }

        SavedStateHandleHolder getHandle() {
            return handle;
        }
    }
}
