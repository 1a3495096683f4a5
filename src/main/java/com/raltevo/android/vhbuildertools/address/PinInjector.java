/*
 * Inject hook that Hilt_EditAccountFragment calls on its component to fill an EditAccountFragment.
 */
package com.raltevo.android.vhbuildertools.address;

public interface PinInjector {

    void inject(EditAccountFragment instance);
}
