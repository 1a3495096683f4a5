/*
 * Receives a ContactUsActivity so its dependencies can be injected into it.
 */
package com.raltevo.android.vhbuildertools.contactdetails;

import com.mivazo.frequentflyer.scenes.settings.contactus.ContactUsActivity;

public interface ContactUsInjector {

    void inject(ContactUsActivity activity);
}
