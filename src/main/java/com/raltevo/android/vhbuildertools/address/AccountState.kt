/*
 * Sealed hierarchy of the state values that carry account and address data, such as a user,
 * addresses, contact fields, flags or a failure; the others are bare singletons. Because it is
 * sealed, a when over it can be exhaustive with no else branch.
 */
package com.raltevo.android.vhbuildertools.address

import com.mivazo.frequentflyer.common.model.Address
import com.mivazo.frequentflyer.common.model.EmailAddress
import com.mivazo.frequentflyer.common.model.PhoneNumber
import com.mivazo.frequentflyer.common.model.SearchAddressModel
import com.mivazo.frequentflyer.common.model.User

sealed class AccountState {
    /**
     * The user is nullable, so consumers must also handle a selection that holds no user.
     */
    class SelectedUser(val user: User?) : AccountState()
    class ErrorState(val error: String) : AccountState()
    object Idle : AccountState()
    object Retrying : AccountState()
    object Complete : AccountState()
    class AddressUpdate(val address: Address) : AccountState()
    class BusinessDetails(val companyName: String, val businessAddress: Address) : AccountState()
    class ContactDetails(
        val emailAddress: EmailAddress?,
        val primaryPhone: PhoneNumber?,
        val secondaryPhone: PhoneNumber?
    ) : AccountState()

    class HomeAddressUpdate(val homeAddress: Address) : AccountState()

    object Dismissed : AccountState()

    object Cancelled : AccountState()

    object Loading : AccountState()

    class FlagEnabled(val flag: Boolean) : AccountState()
    class FlagDisabled(val flag: Boolean) : AccountState()
    class SelectedAddress(val address: Address) : AccountState()

    class AddressList(val addresses: List<SearchAddressModel>) : AccountState()
    class AddressListResult(val addresses: List<SearchAddressModel>) : AccountState()
    /**
     * Unlike ErrorState, which holds only a string, this keeps the Throwable together with a title
     * and a message.
     */
    class FailureState(val throwable: Throwable, val title: String, val message: String) : AccountState()

    object Empty : AccountState()
    object Success : AccountState()
}
