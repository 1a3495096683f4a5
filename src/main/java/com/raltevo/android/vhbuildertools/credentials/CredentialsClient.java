/*
 * Plugs the credentials service into the Play services GmsClient base class, which calls these
 * overrides when it connects. They supply the start action, the service descriptor, the options
 * bundle sent as extra arguments, and the minimum APK version.
 */
package com.raltevo.android.vhbuildertools.credentials;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.Base64;

import com.raltevo.android.vhbuildertools.auth2.CredentialsOptions;
import com.raltevo.android.vhbuildertools.auth2.CredentialsOptionsBuilder;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import java.security.SecureRandom;

/**
 * The Credentials API's connection to the Play services credentials service, which AuthApi's
 * CredentialsClientFactory builds. Each client carries its options with a log session id of its own.
 */
public final class CredentialsClient extends GmsClient<IInterface> {
    private static final String SERVICE = "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    private final CredentialsOptions options;

    public CredentialsClient(Context context, Looper looper, ClientSettings clientSettings, CredentialsOptions options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 68, clientSettings, connectionCallbacks, connectionFailedListener);
        // Sixteen random bytes, Base64 URL-safe with no wrap or padding, give a 22-character id
        // for this client. A null options falls back to CredentialsOptions.DEFAULT before the id
        // is added.
        byte[] sessionId = new byte[16];
        new SecureRandom().nextBytes(sessionId);
        this.options = new CredentialsOptions(new CredentialsOptionsBuilder(options == null ? CredentialsOptions.DEFAULT : options)
                .setLogSessionId(Base64.encodeToString(sessionId, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)));
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }

    @Override
    protected String getServiceDescriptor() {
        return SERVICE;
    }

    @Override
    protected Bundle getGetServiceRequestExtraArgs() {
        // These are the options built in the constructor, session id included.
        return options.toBundle();
    }

    @Override
    public int getMinApkVersion() {
        return 12800000;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(SERVICE);
        // A binder from the same process is used as its own interface. Otherwise a lambda
        // implements IInterface's single asBinder method by returning the remote binder.
        return local != null ? local : () -> binder;
    }
}
