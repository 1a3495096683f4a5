/*
 * Defines the states of the sector progress display. ProgressUpdateState pairs a page index and
 * its CreditsStatus with callbacks that push new values. The other classes and objects carry at
 * most a flag, an index, a status, or an error code with its message.
 */
package com.mivazo.frequentflyer.scenes.statuscredits

internal sealed class ProgressState {
    /**
     * The first handler takes the filled and total sector counts, the second whether the progress shows.
     */
    class ProgressUpdateState(
        val index: Int,
        val status: CreditsStatus?,
        val updateProgressHandler: (Pair<Int, Int>) -> Unit,
        val updateVisibility: (Boolean) -> Unit,
    ) : ProgressState()

    class VisibilityState(val isVisible: Boolean, val index: Int) : ProgressState()
    class TierState(val status: CreditsStatus?) : ProgressState()

    class ErrorState(val errorCode: Int, val errorMessage: String) : ProgressState()
    class CompleteFlagState(val isComplete: Boolean) : ProgressState()

    object HiddenState : ProgressState()
    object RetryState : ProgressState()
    object LoadedState : ProgressState()

    object EmptyState : ProgressState()
    object IdleState : ProgressState()
    object CompletedState : ProgressState()
    object ShowCompleteState : ProgressState()
    object DismissedState : ProgressState()
}
