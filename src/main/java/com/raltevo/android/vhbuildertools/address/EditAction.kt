/*
 * Sealed set of edit actions: user updates, searches, a format URL with its address type and email
 * opt-in carry data, while dismiss, clear and reset are payload-free singletons.
 */
package com.raltevo.android.vhbuildertools.address

import com.mivazo.frequentflyer.common.model.Address
import com.mivazo.frequentflyer.common.model.User

sealed class EditAction {
    class UserUpdate(val updatedUser: User) : EditAction()
    class SearchRequest(val searchQuery: String, val countryCode: String) : EditAction()
    class FormatUrlAction(val formatUrl: String, val addressType: Address.AddressType) : EditAction()

    class SearchAction(val searchQuery: String, val countryCode: String) : EditAction()
    class EmailOptIn(val email: String, val optIn: Boolean) : EditAction()

    object DismissAction : EditAction()
    object ClearAction : EditAction()
    object ResetAction : EditAction()
}
