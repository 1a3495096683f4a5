/*
 * Receives token responses through an Android ResultReceiver on behalf of an abstract request
 * handler that also listens for config changes. For result code 85492, TokenResultReceiver reads
 * the request id and copies the "token" and "additionalToken" bundles into the owner's
 * AgentMetadata as mandatory and additional tokens. It dispatches non-empty mandatory tokens and
 * then clears and completes the pending slot for that id. The steps run in a fixed order, and a
 * security-breach flag or a "clse" value ends the work before later steps.
 */
package com.soltefen.mobile.agent;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.raltevo.android.vhbuildertools.config.ConfigListener;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.registry.ServiceRegistry;
import com.raltevo.android.vhbuildertools.report.SessionController;
import com.raltevo.android.vhbuildertools.report.SessionData;
import com.raltevo.android.vhbuildertools.request.RequestHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

public abstract class SecureRequestHandler implements RequestHandler, ConfigListener {
    public static final Logger LOG = LoggerFactory.getLogger(SecureRequestHandler.class);

    public static SessionController getSession(SecureRequestHandler handler) {
        throw null;
    }

    public static void dispatchTokens(SecureRequestHandler handler, Map map) {
        throw null;
    }

    public static AtomicReferenceArray getPendingRequests(SecureRequestHandler handler) {
        throw null;
    }

    public static SessionData getOwner(SecureRequestHandler handler) {
        throw null;
    }

    public class TokenResultReceiver extends ResultReceiver {
        @Override // android.os.ResultReceiver
        public void onReceiveResult(int resultCode, Bundle bundle) {
            // result code of a secure token response
            if (resultCode == 85492) {
                // Defaults to -1 when the bundle has no "Request" entry.
                int requestId = bundle.getInt("Request", -1);
                // When this flag is set, processing stops here: no tokens are appended and no
                // request is completed.
                if (bundle.getBoolean("securityBreach", false)) {
                    getSession(null);
                    throw null;
                }
                BaseBundle tokenBundle = bundle.getBundle("token");
                if (tokenBundle != null) {
                    HashMap tokens = new HashMap();
                    for (String key : tokenBundle.keySet()) {
                        tokens.put(key, tokenBundle.getString(key));
                    }
                    // Only a non-empty map is dispatched, but the map is appended to the owner
                    // even when it is empty.
                    if (!tokens.isEmpty()) {
                        dispatchTokens(null, tokens);
                    }
                    ((AgentMetadata) getOwner(null)).appendTokens(tokens, true);
                }
                BaseBundle additionalBundle = bundle.getBundle("additionalToken");
                if (additionalBundle != null) {
                    HashMap additionalTokens = new HashMap();
                    for (String key : additionalBundle.keySet()) {
                        additionalTokens.put(key, additionalBundle.getString(key));
                    }
                    ((AgentMetadata) getOwner(null)).appendTokens(additionalTokens, false);
                }
                String authToken = bundle.getString("clse");
                // A non-empty value replaces the owner's user id through setAuthToken, and
                // processing stops after that.
                if (!TextUtils.isEmpty(authToken)) {
                    getOwner(null).setAuthToken(authToken);
                    throw null;
                }
                // getAndSet empties the slot, so a second result with the same id passes null to
                // complete.
                ServiceRegistry.complete(getPendingRequests(null).getAndSet(requestId, null));
            }
        }

        protected TokenResultReceiver() {
            // With a null Handler, ResultReceiver calls onReceiveResult directly on the thread
            // that sends the result.
            super(null);
        }
    }
}
