/*
 * Callback interface that receives a single double amount through onAmount.
 */
package com.raltevo.android.vhbuildertools.analytics;

public interface AmountCallback {

    void onAmount(double newAmount);
}
