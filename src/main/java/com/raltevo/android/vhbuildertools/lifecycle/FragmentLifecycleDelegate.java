/*
 * Forwards every fragment lifecycle callback of a FragmentManager to one
 * FragmentLifecycleListener, reducing each to the fragment's host activity and the fragment's
 * runtime class. Each onFragmentX callback calls the listener method of the same name without the
 * Fragment prefix. It first checks that the listener is not null, so a null listener turns every
 * callback into a no-op. The Bundle, Context and View arguments are dropped, so listeners learn
 * which fragment type reached which step but not the instance or its state.
 */
package com.raltevo.android.vhbuildertools.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

class FragmentLifecycleDelegate extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * May be null, since the constructor does not check it; every callback tests it before use.
     */
    private final FragmentLifecycleListener listener;

    FragmentLifecycleDelegate(FragmentLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        FragmentLifecycleListener fragmentLifecycleListener = listener;
        if (fragmentLifecycleListener != null) {
            // getActivity returns null when the fragment is not attached to an activity host, so
            // listeners must accept a null activity here and in every other callback.
            fragmentLifecycleListener.onActivityCreated(fragment.getActivity(), fragment.getClass());
        }
    }

    @Override
    public void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        FragmentLifecycleListener fragmentLifecycleListener = listener;
        if (fragmentLifecycleListener != null) {
            // The Context handed to onFragmentAttached is not forwarded; the listener gets the
            // activity from getActivity instead.
            fragmentLifecycleListener.onAttached(fragment.getActivity(), fragment.getClass());
        }
    }

    @Override
    public void onFragmentCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        FragmentLifecycleListener fragmentLifecycleListener = listener;
        if (fragmentLifecycleListener != null) {
            fragmentLifecycleListener.onCreated(fragment.getActivity(), fragment.getClass());
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        FragmentLifecycleListener fragmentLifecycleListener = listener;
        if (fragmentLifecycleListener != null) {
            fragmentLifecycleListener.onDestroyed(fragment.getActivity(), fragment.getClass());
        }
    }

    @Override
    public void onFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
        FragmentLifecycleListener fragmentLifecycleListener = listener;
        if (fragmentLifecycleListener != null) {
            // Passes the fragment's getClass, so two instances of the same fragment type look
            // identical to the listener.
            fragmentLifecycleListener.onDetached(fragment.getActivity(), fragment.getClass());
        }
    }

    @Override
    public void onFragmentPaused(FragmentManager fragmentManager, Fragment fragment) {
        FragmentLifecycleListener fragmentLifecycleListener = listener;
        if (fragmentLifecycleListener != null) {
            fragmentLifecycleListener.onPaused(fragment.getActivity(), fragment.getClass());
        }
    }

    @Override
    public void onFragmentPreAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        FragmentLifecycleListener fragmentLifecycleListener = listener;
        if (fragmentLifecycleListener != null) {
            // Pre-callbacks fire before their main counterpart, so for one fragment the listener
            // sees onPreAttached ahead of onAttached.
            fragmentLifecycleListener.onPreAttached(fragment.getActivity(), fragment.getClass());
        }
    }

    @Override
    public void onFragmentPreCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        FragmentLifecycleListener fragmentLifecycleListener = listener;
        if (fragmentLifecycleListener != null) {
            fragmentLifecycleListener.onPreCreated(fragment.getActivity(), fragment.getClass());
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
        FragmentLifecycleListener fragmentLifecycleListener = listener;
        if (fragmentLifecycleListener != null) {
            fragmentLifecycleListener.onResumed(fragment.getActivity(), fragment.getClass());
        }
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        FragmentLifecycleListener fragmentLifecycleListener = listener;
        if (fragmentLifecycleListener != null) {
            // The outgoing Bundle is not passed on, so a listener cannot add saved state through
            // this callback.
            fragmentLifecycleListener.onSaveInstanceState(fragment.getActivity(), fragment.getClass());
        }
    }

    @Override
    public void onFragmentStarted(FragmentManager fragmentManager, Fragment fragment) {
        FragmentLifecycleListener fragmentLifecycleListener = listener;
        if (fragmentLifecycleListener != null) {
            fragmentLifecycleListener.onStarted(fragment.getActivity(), fragment.getClass());
        }
    }

    @Override
    public void onFragmentStopped(FragmentManager fragmentManager, Fragment fragment) {
        FragmentLifecycleListener fragmentLifecycleListener = listener;
        if (fragmentLifecycleListener != null) {
            fragmentLifecycleListener.onStopped(fragment.getActivity(), fragment.getClass());
        }
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view, Bundle bundle) {
        FragmentLifecycleListener fragmentLifecycleListener = listener;
        if (fragmentLifecycleListener != null) {
            // The created View is dropped, so a listener that needs it must reach it some other
            // way.
            fragmentLifecycleListener.onViewCreated(fragment.getActivity(), fragment.getClass());
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        FragmentLifecycleListener fragmentLifecycleListener = listener;
        if (fragmentLifecycleListener != null) {
            // Fires when the fragment's view is torn down, which unlike onDestroyed can happen
            // while the fragment itself stays alive.
            fragmentLifecycleListener.onViewDestroyed(fragment.getActivity(), fragment.getClass());
        }
    }
}
