/*
 * Supplies Google sign-in clients for AuthApi's GOOGLE_SIGN_IN_API: it reports the scopes in the
 * GoogleSignInOptions as implied scopes for the connection and builds the sign-in client from the
 * same options.
 */
package com.raltevo.android.vhbuildertools.auth2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.auth.api.signin.internal.zbe;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Collections;
import java.util.List;

final class SignInClientFactory extends Api.AbstractClientBuilder {
    SignInClientFactory() {
    }

    @Override
    public final List getImpliedScopes(Object obj) {
        GoogleSignInOptions options = (GoogleSignInOptions) obj;
        // With no sign-in options the connection implies no scopes rather than failing on a null
        // dereference.
        return options == null ? Collections.emptyList() : options.getScopes();
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Any options type other than GoogleSignInOptions fails this cast with ClassCastException.
        GoogleSignInOptions options = (GoogleSignInOptions) obj;
        return new zbe(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener);
    }
}
