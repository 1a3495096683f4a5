/*
 * Error-reporting contract with log, retry and full handling entry points; the one-argument
 * default delegates with all three callbacks null, so implementations must accept null for each.
 */
package com.raltevo.android.vhbuildertools.errors2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ErrorHandler {
    void logError(Throwable throwable);

    void onRetry();

    void handleError(Throwable throwable, Function0<Unit> onDismiss, Function0<Unit> onRetry, Function1<? super Throwable, Unit> onFinal);

    /** Handles the error with no callbacks. */
    default void handleError(Throwable throwable) {
        handleError(throwable, null, null, null);
    }
}
