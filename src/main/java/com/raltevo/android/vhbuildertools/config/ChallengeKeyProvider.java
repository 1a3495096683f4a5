/*
 * Supplies a challenge key from configuration, deriving one when the configuration holds only a
 * base key. A stored challengeKey is returned directly. Otherwise the session key, inside a fixed
 * prefix, is encrypted with the configured key and written back into the same ConfigAccessor. The
 * result is null when no key or no session data is present.
 */
package com.raltevo.android.vhbuildertools.config;

import android.content.Context;

import com.raltevo.android.vhbuildertools.crypto2.CryptoRegistry;
import com.raltevo.android.vhbuildertools.report.SessionData;

public class ChallengeKeyProvider implements ChallengeSource {
    public final ConfigAccessor config;
    public final Context context;
    public final SessionData sdkInfo;

    public ChallengeKeyProvider(ConfigAccessor configAccessor, Context context, SessionData sessionData) {
        this.config = configAccessor;
        this.context = context;
        this.sdkInfo = sessionData;
    }

    @Override
    public String getChallengeKey() {
        String challengeKey = (String) this.config.getValue("challengeKey");
        if (challengeKey != null) {
            return challengeKey;
        }
        String key = (String) this.config.getValue("key");
        if (key != null && this.sdkInfo != null) {
            String encryptedChallenge = CryptoRegistry.createEncryptor(4, this.context, key).encryptStringToBase64(String.format("GB-AUTH-%s", this.sdkInfo.getSessionKey()));
            // Cached as a synthetic value so later calls return it from the first lookup instead
            // of encrypting again.
            this.config.setSyntheticValue("challengeKey", encryptedChallenge);
            return encryptedChallenge;
        }
        return null;
    }
}
