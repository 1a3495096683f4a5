/*
 * Receives each step of a fragment's lifecycle as a pair: the activity hosting the fragment, which
 * can be null, and the fragment's runtime class. Method names follow the androidx
 * FragmentLifecycleCallbacks steps with the Fragment prefix removed, such as onPreCreated.
 */
package com.raltevo.android.vhbuildertools.lifecycle;

import android.app.Activity;

public interface FragmentLifecycleListener {
    void onActivityCreated(Activity activity, Class cls);

    void onAttached(Activity activity, Class cls);

    void onCreated(Activity activity, Class cls);

    void onDestroyed(Activity activity, Class cls);

    void onDetached(Activity activity, Class cls);

    void onPaused(Activity activity, Class cls);

    void onPreAttached(Activity activity, Class cls);

    void onPreCreated(Activity activity, Class cls);

    void onResumed(Activity activity, Class cls);

    void onSaveInstanceState(Activity activity, Class cls);

    void onStarted(Activity activity, Class cls);

    void onStopped(Activity activity, Class cls);

    void onViewCreated(Activity activity, Class cls);

    void onViewDestroyed(Activity activity, Class cls);
}
