/*
 * Holds one int constant used as a transaction flag mask.
 */
package com.raltevo.android.vhbuildertools.binder;

public abstract class TransactionFlags {
    public static final int TRANSACTION_FLAG_MASK = 67108864;
}
