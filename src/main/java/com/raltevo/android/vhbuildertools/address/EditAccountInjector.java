/*
 * Declares one inject hook that fills the dependencies of an EditAccountActivity.
 */
package com.raltevo.android.vhbuildertools.address;

import com.mivazo.frequentflyer.scenes.editaccount.EditAccountActivity;

public interface EditAccountInjector {

    void inject(EditAccountActivity instance);
}
