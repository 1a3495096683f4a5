/*
 * Builds the Play services Api descriptors for credentials and Google sign-in once, when the class
 * loads, pairing each client key with a builder from this package, and re-exports the auth proxy
 * API and a sign-in API implementation.
 */
package com.raltevo.android.vhbuildertools.auth2;

import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.auth.api.proxy.ProxyApi;
import com.google.android.gms.auth.api.signin.internal.zbd;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.Api;

public abstract class AuthApi {
    /**
     * Separate key instances, one per API; each is paired with its builder in the static block.
     */
    public static final Api.ClientKey CREDENTIALS_KEY = new Api.ClientKey();
    public static final Api.ClientKey SIGN_IN_KEY = new Api.ClientKey();
    private static final Api.AbstractClientBuilder CREDENTIALS_CLIENT_BUILDER = new CredentialsClientFactory();
    private static final Api.AbstractClientBuilder SIGN_IN_CLIENT_BUILDER = new SignInClientFactory();
    public static final Api PROXY_API = AuthProxy.API;
    public static final Api GOOGLE_SIGN_IN_API;
    public static final ProxyApi PROXY;
    public static final GoogleSignInApi GOOGLE_SIGN_IN;

    static {
        // The credentials API is constructed but not kept.
        new Api("Auth.CREDENTIALS_API", CREDENTIALS_CLIENT_BUILDER, CREDENTIALS_KEY);
        // Connections that add this API get their client from SignInClientFactory.
        GOOGLE_SIGN_IN_API = new Api("Auth.GOOGLE_SIGN_IN_API", SIGN_IN_CLIENT_BUILDER, SIGN_IN_KEY);
        PROXY = AuthProxy.ProxyApi;
        GOOGLE_SIGN_IN = new zbd();
    }
}
