/*
 * Listener whose single method is handed the developer options activity instance when invoked.
 */
package com.raltevo.android.vhbuildertools.developeroptions;

import com.mivazo.frequentflyer.scenes.developeroptions.DeveloperOptionsActivity;

public interface DeveloperOptionsListener {

    void onDeveloperOptions(DeveloperOptionsActivity activity);
}
