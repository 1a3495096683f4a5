/*
 * Has a single abstract method, so a lambda taking a CallbackPayload can implement it.
 */
package com.raltevo.android.vhbuildertools.callback2;

public interface ResultCallback {
  void onResult(CallbackPayload payload);
}
