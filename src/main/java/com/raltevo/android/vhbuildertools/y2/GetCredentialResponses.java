/*
 * Offers a static factory returning a new, empty BeginGetCredentialResponse builder per call.
 */
package com.raltevo.android.vhbuildertools.y2;

import android.service.credentials.BeginGetCredentialResponse;

public abstract class GetCredentialResponses {
    public static BeginGetCredentialResponse.Builder createBuilder() {
        return new BeginGetCredentialResponse.Builder();
    }
}
