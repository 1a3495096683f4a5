/*
 * Listener invoked with a MainActivity instance through its single onMainActivity method.
 */
package com.raltevo.android.vhbuildertools.remoteconfig2;

import com.mivazo.frequentflyer.scenes.main.MainActivity;

public interface MainActivityListener {

    void onMainActivity(MainActivity activity);
}
