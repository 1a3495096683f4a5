package com.raltevo.android.vhbuildertools.statuscredits;

import com.mivazo.frequentflyer.scenes.statuscredits.StatusCreditsFragment;

/**
 * Injects [StatusCreditsFragment]; the fragment component implements it.
 */
public interface StatusCreditsFragment_GeneratedInjector {

  void injectStatusCreditsFragment(StatusCreditsFragment fragment);

}
