/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

import android.content.Context;

import com.raltevo.android.vhbuildertools.li.g;
import com.teltatec.pingidsdkv2.attestation.DevicePosture;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

/**
 * Device attestation. Play Integrity can't be had on this host, so a request hands back no posture,
 * only the fresh nonce that the server checks the posture request by.
 */
public class AttestationManager {
    public static final Companion COMPANION = new Companion();
    private static volatile boolean running;

    protected AttestationManager() {
    }

    public interface PostureCallback {
        void onPosture(DevicePosture posture, Nonce nonce);
    }

    public static final class Companion {
        public AttestationManager getInstance(Context context) {
            return new g();
        }
    }

    public void requestPosture(PostureCallback callback) {
        byte[] random = new byte[16];
        new SecureRandom().nextBytes(random);
        running = true;
        try {
            callback.onPosture(null, new Nonce(UUID.randomUUID().toString(), Base64.getEncoder().encodeToString(random), UUID.randomUUID().toString()));
        } finally {
            running = false;
        }
    }

    /** A posture request is running. */
    protected boolean isRunning() {
        return running;
    }
}
