/*
 * Works out how many PIN attempts remain out of MAX_ATTEMPTS from the stored attempt count.
 */
package com.raltevo.android.vhbuildertools.pin

import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.prefetch.ClearUserDataTask as LogOutUseCase
import com.mivazo.frequentflyer.common.model.Optional

import java.util.concurrent.Callable

class RemainingAttemptsTask(
    private val sharedPreferencesStore: AppPreferences,
    private val logOutUseCase: LogOutUseCase
) : Callable<Optional<Int>> {

    override fun call(): Optional<Int> {
        val remainingAttempts = MAX_ATTEMPTS - sharedPreferencesStore.pinAttempts

        // The count is only reported once few attempts are left; none left logs the user out.
        return if (remainingAttempts > 0) {
            // With MAX_ATTEMPTS of 10, 8 stored attempts give 2, which is reported, while 5 give
            // 5, which returns empty.
            if (remainingAttempts <= 3) {
                Optional.of(MAX_ATTEMPTS - sharedPreferencesStore.pinAttempts)
            } else {
                Optional.empty()
            }
        } else {
            // At 10 or more stored attempts, the user data is cleared before the exception is
            // thrown.
            logOutUseCase.call()
            throw AttemptsExhaustedException()
        }
    }

    companion object {
        const val MAX_ATTEMPTS = 10
    }

    class AttemptsExhaustedException : IllegalStateException()
}
