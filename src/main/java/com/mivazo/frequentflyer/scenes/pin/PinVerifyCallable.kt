/*
 * Checks a candidate PIN against the one stored in app preferences, records the result in the
 * failed-attempt counter, then reads how many attempts remain. As a Callable, call() does all of
 * this synchronously on whichever thread runs it, and returns correctness paired with that count.
 */
package com.mivazo.frequentflyer.scenes.pin

import com.raltevo.android.vhbuildertools.pin.RemainingAttemptsTask
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import java.util.concurrent.Callable

class PinVerifyCallable(
    private val pinToVerify: String,
    private val sharedPreferencesStore: AppPreferences,
    private val getEnterPINMaxAttemptsUseCase: RemainingAttemptsTask,
) : Callable<PinVerifyCallable.PinVerifyResult> {

    // Compares the entered PIN with the stored one and updates the failed-attempt counter.
    override fun call(): PinVerifyResult {
        val pinCorrect = pinToVerify == sharedPreferencesStore.userPin
        if (!pinCorrect) {
            sharedPreferencesStore.incrementPinAttempts()
        } else {
            sharedPreferencesStore.clearPinAttempts()
        }
        // The counter is updated first, so the count read here already reflects this attempt, and
        // it is passed on as a nullable Int.
        val optional = getEnterPINMaxAttemptsUseCase.call()
        return PinVerifyResult(pinCorrect = pinCorrect, remainingAttempts = optional.value())
    }

    class PinVerifyResult(val pinCorrect: Boolean, val remainingAttempts: Int?) {
        val isPinCorrect get() = pinCorrect
    }
}
