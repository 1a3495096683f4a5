/*
 * Hooks a FragmentLifecycleListener into the support FragmentManager of activities through one
 * shared FragmentLifecycleDelegate. create returns null when the androidx Fragment class cannot be
 * loaded, and register and unregister act only on FragmentActivity instances.
 */
package com.raltevo.android.vhbuildertools.lifecycle;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class FragmentLifecycleRegistrar {
    private final FragmentLifecycleDelegate delegate;

    private FragmentLifecycleRegistrar(FragmentLifecycleListener listener) {
        delegate = new FragmentLifecycleDelegate(listener);
    }

    public static FragmentLifecycleRegistrar create(FragmentLifecycleListener listener) {
        try {
            // The unreachable throw lets the compiler accept a catch of the checked
            // ClassNotFoundException, which nothing else in the try block declares.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Reading a Fragment field fails when the fragment library is missing.
            Class<?> probe = Fragment.class;
            return new FragmentLifecycleRegistrar(listener);
        } catch (ClassNotFoundException | NoClassDefFoundError unused) {
            return null;
        }
    }

    public void register(Activity activity) {
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            // Passing true also delivers callbacks for child fragments nested inside this
            // activity's fragments.
            fragmentActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(delegate, true);
        }
    }

    public void unregister(Activity activity) {
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            // Removal uses the same delegate instance that register added, so it only undoes an
            // earlier register on this activity.
            fragmentActivity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(delegate);
        }
    }
}
