/*
 * Receives a ContactDetailsFragment so its dependencies can be injected into it.
 */
package com.raltevo.android.vhbuildertools.contactdetails;

public interface ComponentInjector {

    void inject(ContactDetailsFragment fragment);
}
