/*
 * Dispatches each WorkRequest to a Sender chosen by its integer request type. create fills the
 * map: types 0 and 5 get separate DispatchEventsSender instances that share one foreground
 * UploadHandler, and type 1 gets one with a background handler; all share the given ReportSender.
 * Unmapped types are logged and answered with an unsuccessful SendResult. UploadHandler saves
 * received events to a store and reports idleness from its background flag.
 */
package com.raltevo.android.vhbuildertools.report;

import android.content.Context;

import com.raltevo.android.vhbuildertools.crypto2.EventStoreFactory;
import com.raltevo.android.vhbuildertools.sender.DispatchEventsSender;
import com.raltevo.android.vhbuildertools.sender.SendResult;
import com.raltevo.android.vhbuildertools.sender.Sender;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

public class RequestRouter implements Sender {
    public static final Logger LOG = LoggerFactory.getLogger(RequestRouter.class);
    /**
     * Keys are boxed Integer request types and values are Senders; the map is raw, so send casts
     * what it finds.
     */
    public final Map handlers;

    public RequestRouter(Map handlers) {
        this.handlers = handlers;
    }

    public static RequestRouter create(Context context, ReportSender reportSender) {
        HashMap handlers = new HashMap();
        LOG.log('d', "populate request handlers map");
        final UploadHandler foregroundUploadHandler = new UploadHandler(context, false);
        DispatchEventsSender foregroundHandler = new DispatchEventsSender(context, reportSender, foregroundUploadHandler);
        handlers.put(Integer.valueOf(0), foregroundHandler);
        handlers.put(Integer.valueOf(5), new DispatchEventsSender(context, reportSender, foregroundUploadHandler));
        final UploadHandler backgroundUploadHandler = new UploadHandler(context, true);
        DispatchEventsSender backgroundHandler = new DispatchEventsSender(context, reportSender, backgroundUploadHandler);
        handlers.put(Integer.valueOf(1), backgroundHandler);
        return new RequestRouter(handlers);
    }

    @Override
    public SendResult send(final WorkRequest workRequest) {
        // The type is boxed to match create's keys: type 1 reaches the background sender, while
        // type 2 finds no entry.
        Sender handler = (Sender)this.handlers.get(Integer.valueOf(workRequest.getRequestType()));
        if (handler != null) {
            return handler.send(workRequest);
        }
        LOG.log('w', "No handler for request handler %s", workRequest.getRequestType());
        return new SendResult(false);
    }

    public static class UploadHandler implements DispatchEventsSender.Callback {

        public final Context context;

        public final boolean background;

        public UploadHandler(Context context, boolean background) {
            this.context = context;
            this.background = background;
        }

        @Override
        public void onEvents(Iterable events) {
            // Builds a new factory and event store on every call.
            new EventStoreFactory(context).createEventStore().saveEvents(events);
        }

        @Override
        public boolean isIdle() {
            // True for the background handler and false for the foreground one.
            return this.background;
        }
    }
}
