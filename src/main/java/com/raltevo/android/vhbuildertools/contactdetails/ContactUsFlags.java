/*
 * Reports whether the contact-us feature is on, and the answer is always true.
 */
package com.raltevo.android.vhbuildertools.contactdetails;

public abstract class ContactUsFlags {

    public static boolean isEnabled() {
        return true;
    }
}
