/*
 * Turns a stream of AccountState values into calls on EditAccountFragment: emit forwards each
 * value to handleEvent, whose when picks the one fragment method for that state. States without
 * data call a no-argument handler, while data-carrying states pass their fields straight through
 * as arguments. The collector keeps no state of its own, so every effect of a state lands in the
 * fragment.
 */
package com.raltevo.android.vhbuildertools.address

import com.raltevo.android.vhbuildertools.vv.FlowCollector

internal class FormEventCollector(
    private val fragment: EditAccountFragment
) : FlowCollector<AccountState> {

    override suspend fun emit(value: AccountState) {
        handleEvent(value)
    }

    // Routes each emitted state to the matching fragment handler
    suspend fun handleEvent(event: AccountState) {
        // Object states match by equality and data states by type check. A state with no branch
        // here reaches no fragment handler, so a new AccountState case needs both a branch and a
        // fragment method. For example, FailureState hands over its throwable, title and message
        // together.
        when (event) {
            is AccountState.SelectedAddress -> fragment.onAddressSelected(event.address)
            is AccountState.SelectedUser -> fragment.onUserSelected(event.user)
            AccountState.Loading -> fragment.onLoading()
            AccountState.Idle -> fragment.onIdle()
            AccountState.Empty -> fragment.onEmpty()
            AccountState.Dismissed -> fragment.onDismissed()
            AccountState.Cancelled -> fragment.onCancelled()
            AccountState.Retrying -> fragment.onRetrying()

            is AccountState.AddressUpdate -> fragment.onAddressUpdated(event.address)
            is AccountState.BusinessDetails -> fragment.onBusinessDetails(event.companyName, event.businessAddress)
            is AccountState.ContactDetails -> fragment.onContactDetails(event.emailAddress, event.primaryPhone, event.secondaryPhone)
            is AccountState.HomeAddressUpdate -> fragment.onHomeAddressUpdated(event.homeAddress)
            is AccountState.FlagDisabled -> fragment.onFlagDisabled(event.flag)

            is AccountState.FlagEnabled -> fragment.onFlagEnabled(event.flag)

            is AccountState.AddressList -> fragment.onAddressList(event.addresses)

            is AccountState.ErrorState -> fragment.onError(event.error)
            is AccountState.FailureState -> fragment.onFailure(event.throwable, event.title, event.message)
            is AccountState.AddressListResult -> fragment.onAddressListResult(event.addresses)
            AccountState.Success -> fragment.onSuccess()

            AccountState.Complete -> fragment.onComplete()
        }
    }
}
