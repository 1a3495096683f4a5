/*
 * Static setters that each assign one injected value, a biometric manager, an error handler or a
 * points booster navigator, to a TransactionHistoryFragment field.
 */
package com.raltevo.android.vhbuildertools.transactionhistory;

import com.raltevo.android.vhbuildertools.errors2.ErrorHandler;
import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterNavigator;
import androidx.biometric.BiometricManager;
import com.mivazo.frequentflyer.scenes.transactionhistory.TransactionHistoryFragment;

/**
 * Adapter for setting fields of [TransactionHistoryFragment].
 */
public abstract class TransactionHistoryFragmentFieldSetters {
    /**
     * Direct field write with no check; a null target throws NullPointerException, and a null
     * value is stored as is.
     */
    public static void injectBiometricManager(
              TransactionHistoryFragment target,
            BiometricManager value) {
        target.biometricManager = value;
    }

    public static void injectErrorsProvider(
              TransactionHistoryFragment target, ErrorHandler value) {
        target.errorsProvider = value;
    }

    public static void injectPointsBoosterNavigator(
              TransactionHistoryFragment target,
            PointsBoosterNavigator value) {
        target.pointsBoosterNavigator = value;
    }
}
