/*
 * Asks Signals for the device profile through a callback and pumps the main looper until either
 * callback answers. It then undoes the encoding layers of the answer and checks fields of the
 * resulting JSON profile.
 */
package com.raltevo.android.vhbuildertools.signals2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;


import com.raltevo.android.vhbuildertools.signals.StringConstants;
import com.raltevo.android.vhbuildertools.signals.XorUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class SignalsProfileTest {

    /**
     * Polls up to 200 times with a 25 ms sleep, about five seconds in all, idling the main looper
     * each round so callbacks posted to it can run. A failure message fails the test. If neither
     * callback arrived, the method returns null.
     */
    private static String awaitData(AtomicReference<String> data, AtomicReference<String> failure) throws InterruptedException {
        for (int i = 0; i < 200 && data.get() == null && failure.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(null, failure.get());
        return data.get();
    }

    /**
     * The app's start registers the device with Signals under the settings' environment; the sign-in asks it for
     * the device profile, which comes back gzipped, masked and Base64-encoded.
     */
    @Test
    public void getDataGivesTheEncodedDeviceProfile() throws Exception {
        // The holders let the anonymous callback hand its result back, since a captured local
        // cannot be reassigned, and they make the value visible across threads.
        AtomicReference<String> data = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        Signals.getData(new DataCallback() {
            @Override
            public void onSuccess(String riskData) {
                data.set(riskData);
            }

            @Override
            public void onFailure(String message) {
                failure.set(message);
            }
        });
        String encoded = awaitData(data, failure);
        assertNotNull(encoded);

        // The answer must have exactly two dot-separated parts; only the first is decoded here.
        String[] parts = encoded.split("\\.");
        assertEquals(2, parts.length);
        // The layers are undone in reverse: Base64 without line wrapping, then XOR with the
        // constant, which must leave valid gzip bytes for the stream below.
        byte[] zipped = XorUtil.xor(Base64.decode(parts[0], Base64.NO_WRAP), StringConstants.longString);
        ByteArrayOutputStream json = new ByteArrayOutputStream();
        // transferTo copies the whole decompressed stream, and try-with-resources closes it even
        // if decompression throws.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
            in.transferTo(json);
        }
        JSONObject profile = new JSONObject(json.toString());
        assertEquals("5.1.2a", profile.getString("sdkVersion"));
        // The projectId must equal the environment from the settings that the app's start
        // registered with.
        assertEquals("stand-in-signals-environment", profile.getJSONObject("config").getString("projectId"));
        assertTrue(profile.getJSONObject("metadata").has("osVersion"));
        assertTrue(profile.getJSONObject("metadata").getBoolean("networkInfo_isConnected"));
        // A token with this prefix shows that the profile was built before any real token was
        // issued.
        assertTrue(profile.getString("token").startsWith("uninitialized_token_"));
    }
}
