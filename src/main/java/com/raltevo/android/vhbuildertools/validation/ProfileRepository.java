/*
 * A contract for profile lookups: validating an email, searching by postcode and suburb into a raw
 * List, and fetching one Address by id.
 */
package com.raltevo.android.vhbuildertools.validation;

import com.mivazo.frequentflyer.common.model.Address;
import com.mivazo.frequentflyer.common.model.EmailValidationResult;

import java.util.List;

public interface ProfileRepository {
    EmailValidationResult validateEmail(String email);
    List search(String postcode, String suburb);
    Address lookupAddress(String id);
}
