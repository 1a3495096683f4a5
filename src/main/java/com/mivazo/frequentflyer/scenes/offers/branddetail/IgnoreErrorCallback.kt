package com.mivazo.frequentflyer.scenes.offers.branddetail

/** Shared callback that ignores the [Throwable] it receives. */
private fun interface IgnoreErrorCallback : (Throwable) -> Unit {
    companion object {
        /**
         * Single shared instance; any error passed in is silently dropped.
         */
        val NO_OP = IgnoreErrorCallback {}
    }
}
