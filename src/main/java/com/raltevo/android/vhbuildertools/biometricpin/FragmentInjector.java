/*
 * Contract for filling a BiometricPinFragment's dependencies in one inject call.
 */
package com.raltevo.android.vhbuildertools.biometricpin;

public interface FragmentInjector {

    void inject(final BiometricPinFragment fragment);

}
