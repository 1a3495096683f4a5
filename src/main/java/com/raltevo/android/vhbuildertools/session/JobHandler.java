/*
 * Carries out recorder work requests given as maps and reports each outcome to a ResultReceiver as
 * a Bundle. handleWork reads the receiver, turns the map into a WorkRequest through parseRequest,
 * checks the agent metadata and that initialize succeeded, then hands the request to
 * ServiceContext.performRequest and passes its SendResult and tokens back through sendResult.
 * Stored events come from an EventStore created lazily from the weakly held Context. initialize
 * must run before handleWork, otherwise every request fails.
 */
package com.raltevo.android.vhbuildertools.session;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.raltevo.android.vhbuildertools.config.ConfigAccessor;
import com.raltevo.android.vhbuildertools.config.ConfigManager;
import com.raltevo.android.vhbuildertools.events.ActionSizeLimit;
import com.raltevo.android.vhbuildertools.events.BatchableEvent;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.report.ServiceContext;
import com.raltevo.android.vhbuildertools.report.ServiceInfoChecker;
import com.raltevo.android.vhbuildertools.report.SessionData;
import com.raltevo.android.vhbuildertools.report.WorkRequest;
import com.raltevo.android.vhbuildertools.sender.SendResult;
import com.raltevo.android.vhbuildertools.crypto2.EventStore;
import com.raltevo.android.vhbuildertools.crypto2.EventStoreFactory;
import com.raltevo.android.vhbuildertools.support.CollectionUtils;
import com.raltevo.android.vhbuildertools.support.ConfigPreferences;
import com.raltevo.android.vhbuildertools.support.MapFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class JobHandler  {

    public static final Logger log = LoggerFactory.getLogger(JobHandler.class);

    public EventStore sessionStore;
    public ServiceContext metadataHelper;
    /**
     * True when ServiceInfoChecker.isOtherProcess returned true; in that case initialize loads the
     * stored configuration.
     */
    public boolean configLoaded = false;
    /**
     * Weak, so the handler does not keep the Context alive; once it is collected, getSessionStore
     * gives null unless a store already exists, and initialize marks itself failed.
     */
    public WeakReference<Context> contextRef;
    public Class contextClass;
    /**
     * Set only by initialize; handleWork refuses every request while it is false.
     */
    public boolean initialized = false;

    public JobHandler(Context context) {
        if (context != null) {
            contextRef = new WeakReference<>(context);
            metadataHelper = new ServiceContext(context);
            contextClass = context.getClass();
        }
    }

    /**
     * A BatchableEvent passes through, a TrackedEvent yields its wrapped data, and anything else
     * maps to null, which parseRequest adds to its list as it is.
     */
    public static BatchableEvent unwrapParcelable(Parcelable parcelable) {
        return parcelable instanceof BatchableEvent
                ? (BatchableEvent) parcelable
                : parcelable instanceof com.soltefen.mobile.event.TrackedEvent ? ((com.soltefen.mobile.event.TrackedEvent) parcelable).data : null;
    }

    /**
     * Created on first use and then kept; while the Context is gone and no store exists yet, the
     * result is null.
     */
    public final EventStore getSessionStore() {
        Context context = contextRef.get();
        if (sessionStore == null && context != null) {
            sessionStore = new EventStoreFactory(context).createEventStore();
        }
        return sessionStore;
    }

    /**
     * Event ids arrive as strings and are parsed with Integer.valueOf, so ["3","7"] becomes [3,
     * 7]; a non-numeric id throws NumberFormatException, which handleWork's parsing catch turns
     * into a failure. Without a store the result is null.
     */
    public final List fetchEvents(String sessionId, List<String> eventIds) {
        if (getSessionStore() != null) {
            return (List) getSessionStore().getEventsBySession(sessionId, eventIds.stream().map(Integer::valueOf).collect(Collectors.toList()));
        }
        return null;
    }

    /**
     * Packs a SendResult into a Bundle and sends it with a fixed result code. With no receiver or
     * no result it only logs, so such failures never reach a caller. Empty token maps, an empty
     * clse and an empty message are left out, and securityBreach is present only when the result
     * needs a retry.
     */
    public void sendResult(ResultReceiver rReceiver, SendResult result, Map<String, String> tokens, Map<String, String> extraTokens,
                           String clse, int requestType) {
        if (rReceiver == null || result == null) {
            log.log('e', "Can't send result response resultReceiver is NULL ");
        } else {
            Bundle data = new Bundle();
            data.putBoolean("result", result.isSuccess());
            if (result.isRetryNeeded()) {
                data.putBoolean("securityBreach", true);
            }
            data.putInt("completedEvents", result.getSentCount());
            data.putInt("duration", result.getDuration());
            data.putInt("size", result.getNewSize());
            data.putInt("Request", requestType);
            if (tokens != null && !tokens.isEmpty()) {
                data.putBundle("token", toBundle(tokens));
            }
            if (extraTokens != null && !extraTokens.isEmpty()) {
                data.putBundle("additionalToken", toBundle(extraTokens));
            }
            if (!TextUtils.isEmpty(clse)) {
                data.putString("clse", clse);
            }
            String message = result.getMessage();
            if (!TextUtils.isEmpty(message)) {
                data.putString("customData", message);
            }
            rReceiver.send(85492, data);
        }
    }

    public static Bundle toBundle(Map<String, String> tokens) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : tokens.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /**
     * A missing Request value becomes -1, and any type other than 0, 1, 2 or 5 yields a request
     * with an empty event list; type 2 carries no event list at all. A null result means a type-1
     * request lacked its ids or session, while a wrong type, such as a non-Integer Request, throws
     * instead.
     */
    public WorkRequest parseRequest(Map mapData) {
        Integer requestType = (Integer) mapData.get("Request");
        int workType = requestType != null ? requestType : -1;
        if (workType == 2) {
            return new WorkRequest(2);
        }
        List events = new ArrayList();
        if (workType == 0) {
            Object collection = mapData.get("events");
            if (collection instanceof List) {
                // Elements must be Parcelable; any other element type throws ClassCastException,
                // which handleWork reports as a parse failure.
                for (Parcelable parcelable : (List<Parcelable>) collection) {
                    events.add(unwrapParcelable(parcelable));
                }
            }
        } else if (workType == 1) {
            Object eventIdsValue = mapData.get("event_ids");
            if (!(eventIdsValue instanceof List)) {
                log.log('w', "can't work with empty eventIds");
                return null;
            }
            List<String> eventIds = (List<String>) eventIdsValue;
            if (eventIds.isEmpty()) {
                log.log('w', "can't work with empty eventIds");
                return null;
            }
            Object sessionValue = mapData.get("session");
            if (!(sessionValue instanceof String)) {
                log.log('w', "can't work with empty sessionId");
                return null;
            }
            // A missing store leaves the list empty instead of failing the request.
            List storedEvents = fetchEvents((String) sessionValue, eventIds);
            if (storedEvents != null) {
                events.addAll(storedEvents);
            }
        } else if (workType == 5) {
            try {
                // The shared PENDING_ITEMS list is handed over and reset in finally, so each batch
                // goes out with at most one request, even if addAll throws.
                List pendingItems = WorkRequest.PENDING_ITEMS;
                if (pendingItems != null) {
                    events.addAll(pendingItems);
                }
            } finally {
                WorkRequest.PENDING_ITEMS = null;
            }
        }
        return new WorkRequest(workType, events);
    }

    public boolean isConfigured() {
        return configLoaded;
    }

    /**
     * Marks the handler ready only when the Context still exists and nothing throws. The stored
     * configuration is loaded when isOtherProcess is true, or when ContextHolder has no Context,
     * which this call then supplies.
     */
    public void initialize() {
        try {
            Context context = contextRef.get();
            if (context != null) {
                log.log('d', "%s Init", getClass().getSimpleName());
                ServiceInfoChecker initialService = new ServiceInfoChecker(context, contextClass, new HashMap(), null);
                configLoaded = initialService.isOtherProcess();
                if (configLoaded || ContextHolder.isContextCleared()) {
                    ContextHolder.setContext(context);
                    loadConfiguration();
                }
                log.log('d', "%s init successfully", getClass().getSimpleName());
                initialized = true;
            } else {
                log.log('d', "Failed init %s, context is null", getClass().getSimpleName());
                initialized = false;
            }
        } catch (Exception e) {
            log.logException('e', "Failed init %s", e, getClass().getSimpleName());
            initialized = false;
        }
    }

    /**
     * Applies the string saved under the preference key to a new ConfigManager; a missing or empty
     * value, a collected Context or any exception only logs and leaves the defaults in place.
     */
    public final void loadConfiguration() {
        log.log('i', "Creating user configuration from storage");
        try {
            Context context = contextRef.get();
            if (context != null) {
                String preferenceKey = "soltefen_configuration";
                ConfigPreferences preferences = new ConfigPreferences(context);
                String str = preferences.getString(preferenceKey, null);
                if (!TextUtils.isEmpty(str)) {
                    new ConfigManager().reloadConfig(str, 1);
                    return;
                } else {
                    log.log('w', "No Configuration on preference storage, using default.");
                }
            } else {
                log.log('w', "context is null, using default config.");
            }
        } catch (Exception e) {
            log.log('e', "Exception %s when building configuration, using default config", e.getMessage());
        }
    }

    /**
     * Each path makes exactly one sendResult call: a parse error passes a null receiver, so it is
     * only logged; a null request fails with type 1; missing metadata or receiver, or an
     * uninitialized handler, fails with the parsed type; otherwise the real SendResult goes back
     * with the current tokens and session id.
     */
    public void handleWork(Map mapData){
        SessionData metadata = null;
        ResultReceiver receiver;
        WorkRequest request;
        try {
            receiver = (ResultReceiver) CollectionUtils.getOrDefault(mapData, "receiver", null);
            request = parseRequest(mapData);
        } catch (Exception e) {
            log.logException('e', "Failed parsing work request using dataMap %s", e, MapFormatter.format(mapData));
            sendResult(null, SendResult.FAILURE, metadataHelper.getTrustedTokens(), metadataHelper.getTokens(), metadataHelper.getSessionId(), -1);
            return;
        }
        if (request == null) {
            // parseRequest gives null only for a type-1 request without event ids or session id.
            sendResult(receiver, SendResult.FAILURE, metadataHelper.getTrustedTokens(), metadataHelper.getTokens(), metadataHelper.getSessionId(), 1);
            return;
        }
        try {
            // A value of the wrong type is logged here and leaves metadata null, which fails the
            // request below.
            metadata = (SessionData) CollectionUtils.getOrDefault(mapData, "agentMetadata", null);
        } catch (Exception e) {
            log.logException('e', "Exception when trying to parse dataMap %s", e, MapFormatter.format(mapData));
        }
        if (metadata != null && receiver != null) {
            try {
                if (!initialized) {
                    log.log('w', "Glassbox Job initialization process failed aborting service request...");
                    sendResult(receiver, SendResult.FAILURE, metadataHelper.getTrustedTokens(), metadataHelper.getTokens(), metadataHelper.getSessionId(), request.getRequestType());
                    return;
                }
                // ActionSizeLimit is built from the ConfigAccessor that getService(11) returns;
                // the tokens and session id are read after the request has run.
                SendResult result = metadataHelper.performRequest(request, metadata, ActionSizeLimit.fromConfig((ConfigAccessor) metadataHelper.getService(11)));
                Map<String, String> trustedTokens = metadataHelper.getTrustedTokens();
                Map<String, String> tokens = metadataHelper.getTokens();
                String sessionId = metadataHelper.getSessionId();
                sendResult(receiver, result, trustedTokens, tokens, sessionId, request.getRequestType());
            } catch (Exception e) {
                log.logException('e', "Exception when trying to perform action %s", e, request.getRequestType());
                sendResult(receiver, SendResult.FAILURE, metadataHelper.getTrustedTokens(), metadataHelper.getTokens(), metadataHelper.getSessionId(), request.getRequestType());
            }
            return;
        }
        log.log('e', "cant parse agent metadata and resultReceiver using dataMap %s", MapFormatter.format(mapData));
        sendResult(receiver, SendResult.FAILURE, metadataHelper.getTrustedTokens(), metadataHelper.getTokens(), metadataHelper.getSessionId(), request.getRequestType());
    }

}
