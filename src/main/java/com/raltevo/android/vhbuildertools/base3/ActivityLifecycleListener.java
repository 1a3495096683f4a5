/*
 * Callbacks that mirror an activity's lifecycle, including saving and restoring state through a
 * Bundle.
 */
package com.raltevo.android.vhbuildertools.base3;

import android.os.Bundle;

public interface ActivityLifecycleListener {

    void onCreate(Bundle savedState);

    void onDestroy();

    void onRestoreState(Bundle savedState);

    void onSaveState(Bundle outState);

    void onResume();

    void onPause();

    void onStop();
}
