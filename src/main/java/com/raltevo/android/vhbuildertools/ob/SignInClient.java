package com.raltevo.android.vhbuildertools.ob;

import android.content.Intent;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SignInCredential;

/** The API for Sign In with Google. */
public interface SignInClient {
  /** Requests an intent for the sign-in UI. */
  com.raltevo.android.vhbuildertools.jd.j getSignInIntent(GetSignInIntentRequest request);

  /** Gets the {@link SignInCredential} from a sign-in result intent. */
  SignInCredential getSignInCredential(Intent intent) throws com.raltevo.android.vhbuildertools.wb.a;

  /** Requests a phone number hint. */
  com.raltevo.android.vhbuildertools.jd.j getPhoneNumberHint();

  /** Starts a sign-in for the given request. */
  com.raltevo.android.vhbuildertools.jd.j beginSignIn(BeginSignInRequest request);
}
