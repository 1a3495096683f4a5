/*
 * Builds pending results that are already complete, either from a failed ApiResult or from a bare
 * Status.
 */
package com.raltevo.android.vhbuildertools.api;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class PendingResults {
    public static PendingResult createFailedResult(ApiResult apiResult, GoogleApiClient googleApiClient) {
        Preconditions.checkNotNull(apiResult, "Result must not be null");
        // Only failures may take this path, because a SUCCESS status makes checkArgument throw
        // IllegalArgumentException.
        Preconditions.checkArgument(!apiResult.getStatus().isSuccess(), "Status code must not be SUCCESS");
        BasePendingResult immediateResult = new ImmediateResult(googleApiClient, apiResult);
        // The result is set at once, so callers that await it get apiResult without waiting.
        immediateResult.setResult(apiResult);
        return immediateResult;
    }

    public static PendingResult createStatusResult(Status status, GoogleApiClient googleApiClient) {
        Preconditions.checkNotNull(status, "Result must not be null");
        // Unlike createFailedResult, this accepts any status, success included.
        BasePendingResult apiOptionsLite = new StatusPendingResult(googleApiClient);
        apiOptionsLite.setResult(status);
        return apiOptionsLite;
    }
}
