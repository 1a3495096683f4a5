/*
 * Builds one risk payload per request and hands it to a callback. collectRiskData reads both
 * clocks on the caller's thread, then on the GET_DATA worker combines app info, device attributes
 * (computed once and cached), the current token, behavioral data and tags into a RiskData. It
 * encodes that and reports success or failure through invokeCallback. warmUpAttributes can be
 * called early so the costly attribute collection is done before the first request.
 */
package com.raltevo.android.vhbuildertools.signals;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltevo.android.vhbuildertools.signals2.DataCallback;
import com.raltevo.android.vhbuildertools.constants.SdkConstants;
import com.teltatec.signalssdk.model.RiskData;

import java.io.IOException;

public class RiskDataReporter {
    @NonNull
    private final SdkConfig globals;
    @NonNull
    private final BehaviorRecorder matrixManager;
    @NonNull
    private final BlackListChecker pointerManager;
    @NonNull
    private final TokenListener tokensManager;
    @NonNull
    private final com.raltevo.android.vhbuildertools.signals2.SdkConfig initParams;
    @NonNull
    private final DataProvider tlsDataCreator;
    private DeviceMetadataCollector deviceAttributes = null;

    /**
     * All six collaborators are required; each is null-checked before any field is assigned, so a
     * bad argument throws before the object is usable.
     */
    public RiskDataReporter(@NonNull com.raltevo.android.vhbuildertools.signals2.SdkConfig initParams,
                            @NonNull SdkConfig globals,
                            @NonNull BlackListChecker pointerManager,
                            @NonNull TokenListener tokensManager,
                            @NonNull BehaviorRecorder matrixManager,
                            @NonNull DataProvider tlsDataCreator) {
        if (initParams == null) {
            throw new NullPointerException("initParams is marked non-null but is null");
        }
        if (globals == null) {
            throw new NullPointerException("globals is marked non-null but is null");
        }
        if (pointerManager == null) {
            throw new NullPointerException("pointerManager is marked non-null but is null");
        }
        if (tokensManager == null) {
            throw new NullPointerException("tokensManager is marked non-null but is null");
        }
        if (matrixManager == null) {
            throw new NullPointerException("matrixMng is marked non-null but is null");
        }
        if (tlsDataCreator == null) {
            throw new NullPointerException("tlsDataCreator is marked non-null but is null");
        }
        this.initParams = initParams;
        this.globals = globals;
        this.pointerManager = pointerManager;
        this.tokensManager = tokensManager;
        this.matrixManager = matrixManager;
        this.tlsDataCreator = tlsDataCreator;
    }

    /**
     * RiskData becomes JSON, then bytes in the platform default charset, then gzip, then XOR with
     * StringConstants.longString, then Base64 without line breaks. A dot and the Base64 of
     * StringConstants.shortString are appended, so the result has two dot-separated parts.
     */
    private String encodeRiskData(@NonNull RiskData riskData) throws IOException {
        byte[] bytes = JsonConverter.toJsonString(riskData).getBytes();
        String value = Base64.encodeToString(
                XorUtil.xor(
                        new GzipCompressor().compress(bytes),
                        StringConstants.longString),
                Base64.NO_WRAP)
                + "."
                + Base64.encodeToString(
                StringConstants.shortString.getBytes(),
                Base64.NO_WRAP);

        Logger2.logDebug("encoded data: " + value);

        return value;
    }

    /**
     * Synchronized lazy init: concurrent first callers wait and share one result. If collect
     * throws, the field stays null and the next call tries again.
     */
    private synchronized DeviceMetadataCollector computeDeviceAttributes() {
        if (deviceAttributes == null) {
            DeviceIdentificationCollector deviceInfoCollector = new DeviceIdentificationCollector(globals.getAppContext(), pointerManager);
            DeviceInfoCollector ioCollector = new DeviceInfoCollector(globals.getAppContext(), pointerManager, tlsDataCreator);
            deviceAttributes = new DeviceMetadataCollector(globals, deviceInfoCollector, ioCollector).collect();
        }
        return deviceAttributes;
    }

    /**
     * Runs the same lazy computation in the background so a later collectRiskData finds the
     * attributes already cached; errors are only logged.
     */
    public void warmUpAttributes() {
        ThreadDispatcher.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    computeDeviceAttributes();
                } catch (Exception e) {
                    Logger2.logError(e, "Failed to calculate device attributes");
                }
            }
        }, ThreadDispatcher.ThreadType.GET_DATA);
    }

    /**
     * Shortcut that delivers the callback on the main thread.
     */
    public void getRiskData(@NonNull DataCallback callback) {
        this.collectRiskData(callback, true);
    }

    public void collectRiskData(@NonNull DataCallback callback, boolean shouldCallOnMainThread) {
        // Both clocks are read here, before dispatch, so the payload records when the request was
        // made rather than when the worker ran it.
        long currentTimeMillis = System.currentTimeMillis();
        long uptimeMillis = SystemClock.uptimeMillis();
        ThreadDispatcher.execute(new Runnable() {
            public void run() {

                try {
                    RiskData data = new RiskData(
                            SdkConstants.SDK_VERSION,
                            currentTimeMillis,
                            uptimeMillis,
                            globals.getVersionName(),
                            globals.getAppContext().getPackageName(),
                            computeDeviceAttributes().getProperties(),
                            tokensManager.getToken(),
                            matrixManager.getBehavioralData(),
                            matrixManager.getTags(),
                            initParams);

                    String encodedData = encodeRiskData(data);
                    // An empty encoding is reported through the same failure path as a thrown
                    // error.
                    if (TextUtils.isEmpty(encodedData)) {
                        Logger2.logErrorMessage("Failed to encode data");
                        invokeCallback(callback, null, "Failed to encode data", shouldCallOnMainThread);
                    } else {
                        invokeCallback(callback, encodedData, null, shouldCallOnMainThread);
                    }
                } catch (Exception e) {
                    // Any exception in building or encoding, including one from
                    // computeDeviceAttributes, ends as onFailure carrying the exception's message.
                    Logger2.log(6, "Failed to get data", e);
                    invokeCallback(callback, null, e.getMessage(), shouldCallOnMainThread);
                }

            }
        }, ThreadDispatcher.ThreadType.GET_DATA);

    }

    /**
     * A null data value selects onFailure, with the error text appended to a fixed prefix (an
     * empty suffix when the error is null); otherwise onSuccess gets the encoded string.
     */
    private void invokeCallback(@NonNull final DataCallback callback, @Nullable final String data, final String error, boolean shouldCallOnMainThread) {
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    if (data == null) {
                        String errorMessage = error;
                        if (errorMessage == null) {
                            errorMessage = "";
                        }
                        callback.onFailure("Failed to get data. " + errorMessage);
                    } else {
                        callback.onSuccess(data);
                    }
                }
            };

            // With false the callback runs on the current thread, which for collectRiskData is the
            // GET_DATA worker, and an exception thrown by the callback is caught and logged below;
            // with true only the dispatch itself is covered by the catch.
            if (shouldCallOnMainThread) {
                ThreadDispatcher.execute(runnable, ThreadDispatcher.ThreadType.MAIN_THREAD);
            } else {
                runnable.run();
            }

        } catch (Exception e) {
            Logger2.log(6, "Failed to execute callback", e);
        }

    }
}
