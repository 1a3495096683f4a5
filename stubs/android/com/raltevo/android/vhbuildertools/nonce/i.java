/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

import android.content.Context;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;

/** JWTs (ES256): the server's are verified with the key it gave at pairing, the device's are signed with its own key. */
public final class i {
    private i() {
    }

    /** The payload of a token, unverified (an OIDC id token). */
    public static String f(String jwt) {
        if (jwt == null) return null;
        int start = jwt.indexOf('.') + 1;
        return new String(Base64.getUrlDecoder().decode(jwt.substring(start, jwt.indexOf('.', start))), StandardCharsets.UTF_8);
    }

    /** The payload of a JWT that the server signed. */
    public static String b(Context context, String jwt) throws GeneralSecurityException {
        String key = DeviceDataStore.COMPANION.getInstance(context).C();
        if (key == null) throw new InvalidKeySpecException("no server public key: the device is not paired");
        PublicKey publicKey = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key)));
        return verify(jwt, publicKey);
    }

    public static String verify(String jwt, PublicKey key) throws GeneralSecurityException {
        int last = jwt.lastIndexOf('.');
        String signed = jwt.substring(0, last);
        try {
            Signature signature = Signature.getInstance("SHA256withECDSAinP1363Format");
            signature.initVerify(key);
            signature.update(signed.getBytes(StandardCharsets.US_ASCII));
            if (!signature.verify(Base64.getUrlDecoder().decode(jwt.substring(last + 1)))) {
                throw new SignatureException("the JWT's signature does not verify");
            }
            return new String(Base64.getUrlDecoder().decode(signed.substring(signed.indexOf('.') + 1)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new SignatureException("malformed JWT", e);
        }
    }

    /** A JWT of the payload, signed with the device's key; headers: more header fields, or null. */
    public static String c(Context context, String payload, Map<String, String> headers) throws GeneralSecurityException {
        e1 store = DeviceDataStore.COMPANION.getInstance(context);
        return sign(payload, j.privateKey(store), store.l(), headers);
    }

    public static String sign(String payload, PrivateKey key, String kid, Map<String, String> headers) throws GeneralSecurityException {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "ES256");
        header.addProperty("typ", "JWT");
        if (kid != null) header.addProperty("kid", kid);
        if (headers != null) headers.forEach(header::addProperty);
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String signed = encoder.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(payload.getBytes(StandardCharsets.UTF_8));
        Signature signature = Signature.getInstance("SHA256withECDSAinP1363Format");
        signature.initSign(key);
        signature.update(signed.getBytes(StandardCharsets.US_ASCII));
        return signed + "." + encoder.encodeToString(signature.sign());
    }
}
