/*
 * Declares no members, so any subclass can be passed to ResultCallback.onResult.
 */
package com.raltevo.android.vhbuildertools.callback2;

public abstract class CallbackPayload {
}
