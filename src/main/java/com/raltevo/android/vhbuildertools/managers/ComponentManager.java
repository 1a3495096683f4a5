/*
 * Supplies the Hilt component that a Hilt activity or fragment injects from, and static context
 * helpers for fragments. Built for an activity, it creates the activity component once, on the
 * first generatedComponent call, from its retained component's entry point. Built for a fragment,
 * it hands that call to Hilt's FragmentComponentManager. Each constructor leaves different fields
 * null, so getSavedStateHandleHolder needs the activity constructor. The static helpers all
 * forward to FragmentComponentManager under several names.
 */
package com.raltevo.android.vhbuildertools.managers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The component manager of a Hilt activity or fragment, and the fragment context helpers under the
 * names that the Hilt screens call. An activity's component is built from its retained component
 * (ActivityComponentProvider); a fragment's from its activity's, by Hilt's FragmentComponentManager.
 */
public final class ComponentManager implements GeneratedComponentManager<Object> {
    private final Activity activity;
    private final ActivityComponentProvider retainedComponent;
    private final FragmentComponentManager fragmentComponent;
    /**
     * Volatile so that the double-checked lock in generatedComponent sees a fully built component,
     * even when another thread built it.
     */
    private volatile Object component;

    public ComponentManager(Activity activity) {
        this.activity = activity;
        // The cast throws ClassCastException for an activity that is not a ComponentActivity.
        this.retainedComponent = new ActivityComponentProvider((ComponentActivity) activity);
        this.fragmentComponent = null;
    }

    public ComponentManager(Fragment fragment) {
        // Leaves activity and retainedComponent null, so getSavedStateHandleHolder must only be
        // called on an activity's manager.
        this.activity = null;
        this.retainedComponent = null;
        this.fragmentComponent = new FragmentComponentManager(fragment);
    }

    @Override
    public Object generatedComponent() {
        if (fragmentComponent != null) {
            return fragmentComponent.generatedComponent();
        }
        // Checked again inside the lock, so two threads that both saw null still build only one
        // component.
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    if (!(activity.getApplication() instanceof GeneratedComponentManager)) {
                        throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. Found: "
                                + activity.getApplication().getClass());
                    }
                    // Builds the activity component through the retained component's builder entry
                    // point and binds this activity into it.
                    component = EntryPoints.get(retainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint.class)
                            .activityComponentBuilder().activity(activity).build();
                }
            }
        }
        return component;
    }

    public SavedStateHandleHolder getSavedStateHandleHolder() {
        return retainedComponent.getSavedStateHandleHolder();
    }

    public static Context findActivity(Context context) {
        return FragmentComponentManager.findActivity(context);
    }

    /**
     * Each alias from here on returns exactly what the method it forwards to returns.
     */
    public static Context getActivity(Context context) {
        return findActivity(context);
    }

    public static ContextWrapper createContextWrapper(Context base, Fragment fragment) {
        return FragmentComponentManager.createContextWrapper(base, fragment);
    }

    public static ContextWrapper wrapContext(Context base, Fragment fragment) {
        return createContextWrapper(base, fragment);
    }

    /**
     * This overload takes a LayoutInflater instead of a base Context. The inflater-named aliases
     * below all forward here.
     */
    public static ContextWrapper createContextWrapper(LayoutInflater inflater, Fragment fragment) {
        return FragmentComponentManager.createContextWrapper(inflater, fragment);
    }

    public static ContextWrapper createContext(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }

    public static ContextWrapper createInflater(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }

    public static ContextWrapper createInflaterContext(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }

    public static ContextWrapper createInflaterContextWrapper(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }

    public static ContextWrapper createLayoutInflater(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }

    public static ContextWrapper createLayoutInflaterContext(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }

    public static ContextWrapper wrapInflater(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }

    public static ContextWrapper wrapInflaterContext(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater, fragment);
    }
}
