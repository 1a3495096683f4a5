/*
 * Each method forwards to the Google Identity sign-in client that the constructor fetched once,
 * and returns its Task or credential unchanged. Either constructor works, from an activity or a
 * plain context, and the options argument is never read.
 */
package com.raltevo.android.vhbuildertools.sc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.raltevo.android.vhbuildertools.ob.EmptyOptions;
import com.raltevo.android.vhbuildertools.ob.SignInClient;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * The sign-in client that IdentityClients hands out: each call goes to the served Identity
 * sign-in client of the same activity or context.
 */
public final class IdentitySignInClient implements SignInClient {
    /**
     * Named in full because the app's own SignInClient, which this class implements, is imported
     * under the same simple name.
     */
    private final com.google.android.gms.auth.api.identity.SignInClient client;

    public IdentitySignInClient(Activity activity, EmptyOptions options) {
        client = Identity.getSignInClient(activity);
    }

    public IdentitySignInClient(Context context, EmptyOptions options) {
        client = Identity.getSignInClient(context);
    }

    @Override
    public Task getSignInIntent(GetSignInIntentRequest request) {
        return client.getSignInIntent(request);
    }

    @Override
    public SignInCredential getSignInCredential(Intent intent) throws ApiException {
        return client.getSignInCredentialFromIntent(intent);
    }

    @Override
    public Task getPhoneNumberHint() {
        // Always asks with a default request built empty, so callers can't shape the hint.
        return client.getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest.builder().build());
    }

    @Override
    public Task beginSignIn(BeginSignInRequest request) {
        return client.beginSignIn(request);
    }
}
