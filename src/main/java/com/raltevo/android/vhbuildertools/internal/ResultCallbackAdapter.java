package com.raltevo.android.vhbuildertools.internal;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.api.PendingResult;
import com.raltevo.android.vhbuildertools.api.ApiResult;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * Settles its TaskSource once per callback: a converted value when isSuccess() is true, otherwise an
 * exception built from the status.
 */
final class ResultCallbackAdapter implements PendingResult.StatusListener {
    final PendingResult pendingResult;
    final TaskCompletionSource taskSource;
    final TaskUtils.ResultConverter resultConverter;
    final PendingResultHook hook;

    ResultCallbackAdapter(PendingResult pendingResult, TaskCompletionSource taskSource, TaskUtils.ResultConverter resultConverter, PendingResultHook hook) {
        this.pendingResult = pendingResult;
        this.taskSource = taskSource;
        this.resultConverter = resultConverter;
        this.hook = hook;
    }

    // Called once the pending result has completed.
    @Override
    public final void onComplete(Status result) {
        if (result.isSuccess()) {
            // The converter decides the task value; NullResultConverter, for example, always
            // yields null here.
            taskSource.setResult(resultConverter.convert((ApiResult) pendingResult.await(0L, TimeUnit.MILLISECONDS)));
        } else {
            // The failing status itself, not the pending result, becomes the exception.
            taskSource.setException(StatusResults.toException(result));
        }
    }
}
