/*
 * Adapts one ProfileService.fetchAddress call for the stored formatUrl to Callable, so each call()
 * runs a fresh fetch and returns its Address.
 */
package com.raltevo.android.vhbuildertools.address

import com.raltevo.android.vhbuildertools.address2.ProfileService
import com.mivazo.frequentflyer.common.model.Address

import java.util.concurrent.Callable

class AddressLoader(
    private val validationRepository: ProfileService,
    private val formatUrl: String
) : Callable<Address> {

    override fun call(): Address {
        return validationRepository.fetchAddress(formatUrl)
    }

}
