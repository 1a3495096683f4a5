/*
 * Contract for a component that supplies every dependency of a TransactionHistoryFragment in a
 * single injection call.
 */
package com.raltevo.android.vhbuildertools.transactionhistory;

import com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryFragment;

/**
 * Injects [TransactionHistoryFragment].
 */
public interface TransactionHistoryFragmentInjector {

  void injectTransactionHistoryFragment(
          TransactionHistoryFragment transactionHistoryFragment);
}
