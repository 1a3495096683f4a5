/*
 * Declares a profile lookup contract: validating an email, listing addresses by postal and country
 * code, and fetching one address by id.
 */
package com.raltevo.android.vhbuildertools.address2;

import com.mivazo.frequentflyer.common.model.Address;
import com.mivazo.frequentflyer.common.model.EmailValidationResult;

import java.util.List;

public interface ProfileService {
    EmailValidationResult validateEmail(String useremail);
    List findAddresses(String postalCode, String countryCode);
    Address fetchAddress(String uid);
}
