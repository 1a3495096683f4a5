/*
 * Declares the one method through which an implementing component supplies a StatusCreditsActivity
 * with its dependencies.
 */
package com.raltevo.android.vhbuildertools.statuscredits;

import com.mivazo.frequentflyer.scenes.statuscredits.StatusCreditsActivity;

/**
 * Injects [StatusCreditsActivity].
 */
public interface StatusCreditsActivity_GeneratedInjector {

  void injectStatusCreditsActivity(StatusCreditsActivity activity);

}
