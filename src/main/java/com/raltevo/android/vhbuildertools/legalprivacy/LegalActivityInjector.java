package com.raltevo.android.vhbuildertools.legalprivacy;

import com.mivazo.frequentflyer.scenes.settings.legal.LegalActivity;

public interface LegalActivityInjector {

    /**
     * Injection entry point for LegalActivity, implemented by a generated component.
     */
    void injectLegalActivity(LegalActivity activity);
}
