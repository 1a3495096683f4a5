/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.UUID;

/** The device's EC key pair (P-256) and its id, made once and renewed on key rotation. */
public final class j {
    private j() {
    }

    /** The device's public key (X.509, Base64). */
    public static String g(Context context) {
        e1 store = DeviceDataStore.COMPANION.getInstance(context);
        ensure(store);
        return store.get("device_public_key");
    }

    static String keyId(DeviceDataStore store) {
        ensure(store);
        return store.get("device_key_id");
    }

    static PrivateKey privateKey(DeviceDataStore store) throws GeneralSecurityException {
        ensure(store);
        return KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(store.get("device_private_key"))));
    }

    private static synchronized void ensure(DeviceDataStore store) {
        if (store.get("device_private_key") == null) renew(store);
    }

    static synchronized void renew(DeviceDataStore store) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            KeyPair pair = generator.generateKeyPair();
            store.prefs.edit()
                    .putString("device_private_key", Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()))
                    .putString("device_public_key", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()))
                    .putString("device_key_id", UUID.randomUUID().toString())
                    .commit();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("no EC keys on this platform", e);
        }
    }
}
