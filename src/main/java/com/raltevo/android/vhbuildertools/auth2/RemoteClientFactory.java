/*
 * Creates a RemoteClient for a connection after handing the options object to
 * ServiceRegistry.register.
 */
package com.raltevo.android.vhbuildertools.auth2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.raltevo.android.vhbuildertools.registry.ServiceRegistry;
import com.raltevo.android.vhbuildertools.remote.RemoteClient;
import com.google.android.gms.common.api.Api;

final class RemoteClientFactory extends Api.AbstractClientBuilder {
    RemoteClientFactory() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // Registration happens before the client is built, so it has already run even if client
        // construction then throws.
        ServiceRegistry.register(obj);
        // The client is given null for options, so the options object passed in is used here only
        // for the registration call.
        return new RemoteClient(context, looper, clientSettings, null, connectionCallbacks, connectionFailedListener);
    }
}
