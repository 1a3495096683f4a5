package com.raltevo.android.vhbuildertools.internal;

import com.raltevo.android.vhbuildertools.tasks.TaskSource;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * Settles its TaskSource once per callback: a converted value when k0() is true, otherwise an
 * exception built from the status.
 */
final class ResultCallbackAdapter implements PendingResult.a {
    final PendingResult pendingResult;
    final TaskSource taskSource;
    final TaskUtils.ResultConverter resultConverter;
    final PendingResultHook hook;

    ResultCallbackAdapter(PendingResult pendingResult, TaskSource taskSource, TaskUtils.ResultConverter resultConverter, PendingResultHook hook) {
        this.pendingResult = pendingResult;
        this.taskSource = taskSource;
        this.resultConverter = resultConverter;
        this.hook = hook;
    }

    // Called once the pending result has completed.
    @Override
    public final void a(Status result) {
        if (result.k0()) {
            // The converter decides the task value; NullResultConverter, for example, always
            // yields null here.
            taskSource.setResult(resultConverter.convert(pendingResult.c(0L, TimeUnit.MILLISECONDS)));
        } else {
            // The failing status itself, not the pending result, becomes the exception.
            taskSource.setException(StatusResults.toException(result));
        }
    }
}
