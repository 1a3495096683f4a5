/*
 * Error callback that takes any Throwable and does nothing with it.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

object NoOpErrorHandler : (Throwable) -> Unit {
	override fun invoke(e: Throwable) {
		// No-op
	}
}
