/*
 * Static setter that assigns a CountryList to a ProfileEditViewModel's countryCodeLoader field
 * from outside the view model.
 */
package com.raltevo.android.vhbuildertools.address;

import com.raltevo.android.vhbuildertools.app.CountryList;

public abstract class ProfileEditBindings {

    static public void setCountryCodeLoader(
            final ProfileEditViewModel instance,
            final CountryList value) {
        instance.countryCodeLoader = value;
    }
}
