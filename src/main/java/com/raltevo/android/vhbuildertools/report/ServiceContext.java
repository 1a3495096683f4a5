/*
 * Serves as service locator and session holder for request work. performRequest keeps the given
 * SessionData, builds a RequestRouter on first use with a ReportSender made from that data and
 * this object, sends the WorkRequest through it and maps thrown exceptions to SendResults.
 * resolveService hands out the context, configuration, device services, this object, a challenge
 * key provider and an encryption manager by numeric id. Session id and token maps arrive through
 * the SessionListener setters and are kept for readers.
 */
package com.raltevo.android.vhbuildertools.report;

import android.content.Context;
import android.text.TextUtils;

import com.raltevo.android.vhbuildertools.config.ChallengeKeyProvider;
import com.raltevo.android.vhbuildertools.config.ConfigAccessor;
import com.raltevo.android.vhbuildertools.config.ConfigManager;
import com.raltevo.android.vhbuildertools.config.EncryptionManager;
import com.raltevo.android.vhbuildertools.device.DeviceServices;
import com.raltevo.android.vhbuildertools.sender.SendResult;
import com.raltevo.android.vhbuildertools.events.RequestEvent;
import com.raltevo.android.vhbuildertools.errors.EncryptionException;
import com.raltevo.android.vhbuildertools.exceptions.InvalidCertificateException;
import com.raltevo.android.vhbuildertools.exceptions.KeyGenerationException;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.services.ServiceProvider;
import com.raltevo.android.vhbuildertools.session.SessionListener;

import java.util.HashMap;
import java.util.Map;

public class ServiceContext implements ServiceProvider, SessionListener {
    public static final Logger LOG = LoggerFactory.getLogger(ServiceContext.class);
    public final Context context;
    /**
     * Null until the first performRequest; afterwards it is reused, so its ReportSender stays
     * built from the first SessionData even when later calls pass another.
     */
    public RequestRouter handler;
    public String sessionId;
    public Map tokens;
    public Map trustedTokens;
    public SessionData serviceConfig;

    public ServiceContext(Context context) {
        this.context = context;
        this.handler = null;
    }

    @Override
    public Object getService(int serviceId) {
        return this.resolveService(serviceId);
    }

    public SendResult performRequest(WorkRequest workRequest, SessionData serviceConfig, RequestEvent event) {
        try {
            // Stored before anything else so id 18 lookups build their ChallengeKeyProvider with
            // the latest session data.
            this.serviceConfig = serviceConfig;
            int requestType = workRequest.getRequestType();
            // If creating the report sender or router throws, handler stays null and the next call
            // tries again.
            if(this.handler == null) {
                LOG.log('d', "instantiating service utils.");
                ReportSender report = ReportFactory.createFromContext(serviceConfig, this);
                this.handler = RequestRouter.create(this.context, report);
            }

            SendResult sendResult = this.handler.send(workRequest);
            LOG.log('d', "Work request status for %s is %b", new Object[]{Integer.valueOf(requestType), sendResult.isSuccess()});
            return sendResult;
        } catch (InvalidCertificateException certException) {
            LOG.log('e', "Security breach !!, remote server invalid certificate. canceling request");
            SendResult sendResult = new SendResult(false);
            sendResult.needsRetry = true;
            return sendResult;
        } catch (EncryptionException | SecurityException keyGenerationException) {
            SendResult sendResult = new SendResult(false);
            sendResult.needsRetry = true;
            return sendResult;
        } catch (KeyGenerationException internalSdkException) {
            LOG.logException('e', "Sdk Internal error was caught for action %s", internalSdkException, new Object[]{workRequest});
        } catch (Exception exception) {
            LOG.logException('e', "Exception when trying to perform action %s", exception, new Object[]{workRequest});
        }

        return SendResult.FAILURE;
    }

    @Override
    public void setSessionId(String sessionId) {
        // Null or empty ids are ignored, so the previous id is kept.
        if(!TextUtils.isEmpty(sessionId)) {
            this.sessionId = sessionId;
        }

    }

    public String getSessionId() {
        return this.sessionId;
    }

    @Override
    public void setSessionTokens(Map sessionTokens, boolean isTrusted) {
        LOG.log('d', "Setting session tokens");
        if(isTrusted) {
            // Each call replaces the stored copy for its kind, trusted or not; the copy keeps
            // later changes to the caller's map out, and a null map throws NullPointerException.
            this.trustedTokens = new HashMap(sessionTokens);
        } else {
            this.tokens = new HashMap(sessionTokens);
        }

    }

    public Map getTokens() {
        return this.tokens;
    }

    public Map getTrustedTokens() {
        return this.trustedTokens;
    }

    // Looks up the service registered under the given numeric id.
    public final Object resolveService(int serviceId) {
        switch(serviceId) {
            case 6:
                return this.context;
            case 11:
                return ConfigManager.createConfig();
            case 13:
                return DeviceServices.getInstance(this.context);
            case 15:
                return this;
            case 18:
                // Ids 18 and 20 both resolve id 11 first and build on that configuration.
                ConfigAccessor config = (ConfigAccessor) this.getService(11);
                // serviceConfig is null if performRequest has not run yet.
                return new ChallengeKeyProvider(config, this.context, this.serviceConfig);
            case 20:
                return EncryptionManager.fromConfig((ConfigAccessor) this.getService(11));
            default:
                // Any other id, for example 7, throws IllegalArgumentException.
                throw new IllegalArgumentException(String.format("Service %s isn\'t supported for SoltefenService context", new Object[]{Integer.valueOf(serviceId)}));
        }
    }
}
