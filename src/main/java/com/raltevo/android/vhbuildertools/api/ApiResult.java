/*
 * Declares a result type whose Status is read through getStatus.
 */
package com.raltevo.android.vhbuildertools.api;

import com.google.android.gms.common.api.Status;

public interface ApiResult extends com.google.android.gms.common.api.Result {
    Status getStatus();
}
