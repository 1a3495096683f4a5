/*
 * Declares the single injection entry point for DigitalCardFragment.
 */
package com.raltevo.android.vhbuildertools.digitalcard2;

/**
 * Injects [DigitalCardFragment].
 */
public interface DigitalCardFragmentInjector {

  /**
   * BaseFragment.inject casts its component to this interface and calls it.
   */
  void injectDigitalCardFragment(DigitalCardFragment digitalCardFragment);

}
