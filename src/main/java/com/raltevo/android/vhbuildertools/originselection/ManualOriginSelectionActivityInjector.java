/*
 * Declares the one method through which a generated component receives a
 * ManualOriginSelectionActivity for injection.
 */
package com.raltevo.android.vhbuildertools.originselection;

import com.mivazo.frequentflyer.scenes.manualoriginselection.ManualOriginSelectionActivity;

/**
 * Injects [ManualOriginSelectionActivity].
 */
public interface ManualOriginSelectionActivityInjector {

  void injectManualOriginSelectionActivity(ManualOriginSelectionActivity activity);

}
