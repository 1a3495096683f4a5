package com.raltevo.android.vhbuildertools.ob;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;

/** The API for saving passwords.*/
public interface SavePasswordClient {
  /** Used by apps to request to save passwords. */
  com.google.android.gms.tasks.Task savePassword(SavePasswordRequest request);
}
