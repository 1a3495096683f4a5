package com.raltevo.android.vhbuildertools.ob;

import android.content.Intent;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SignInCredential;

/** The API for Sign In with Google. */
public interface SignInClient {
  /** Requests an intent for the sign-in UI. */
  com.google.android.gms.tasks.Task getSignInIntent(GetSignInIntentRequest request);

  /** Gets the {@link SignInCredential} from a sign-in result intent. */
  SignInCredential getSignInCredential(Intent intent) throws com.google.android.gms.common.api.ApiException;

  /** Requests a phone number hint. */
  com.google.android.gms.tasks.Task getPhoneNumberHint();

  /** Starts a sign-in for the given request. */
  com.google.android.gms.tasks.Task beginSignIn(BeginSignInRequest request);
}
