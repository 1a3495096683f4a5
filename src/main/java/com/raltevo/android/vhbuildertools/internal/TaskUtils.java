package com.raltevo.android.vhbuildertools.internal;

import com.raltevo.android.vhbuildertools.api.ApiResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.api.PendingResult;

/**
 * Utils for converting Task API objects.
 *
 */
public abstract class TaskUtils {

    /**
     * The hook passed along with every result.
     */
    private static final PendingResultHook defaultHook = new DefaultResultHook();

    /**
     * Converts a {@link PendingResult} into a {@link ResultTask} via a {@link ResultConverter}.
     */
    public static Task toTask(PendingResult pendingResult, ResultConverter resultConverter) {
        // A fresh source per call, so each PendingResult gets its own task.
        TaskCompletionSource taskSource = new TaskCompletionSource();
        // Returns at once; the task completes later, when the adapter's callback runs with the
        // final status.
        pendingResult.addStatusListener(
                new ResultCallbackAdapter(pendingResult, taskSource, resultConverter, defaultHook));
        return taskSource.getTask();
    }

    /**
     * Converts a {@link PendingResult} into a
     * {@link ResultTask} that resolves to
     * {@code null} when a successful {@link ApiResult} is returned.
     */
    public static Task toTaskWithDefault(PendingResult pendingResult) {
        // Only the success value is dropped; a failing status still fails the task with the
        // exception built by StatusResults.
        return toTask(pendingResult, new NullResultConverter());
    }


    /**
     * Converts a successful {@link ApiResult} into the value of the task.
     */
    public interface ResultConverter {
        Object convert(ApiResult result);
    }

}
