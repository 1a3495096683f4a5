package com.raltevo.android.vhbuildertools.ob;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;

/** The API for saving passwords.*/
public interface SavePasswordClient {
  /** Used by apps to request to save passwords. */
  com.raltevo.android.vhbuildertools.jd.j savePassword(SavePasswordRequest request);
}
