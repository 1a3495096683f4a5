/*
 * Forwards address search, address lookup and email validation straight to the injected
 * ProfileRepository and returns its results unchanged, with no state, caching or error handling of
 * its own.
 */
package com.raltevo.android.vhbuildertools.address2

import com.raltevo.android.vhbuildertools.validation.ProfileRepository
import com.mivazo.frequentflyer.common.model.Address
import com.mivazo.frequentflyer.common.model.EmailValidationResult

class AddressRepositoryImpl(
    private val remoteDataSource: ProfileRepository
) : ProfileService {

    /**
     * The element type of the list is left open, so callers must cast the entries.
     */
    override fun findAddresses(address: String, country: String): List<*> {
        return remoteDataSource.search(address, country)
    }

    override fun fetchAddress(formatUrl: String): Address {
        return remoteDataSource.lookupAddress(formatUrl)
    }

    override fun validateEmail(email: String): EmailValidationResult {
        return remoteDataSource.validateEmail(email)
    }
}
