/*
 * Keeps the token included in risk payloads. refreshToken, on the PONG worker, reuses a stored
 * token while its expiry is in the future; otherwise it fetches a new one with device, platform,
 * version and TLS data, stores it with its expiry and notifies the listener. getToken serves the
 * in-memory value, falling back to the stored token, then to a placeholder.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.raltevo.android.vhbuildertools.token.ITokenListener;
import com.raltevo.android.vhbuildertools.constants.SdkConstants;
import com.teltatec.signalssdk.model.pong.PongData;

public class TokenManager {
    /**
     * Computed once at class load, so the placeholder is the same for the whole process but
     * differs between launches.
     */
    static final String uninitializedToken = "uninitialized_token_" + System.currentTimeMillis();

    @NonNull
    private final String clientId;
    @NonNull
    private final PongClient pongApi;
    @NonNull
    private final SdkConfig sdkConfig;
    @NonNull
    private final DataProvider tlsDataCreator;
    private String token;

    public TokenManager(@NonNull PongClient pongApi, @NonNull SdkConfig sdkConfig, String clientId, @NonNull DataProvider tlsDataCreator) {
        this.pongApi = pongApi;
        this.sdkConfig = sdkConfig;
        this.clientId = TextUtils.isEmpty(clientId) ? SdkConstants.DEFAULT_CLIENT_ID : clientId;
        this.tlsDataCreator = tlsDataCreator;
    }

    /**
     * Gives "versionName (versionCode)", for example "2.3 (45)"; any lookup failure yields an
     * empty string instead of an error.
     */
    private String getAppVersion() {
        try {
            PackageInfo packageInfo = sdkConfig.getAppContext().getPackageManager().getPackageInfo(sdkConfig.getAppContext().getPackageName(), 0);
            return packageInfo.versionName + " (" + packageInfo.versionCode + ")";
        } catch (Exception e) {
            Logger2.logErrorThrowable(e);
            return "";
        }
    }

    private String readCachedToken() {
        String pongToken = null;
        try {
            PreferenceStore preferenceStore = new PreferenceStore(sdkConfig.getAppContext());
            pongToken = preferenceStore.getPongToken();
        } catch (Exception e) {
            Logger2.logError(e, "Failed to get token from cache");
        }

        return pongToken;
    }

    void refreshToken(boolean notifyIfCached, @NonNull ITokenListener listener) {
        try {
            ThreadDispatcher.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        PreferenceStore preferenceStore = new PreferenceStore(sdkConfig.getAppContext());
                        // Defaults to 0, and a read failure leaves it at 0, which forces a fresh
                        // fetch because the current time is always later.
                        long expTimestamp = 0;
                        try {
                            expTimestamp = preferenceStore.getPongRefreshTimestamp(0);
                        } catch (Exception e) {
                            Logger2.logWarning(e, "failed to read cached token");
                        }

                        // The cached path needs both an unexpired timestamp and a non-empty stored
                        // token; it does not copy the token into the in-memory field, which
                        // getToken fills lazily.
                        if (System.currentTimeMillis() <= expTimestamp && !TextUtils.isEmpty(readCachedToken())) {
                            if (notifyIfCached) {
                                listener.onTokenReady();
                            }

                        } else {
                            PongData pongData = new PongData(
                                    sdkConfig.getDeviceId(),
                                    SdkConstants.PLATFORM,
                                    sdkConfig.getVersionName(),
                                    getAppVersion(),
                                    tlsDataCreator.getData());

                            PongToken pongToken = pongApi.fetchPong(clientId, pongData);
                            synchronized (TokenManager.this) {
                                // Written under the same lock as getToken, so a reader sees either
                                // the old or the new value.
                                token = pongToken.getToken();
                            }
                            // Expiry is absolute: with a TTL of 3,600,000 ms the stored token is
                            // reused for one hour from this moment.
                            preferenceStore.savePong(pongToken.getToken(), System.currentTimeMillis() + pongToken.getTtlMillis());
                            listener.onTokenReady();
                        }
                    } catch (Exception e) {
                        // A failed fetch or save is only logged, and the listener is not called on
                        // that path.
                        Logger2.logErrorThrowable(e);
                    }
                }
            }, ThreadDispatcher.ThreadType.PONG);
        } catch (Exception e) {
            Logger2.logError(e, "Failed to execute pong task");
        }
    }

    synchronized String getToken() {
        // An empty field triggers one lookup. Once the placeholder is stored the field is no
        // longer empty, so the placeholder is returned until refreshToken assigns a real token.
        if (TextUtils.isEmpty(this.token)) {
            String existingToken = readCachedToken();
            this.token = TextUtils.isEmpty(existingToken) ? uninitializedToken : existingToken;
        }

        return this.token;
    }
}
