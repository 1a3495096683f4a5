package com.mivazo.frequentflyer.scenes.offers.branddetail

/**
 * Error handler for brand detail errors that ignores the throwable.
 */
internal object NoOpErrorHandler : (Throwable) -> Unit {
    /**
     * The empty body means errors produce no event and no log.
     */
    override fun invoke(throwable: Throwable) {}
}
