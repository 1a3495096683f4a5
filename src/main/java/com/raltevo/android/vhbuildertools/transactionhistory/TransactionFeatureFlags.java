/*
 * Transaction feature switch; isEnabled always returns true, with no condition.
 */
package com.raltevo.android.vhbuildertools.transactionhistory;

public abstract class TransactionFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }

}
