/*
 * WorkManager job that succeeds when Session.startSession(null) returns true and otherwise ends as
 * a failure, which WorkManager does not retry.
 */
package com.soltefen.mobile.work;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.raltevo.android.vhbuildertools.session.Session;

public class ConditionalWorker extends Worker {

    public ConditionalWorker(Context context,
                             WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        if (Session.startSession(null)) {
            return Result.success();
        }
        return Result.failure();
    }
}
