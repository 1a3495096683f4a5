/* Stand-in for the PingID SDK (an outside sign-in/MFA SDK that no registry serves): only what com.teltatec.pingidsdkv2 calls. */
package com.raltevo.android.vhbuildertools.nonce;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltatec.pingidsdkv2.communication.beans.ClaimAuthenticationCodeRequest;
import com.teltatec.pingidsdkv2.communication.beans.FinalizePairingRequest;
import com.teltatec.pingidsdkv2.communication.beans.MobileConfirmationRequest;
import com.teltatec.pingidsdkv2.communication.beans.PairingRequest;
import com.teltatec.pingidsdkv2.communication.beans.Request;
import com.teltatec.pingidsdkv2.communication.beans.TestOtpRequest;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * PingOne's side, in process (no server can be reached): it answers each request from what it holds
 * in memory. A pairing key (twelve digits, used once) gets a device, an OTP secret and the server's
 * key; finalizing checks the passcode made from that secret; an authentication that it pushes is
 * approved or denied once, by the device it was pushed to.
 */
public final class y0 {
    /**
     * All pairings, devices, authentications and uploaded logs live in the maps of this one
     * process-wide instance, so they are lost when the process ends, whereas pairings made with
     * PingOne are kept on its server.
     */
    private static final y0 INSTANCE = new y0();
    private static final int TIME_STEP = 30;

    private final KeyPair keys;
    private final Set<String> usedKeys = new HashSet<>();
    private final Map<String, Device> pairings = new HashMap<>();
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, Authentication> authentications = new HashMap<>();
    private final Map<String, byte[]> logs = new HashMap<>();
    private Device lastPaired;

    private y0() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("no EC keys on this platform", e);
        }
    }

    public static y0 f() {
        return INSTANCE;
    }

    private static final class Device {
        final String pairingId = UUID.randomUUID().toString();
        final String applicationId = UUID.randomUUID().toString();
        final String mobileDeviceId = UUID.randomUUID().toString();
        String secret;
    }

    private static final class Authentication {
        final String id = UUID.randomUUID().toString();
        final Device device;
        String status = "PENDING";

        Authentication(Device device) {
            this.device = device;
        }
    }

    private static final class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Sends the request; the handler gets the answer's body, or the status and message of a refusal. */
    public void h(Context context, Request request, s0 handler) {
        String body;
        try {
            synchronized (this) {
                body = answer(request).toString();
            }
        } catch (Refusal refusal) {
            handler.t(refusal.status, refusal.getMessage());
            return;
        } catch (Exception e) {
            handler.u(e);
            return;
        }
        handler.a(body);
    }

    /** Uploads a log zip under its signed header; it is kept by the header's support id. */
    public void i(Context context, String jwt, ByteArrayOutputStream zip, s0 handler) {
        try {
            JsonObject header = JsonParser.parseString(i.f(jwt)).getAsJsonObject();
            synchronized (this) {
                if (!header.has("iss") || !devices.containsKey(header.get("iss").getAsString())) throw new Refusal(401, "device not paired");
                logs.put(header.get("supportId").getAsString(), zip.toByteArray());
            }
        } catch (Refusal refusal) {
            handler.t(refusal.status, refusal.getMessage());
            return;
        } catch (Exception e) {
            handler.u(e);
            return;
        }
        handler.a("{}");
    }

    /**
     * Starts an authentication (a sign-in elsewhere that asks the device) for the device paired last,
     * and returns the data of the push that it sends: a JWT signed with the server's key.
     */
    public synchronized String pushAuthentication() throws GeneralSecurityException {
        // PingOne delivers an authentication to the device as a push message, whereas here the
        // caller gets the signed push data back from this method and must hand it on to the app
        // itself.
        if (lastPaired == null) throw new IllegalStateException("no device is paired");
        Authentication authentication = new Authentication(lastPaired);
        String url = "/authentications/" + authentication.id;
        authentications.put(url, authentication);
        JsonObject confirmation = new JsonObject();
        confirmation.addProperty("href", url);
        JsonObject links = new JsonObject();
        links.add("confirmation", confirmation);
        JsonObject push = new JsonObject();
        push.addProperty("pushType", "authentication");
        push.addProperty("test", false);
        push.add("_links", links);
        return i.sign(push.toString(), keys.getPrivate(), null, null);
    }

    private JsonObject answer(Request request) throws Refusal, GeneralSecurityException {
        JsonObject answer = new JsonObject();
        switch (request.getRequestType()) {
            case "pairing": {
                String key = ((PairingRequest) request).getActivationCode();
                if (key == null || !key.matches("\\d{12}(@\\w+)?")) throw new Refusal(400, "invalid pairing key");
                if (!usedKeys.add(key)) throw new Refusal(400, "the pairing key was used");
                Device device = new Device();
                byte[] secret = new byte[20];
                new SecureRandom().nextBytes(secret);
                device.secret = base32(secret);
                pairings.put(device.pairingId, device);
                answer.addProperty("id", device.pairingId);
                answer.addProperty("status", "PENDING_ACK");
                answer.addProperty("serverPublicKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
                JsonObject mobileDevice = new JsonObject();
                mobileDevice.addProperty("id", device.mobileDeviceId);
                mobileDevice.addProperty("marketingName", ((PairingRequest) request).getMobileDeviceData().getModel());
                answer.add("mobileDevice", mobileDevice);
                JsonObject application = new JsonObject();
                application.addProperty("id", device.applicationId);
                answer.add("installedApplication", application);
                JsonObject otp = new JsonObject();
                otp.addProperty("secret", device.secret);
                otp.addProperty("windowStepSize", TIME_STEP);
                answer.add("otp", otp);
                return answer;
            }
            case "finalize_pairing": {
                FinalizePairingRequest finalize = (FinalizePairingRequest) request;
                Device device = pairings.remove(finalize.getPairingId());
                if (device == null) throw new Refusal(404, "no such pairing");
                devices.put(device.applicationId, device);
                lastPaired = device;
                JsonArray authenticators = new JsonArray();
                authenticators.add(otpAuthenticator(device, finalize.getPasscode()));
                answer.add("authenticators", authenticators);
                return answer;
            }
            case "test_otp":
                return otpAuthenticator(device(request), ((TestOtpRequest) request).getOtp());
            case "mobile_confirmation": {
                MobileConfirmationRequest confirmation = (MobileConfirmationRequest) request;
                Authentication authentication = authentications.get(confirmation.getUrl());
                if (authentication == null || authentication.device != device(request)) throw new Refusal(404, "no such authentication");
                if (!authentication.status.equals("PENDING")) throw new Refusal(409, "the authentication was answered");
                authentication.status = confirmation.getUserAction();
                return answer;
            }
            case "claim_authentication_code": {
                String id = ((ClaimAuthenticationCodeRequest) request).getAuthCode();
                Authentication authentication = authentications.get("/authentications/" + id);
                if (authentication == null || authentication.device != device(request)) throw new Refusal(404, "unknown authentication code");
                answer.addProperty("id", authentication.id);
                answer.addProperty("code", id);
                answer.add("users", new JsonArray());
                answer.addProperty("status", authentication.status);
                answer.addProperty("userApproval", "REQUIRED");
                return answer;
            }
            case "devices": {
                JsonObject device = new JsonObject();
                device.addProperty("id", device(request).mobileDeviceId);
                JsonArray list = new JsonArray();
                list.add(device);
                answer.add("users", new JsonArray());
                answer.add("devices", list);
                return answer;
            }
            case "device_posture":
                device(request);
                answer.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
                return answer;
            case "update_metadata":
            case "update_push_token":
                device(request);
                return answer;
            default:
                throw new Refusal(404, "no such service: " + request.getServicePostfix());
        }
    }

    private Device device(Request request) throws Refusal {
        Device device = devices.get(request.getApplicationId());
        if (device == null) throw new Refusal(401, "device not paired");
        return device;
    }

    /** The OTP authenticator: completed when the passcode is the secret's of this time step or the one before. */
    private static JsonObject otpAuthenticator(Device device, String passcode) throws GeneralSecurityException {
        boolean matches = false;
        try {
            long step = System.currentTimeMillis() / 1000 / TIME_STEP;
            byte[] key = e0.base32(device.secret);
            matches = e0.passcode(key, step).equals(passcode) || e0.passcode(key, step - 1).equals(passcode);
        } catch (a0 | b0 e) {
            throw new GeneralSecurityException(e);
        }
        JsonObject authenticator = new JsonObject();
        authenticator.addProperty("type", "one_time_passcode");
        authenticator.addProperty("status", matches ? "completed" : "failed");
        if (!matches) authenticator.addProperty("errorMessage", "wrong passcode");
        return authenticator;
    }

    private static String base32(byte[] bytes) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        StringBuilder out = new StringBuilder();
        int buffer = 0, bits = 0;
        for (byte b : bytes) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                out.append(alphabet.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) out.append(alphabet.charAt((buffer << (5 - bits)) & 31));
        return out.toString();
    }
}
