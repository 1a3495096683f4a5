/*
 * Presenter type exposed as an ActivityLifecycleListener that adds no members of its own.
 */
package com.raltevo.android.vhbuildertools.estoreredirect;

import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener;

public interface EStoreRedirectEntryPoint extends ActivityLifecycleListener {
}
