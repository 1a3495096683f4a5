/*
 * Offers a static factory that returns a new, empty BeginCreateCredentialResponse builder on every
 * call.
 */
package com.raltevo.android.vhbuildertools.y2;

import android.service.credentials.BeginCreateCredentialResponse;

public abstract class CreateCredentialResponses {
    public static BeginCreateCredentialResponse.Builder createBuilder() {
        return new BeginCreateCredentialResponse.Builder();
    }
}
