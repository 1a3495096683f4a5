/*
 * Turns an optional account status into a blocking notice. For closed, duplicate or suspended
 * statuses it builds a CheckAccountStatus event with a localized title and message plus the
 * support contact, publishes it on the relay and returns false. Every other status, including
 * null, publishes nothing and returns true.
 */
package com.raltevo.android.vhbuildertools.prefetch

import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.account.AccountStatus
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.events2.EventRelay
import com.raltevo.android.vhbuildertools.events2.UiEvent
import java.util.concurrent.Callable

/**
 * [Callable] created to check account status. Return true or false.
 */
class AccountStatusCheck(
    private val rxBus: EventRelay,
    private val accountStatus: AccountStatus?,
    private val customerSupport: String,
    private val resourcesProvider: ResourceProvider
) : Callable<Boolean> {

    override fun call(): Boolean {
        // A null accountStatus, or any status not listed, falls through to else, so the result is
        // null rather than an exception.
        val event: UiEvent.CheckAccountStatus? = when (accountStatus) {
            AccountStatus.BANNED,
            AccountStatus.TERMINATED,
            AccountStatus.DECEASED -> UiEvent.CheckAccountStatus(
                title = resourcesProvider.getString(StringIds.accountStatusTitle),
                message = resourcesProvider.getString(StringIds.accountClosedMessage),
                supportContact = customerSupport,
                errorMessageForTracking = "Duplicate/Merged Account"
            )

            AccountStatus.DUPLICATE -> UiEvent.CheckAccountStatus(
                title = resourcesProvider.getString(StringIds.accountStatusTitle),
                message = resourcesProvider.getString(StringIds.accountDuplicateMessage),
                supportContact = customerSupport,
                errorMessageForTracking = "Duplicate/Merged Account"
            )

            AccountStatus.SUSPENDED -> UiEvent.CheckAccountStatus(
                title = resourcesProvider.getString(StringIds.accountStatusTitle),
                message = resourcesProvider.getString(StringIds.accountSuspendedMessage),
                supportContact = customerSupport,
                errorMessageForTracking = "Suspended Account"
            )

            else -> null
        }

        // Publishing happens before returning, so a caller that gets false can rely on the notice
        // having already been sent to the relay.
        if (event != null) {
            rxBus.publish(event = event)
        }

        // True means the account may proceed, and false means a notice was published.
        return event == null
    }
}
