package com.raltevo.android.vhbuildertools.dashboard3;

/**
 * Defines the possible states of a user's transaction history.
 */
public enum TransactionState {

        /**
         * Indicates that there are new transactions.
         */
        HAS_NEW_TRANSACTIONS,
        /**
         * Indicates that there are only older transactions.
         */
        HAS_OLD_TRANSACTIONS,
        /**
         * Indicates that there are no transactions.
         */
        NO_TRANSACTIONS;
}
