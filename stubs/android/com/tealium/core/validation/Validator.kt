/*
 * Stand-in for Tealium's dispatch validators (see core/Tealium.kt): a named check that can be
 * switched off and told of new library settings, and the policy that asks whether a dispatch is
 * to be skipped or deferred.
 */
package com.tealium.core.validation

import com.tealium.core.settings.LibrarySettings
import com.tealium.dispatcher.Dispatch

interface Validator {
    val name: String

    fun isEnabled(): Boolean

    fun setEnabled(isEnabled: Boolean)

    fun applySettings(settings: LibrarySettings)
}

interface DispatchPolicy {
    fun shouldSkipDispatch(dispatch: Dispatch?): Boolean

    fun shouldDeferDispatch(dispatch: Dispatch): Boolean
}
