package com.mivazo.frequentflyer.scenes.exploretrip

/**
 * Error handler that discards every throwable without logging or rethrowing it.
 */
private object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Intentionally empty
    }
}
