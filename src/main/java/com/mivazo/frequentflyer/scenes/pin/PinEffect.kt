/*
 * Lists the one-off events the PIN screen can report, as a sealed hierarchy so that a when over
 * PinEffect can be exhaustive without an else branch. The objects are signals with no data. The
 * classes carry one value: a throwable, the entered or changed PIN, a count, or display text.
 */
package com.mivazo.frequentflyer.scenes.pin

sealed class PinEffect {
    object Started : PinEffect()

    object Finished : PinEffect()

    object Dismissed : PinEffect()

    object Timeout : PinEffect()

    object Opened : PinEffect()

    object Unlocked : PinEffect()

    object Shown : PinEffect()

    object Hidden : PinEffect()

    object Closed : PinEffect()

    object Navigated : PinEffect()

    object Refreshed : PinEffect()

    class Error(val throwable: Throwable): PinEffect()

    object Saved : PinEffect()

    object Deleted : PinEffect()

    object Retried : PinEffect()

    object Abandoned : PinEffect()
    class PinEntered(val pin: String) : PinEffect()
    class PinChanged(val pin: String) : PinEffect()
    object Completed : PinEffect()
    object Skipped : PinEffect()

    object Resumed : PinEffect()

    object Paused: PinEffect()
    class Described(val description: String): PinEffect()
    class RetryCount(val count: Int): PinEffect()
    class Count(val count: Int): PinEffect()
    class Titled(val title: String): PinEffect()
    /**
     * Holds the attempts-remaining message as ready-made text, whereas RetryCount and Count hold
     * plain integers.
     */
    class AttemptsRemaining(val attemptsRemainingText: String): PinEffect()

    object Exited: PinEffect()

    object Accepted: PinEffect()
    object Rejected: PinEffect()
}
