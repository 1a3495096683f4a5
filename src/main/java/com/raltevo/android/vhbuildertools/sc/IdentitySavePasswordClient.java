package com.raltevo.android.vhbuildertools.sc;

import android.app.Activity;

import com.raltevo.android.vhbuildertools.ob.NoOptions;
import com.raltevo.android.vhbuildertools.ob.SavePasswordClient;
import com.google.android.gms.auth.api.identity.CredentialSavingClient;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.tasks.Task;

/**
 * The save-password client that IdentityClients hands out: it saves through the served Identity
 * credential saving client of the same activity.
 */
public final class IdentitySavePasswordClient implements SavePasswordClient {
    private final CredentialSavingClient client;

    public IdentitySavePasswordClient(Activity activity, NoOptions options) {
        client = Identity.getCredentialSavingClient(activity);
    }

    @Override
    public Task savePassword(SavePasswordRequest request) {
        return client.savePassword(request);
    }
}
