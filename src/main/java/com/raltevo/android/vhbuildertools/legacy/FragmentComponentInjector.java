/*
 * Declares the single call through which a component injects dependencies into a
 * FragmentComponent.
 */
package com.raltevo.android.vhbuildertools.legacy;

public interface FragmentComponentInjector {
    void inject(FragmentComponent fragmentComponent);
}
