/*
 * Holds the data for one agent session: identifiers (the app id first, an optional url second),
 * account, environment, region, cookies, user properties and two token maps. Mandatory tokens in
 * agentTokens serve as headers and supply the device id, and additional tokens serve as
 * parameters; both are filled through appendTokens after construction. writeToParcel and CREATOR
 * must keep the same field order, and the parameter bundle is only written and read when a url is
 * present. sharedTags is static, so every instance sees the list passed to the most recent
 * constructor call.
 */
package com.soltefen.mobile.agent;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.report.SessionData;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
@SuppressWarnings("ALL")
public class AgentMetadata implements SessionData, Parcelable {

    public static final Logger LOG = LoggerFactory.getLogger(SessionData.class);

    /**
     * Copied in the constructor, so later changes to the caller's collection do not reach this
     * list.
     */
    public final List identifiers;
    public final JSONObject userProperties;
    public final String accountId;
    public final boolean enabled;
    public final String sessionId;
    public String environment;
    public String region;
    public final List cookies;
    /**
     * Static: each constructor call replaces it for all instances, and getEntries returns it.
     */
    public static List sharedTags;
    /**
     * ConcurrentHashMap rejects null keys and values; such entries make putAll throw inside
     * appendTokens, where the exception is logged.
     */
    public ConcurrentHashMap<String, String> agentTokens = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, String> additionalTokens = new ConcurrentHashMap<>();
    public String sessionKey;

    /**
     * Synchronized so that appends happen one at a time; the flag picks the target map. On an
     * exception, entries copied before the failing one stay in the map and the error is only
     * logged.
     */
    public synchronized void appendTokens(Map<String, String> tokens, boolean mandatoryTokens) {
        try {
            if (mandatoryTokens) {
                this.agentTokens.putAll(tokens);
            } else {
                this.additionalTokens.putAll(tokens);
            }
        }
        catch (Exception e){
            LOG.log('e', "Exception while appending tokens to agent metadata", e);
        }
    }

    /**
     * Returns the live agentTokens map, so later appends show up in any headers already obtained.
     */
    @Override
    public Map<String, String> getHeaders(){return agentTokens;}

    /**
     * @param identifiers Contains the following appId url
     * @param sessionId   the session Identifier
     * @param accountId   the accountId
     * @param enabled     is the Agent enabled
     * @param environment the environment
     * @param region      the Region
     */

    public AgentMetadata(Collection<String> identifiers, String sessionId, String accountId, boolean enabled, String environment, String region, List cookies, List tokens, JSONObject userProperties, String userId) {
        // The tokens argument goes to static sharedTags and userId goes to sessionKey; cookies and
        // userProperties are stored as given.
        this.identifiers = new ArrayList(identifiers);
        this.userProperties = userProperties;
        this.accountId = accountId;
        this.enabled = enabled;
        this.sessionId = sessionId;
        this.environment = environment;
        this.region = region;
        this.cookies = cookies;
        this.sharedTags = tokens;
        sessionKey = userId;
    }

    public static Logger getLogger() {
        return LOG;
    }

    @Override
    public String getAppId() {
        // Throws IndexOutOfBoundsException when identifiers is empty.
        return (String) identifiers.get(0);
    }

    @Override
    public String getUrl() {
        return identifiers.size() > 1 ? (String) identifiers.get(1) : null;
    }

    @Override
    public String getDeviceId() {
        // Reads the "rto" entry of the mandatory tokens; it is null until appendTokens supplies
        // it.
        return agentTokens != null ? agentTokens.get("rto") : null;
    }

    @Override
    public List getEntries() {
        return sharedTags;
    }

    @Override
    public List getCookies() {
        return cookies;
    }

    /**
     * Returns the sessionId field, while getUserId returns the sessionKey field.
     */
    @Override
    public String getSessionKey() {
        return sessionId;
    }

    @Override
    public String getUserId() {
        return sessionKey;
    }

    /**
     * Replaces sessionKey, so the new value is what getUserId returns from then on.
     */
    @Override
    public void setAuthToken(String userId) {
        this.sessionKey = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Expects identifiers, environment, sessionId and cookies to be non-null; the other fields are
     * compared null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AgentMetadata other = (AgentMetadata) o;
        if (enabled != other.enabled) return false;
        if (!identifiers.equals(other.identifiers)) return false;
        if (accountId != null ? !accountId.equals(other.accountId) : other.accountId != null)
            return false;
        if (!environment.equals(other.environment)) return false;
        if (region != null ? !region.equals(other.getRegion()) : other.region != null) return false;

        if (null != userProperties) {
            // User properties are compared by their serialized strings, not by JSONObject
            // equality.
            String toString = JSONObjectInstrumentation.toString(userProperties);
            JSONObject otherUserProperties = other.getUserProperties();
            if (!toString.equals(!(otherUserProperties instanceof JSONObject) ? otherUserProperties.toString() : JSONObjectInstrumentation.toString(
                    otherUserProperties))) return false;
        } else if (null != other.userProperties) {
            return false;
        }
        if (!sessionId.equals(other.sessionId)) return false;
        if (agentTokens != null ? !agentTokens.equals(other.agentTokens) : other.agentTokens != null)
            return false;
        if (additionalTokens != null ? !additionalTokens.equals(other.additionalTokens) : other.additionalTokens != null)
            return false;
        if (sessionKey != null ? !sessionKey.equals(other.sessionKey) : other.sessionKey != null)
            return false;

        return cookies.equals(other.cookies);
    }

    @Override
    public int hashCode() {
        // Leaves out userProperties, which keeps it consistent with equals, since equal objects
        // still hash the same.
        int result = identifiers.hashCode();
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (environment.hashCode());
        result = 31 * result + (region != null ? region.hashCode() : 0);
        result = 31 * result + (sessionId.hashCode());
        result = 31 * result + (agentTokens != null ? agentTokens.hashCode() : 0);
        result = 31 * result + (additionalTokens != null ? additionalTokens.hashCode() : 0);
        result = 31 * result + (cookies.hashCode());
        result = 31 * result + (sessionKey != null ? sessionKey.hashCode() : 0);
        return result;
    }

    public JSONObject getUserProperties() {
        return userProperties;
    }

    public String getRegion() {
        return region;
    }

    @Override
    public Map<String, String> getParameters() {
        return additionalTokens;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel: identifiers, sessionId,
        // userProperties as JSON text, accountId, enabled as a byte, environment, region, cookies,
        // sessionKey, the mandatory tokens bundle, then the optional parameters bundle.
        dest.writeStringList(identifiers);
        dest.writeString(sessionId);
        dest.writeString(!(userProperties instanceof JSONObject) ? userProperties.toString(): JSONObjectInstrumentation.toString(userProperties));
        dest.writeString(accountId);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(environment);
        dest.writeString(region);
        dest.writeStringList(cookies);
        dest.writeString(sessionKey);

        Bundle bundledTokens = new Bundle();
        for (Map.Entry<String, String> pair : agentTokens.entrySet()){
            bundledTokens.putString(pair.getKey(), pair.getValue());
        }
        dest.writeBundle(bundledTokens);

        // This condition is repeated in createFromParcel; if the two differ, the reader would read
        // a bundle that was never written, or leave one unread.
        if (identifiers.size() > 1) { // Write parameter tokens only if url exists
            Bundle bundledParams = new Bundle();
            for (Map.Entry<String, String> pair : additionalTokens.entrySet()) {
                bundledParams.putString(pair.getKey(), pair.getValue());
            }
            dest.writeBundle(bundledParams);
        }
    }

    public static final Creator<AgentMetadata> CREATOR = new Creator<AgentMetadata>() {
        @Override
        public AgentMetadata createFromParcel(Parcel in) {
            final List<String> requestIdentifiers = new ArrayList<>();
            in.readStringList(requestIdentifiers);
            final String id = in.readString();
            JSONObject userProperties;
            try {
                // An unparsable string is logged and replaced by an empty JSONObject, so reading
                // goes on.
                userProperties = new JSONObject(in.readString());
            } catch (JSONException e) {
                getLogger().log('e', "can't read user properties", e);
                userProperties = new JSONObject();
            }
            final String accountId = in.readString();
            final boolean enabled = in.readByte() != 0;
            final String environment = in.readString();
            final String region = in.readString();
            // This list sits where cookies were written and is passed as cookies, while the static
            // sharedTags is passed back as tokens, which leaves it unchanged.
            final List<String> tokens = new ArrayList<>();
            in.readStringList(tokens);
            final String sessionKey = in.readString();
            AgentMetadata metadata = new AgentMetadata(requestIdentifiers, id, accountId, enabled, environment, region, tokens, sharedTags, userProperties, sessionKey);

            Bundle bundledTokens = in.readBundle(getClass().getClassLoader());
            if (bundledTokens != null) {
                metadata.appendTokens(bundleToMap(bundledTokens), true);
            }

            if (requestIdentifiers.size() > 1) {
                Bundle bundledParams = in.readBundle(getClass().getClassLoader());
                if (bundledParams != null) {
                    metadata.appendTokens(bundleToMap(bundledParams), false);
                }
            }

            return metadata;
        }

        @Override
        public AgentMetadata[] newArray(int size) {

            return new AgentMetadata[size];
        }

        // Copies each key's string value; bundle.getString gives null for a value that is not a
        // String.
        public final Map<String, String> bundleToMap(Bundle bundle) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                map.put(key, bundle.getString(key));
            }
            return map;
        }
    };
}
