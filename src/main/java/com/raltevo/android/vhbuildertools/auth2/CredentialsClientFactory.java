/*
 * Creates the credentials client when a connection needs one: the options object is cast to
 * CredentialsOptions and passed on, with the context, looper, settings and callbacks, to a
 * CredentialsClient.
 */
package com.raltevo.android.vhbuildertools.auth2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;
import com.raltevo.android.vhbuildertools.credentials.CredentialsClient;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

final class CredentialsClientFactory extends Api.AbstractClientBuilder {
    CredentialsClientFactory() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Options of any other type throw ClassCastException here; a null passes the cast.
        CredentialsOptions options = (CredentialsOptions) obj;
        return new CredentialsClient(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener);
    }
}
