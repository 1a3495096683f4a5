package com.raltevo.android.vhbuildertools.sender;

import android.content.Context;

import com.raltevo.android.vhbuildertools.events.BatchableEvent;
import com.raltevo.android.vhbuildertools.report.ReportSender;
import com.raltevo.android.vhbuildertools.report.WorkRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a work request's events to the collector one by one; those that fail go to the callback,
 * which keeps them for a later try.
 */
public class DispatchEventsSender implements Sender {

    /** Where the events that could not be sent go. */
    public interface Callback {
        void onEvents(Iterable events);

        boolean isIdle();
    }

    public final Context context;
    public final ReportSender reportSender;
    public final Callback callback;

    public DispatchEventsSender(Context context, ReportSender reportSender, Callback callback) {
        this.context = context;
        this.reportSender = reportSender;
        this.callback = callback;
    }

    @Override
    public SendResult send(WorkRequest workRequest) {
        long start = System.currentTimeMillis();
        EventStats stats = new EventStats();
        List<BatchableEvent> failed = new ArrayList<>();
        int sent = 0;
        for (Object item : workRequest.getItems()) {
            BatchableEvent event = (BatchableEvent) item;
            if (event == null) {
                continue;
            }
            if (event.handle(reportSender, stats)) {
                sent++;
            } else {
                failed.add(event);
            }
        }
        if (!failed.isEmpty()) {
            callback.onEvents(failed);
        }
        SendResult result = new SendResult(failed.isEmpty());
        result.sentCount = sent;
        result.duration = (int) (System.currentTimeMillis() - start);
        return result;
    }
}
