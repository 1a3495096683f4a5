/*
 * A (Throwable) -> Unit callback that ignores every error it is given.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { /* no-op */
    }
}
