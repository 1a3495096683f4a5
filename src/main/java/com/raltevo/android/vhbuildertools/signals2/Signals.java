package com.raltevo.android.vhbuildertools.signals2;

import android.content.Context;

/**
 * Static entry point. Both methods only delegate to SignalsImpl, which holds the single SDK
 * instance.
 */
public abstract class Signals {

    /**
     * Initialize PingOneSignals SDK. Call to this method is required before you can call any other SDK methods.
     *
     * @param context   - any Android context
     * @param sdkConfig - sdk configuration object
     */
    @SuppressWarnings("unused")
    public static void initialize(Context context, SdkConfig sdkConfig) {
        SignalsImpl.initialize(context, sdkConfig);
    }

    /**
     * Get generated data
     *
     * @param callback - the callback to report about the generation
     */
    @SuppressWarnings("unused")
    public static void getData(DataCallback callback) {
        // If initialize has not created the instance, this reports failure through the callback.
        SignalsImpl.getData(callback);
    }


}
