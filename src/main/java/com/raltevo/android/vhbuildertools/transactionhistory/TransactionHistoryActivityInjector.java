/*
 * Contract for a component that supplies every dependency of a TransactionHistoryActivity in a
 * single injection call.
 */
package com.raltevo.android.vhbuildertools.transactionhistory;

import com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryActivity;

/**
 * Injects [TransactionHistoryActivity].
 */
public interface TransactionHistoryActivityInjector {

  void injectTransactionHistoryActivity(
          TransactionHistoryActivity transactionHistoryActivity);
}
