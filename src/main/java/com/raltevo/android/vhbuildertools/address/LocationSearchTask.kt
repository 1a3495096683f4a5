/*
 * Packages one address lookup as a Callable: call passes the stored query and country to
 * ProfileService.findAddresses and returns its list as given.
 */
package com.raltevo.android.vhbuildertools.address

import com.raltevo.android.vhbuildertools.address2.ProfileService
import java.util.concurrent.Callable

class LocationSearchTask(
    private val validationRepository: ProfileService,
    private val searchQuery: String,
    private val searchCountry: String
) : Callable<List<*>> {
    override fun call(): List<*> {
        return validationRepository.findAddresses(searchQuery, searchCountry)
    }
}
