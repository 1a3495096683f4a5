/*
 * Wraps an already known ApiResult in a pending result. createFailedResult ignores the Status it
 * is given and returns that same stored result, so any failure path reports the wrapped value.
 */
package com.raltevo.android.vhbuildertools.api;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

final class ImmediateResult extends BasePendingResult {
    private final ApiResult result;

    public ImmediateResult(GoogleApiClient googleApiClient, ApiResult apiResult) {
        super(googleApiClient);
        this.result = apiResult;
    }

    @Override // com.google.android.gms.common.api.internal.BasePendingResult
    protected final ApiResult createFailedResult(Status status) {
        return this.result;
    }
}
