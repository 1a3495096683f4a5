/*
 * Callback payload for a failed outcome; subclasses supply the Throwable behind it.
 */
package com.raltevo.android.vhbuildertools.result;

import com.raltevo.android.vhbuildertools.callback2.CallbackPayload;

public abstract class FailureResult extends CallbackPayload {

    public abstract Throwable getThrowable();
}
