package com.raltevo.android.vhbuildertools.prefetch

/**
 * Ends the member's session and clears what was kept for it; RemainingAttemptsTask runs it when
 * no PIN attempts are left.
 */
interface LogOutUseCase {
    fun execute()
}
