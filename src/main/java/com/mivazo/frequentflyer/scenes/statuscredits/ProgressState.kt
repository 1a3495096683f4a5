package com.mivazo.frequentflyer.scenes.statuscredits

/**
 * States for the credits progress display. Object variants carry no data, so one shared instance
 * stands for each.
 */
internal sealed class ProgressState {
    /**
     * Both handlers take Any, so callers must know which value type each expects.
     */
    class ProgressUpdateState(
        val progress: Int,
        val tier: CreditsStatus?,
        val updateProgressHandler: (Any) -> Unit,
        val updateVisibility: (Any) -> Unit,
    ) : ProgressState()

    class VisibilityState(val visible: Boolean, val progress: Int) : ProgressState()
    class TierState(val tier: CreditsStatus?) : ProgressState()

    class ErrorState(val errorCode: Int, val errorMessage: String) : ProgressState()
    class CompleteFlagState(val complete: Boolean) : ProgressState()

    object HiddenState : ProgressState()
    object RetryState : ProgressState()
    object LoadedState : ProgressState()

    object EmptyState : ProgressState()
    object IdleState : ProgressState()
    object CompletedState : ProgressState()
    object ShowCompleteState : ProgressState()
    object DismissedState : ProgressState()
}
