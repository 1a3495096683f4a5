package com.mivazo.frequentflyer.scenes.offers.branddetail

/** Shared callback that ignores the [Unit] it receives. */
private fun interface NoOpUnitCallback : (Unit) -> Unit {
    companion object {
        /**
         * Single shared instance for callers that must pass a callback.
         */
        val NO_OP = NoOpUnitCallback {}
    }
}
