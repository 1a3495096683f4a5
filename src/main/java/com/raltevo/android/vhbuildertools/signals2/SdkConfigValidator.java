package com.raltevo.android.vhbuildertools.signals2;

import android.content.Context;

/**
 * Checks what initialize is given before the SDK is built; a failure stops initialization.
 */
class SdkConfigValidator {
    private final Context context;
    private final SdkConfig sdkConfig;

    SdkConfigValidator(Context context, SdkConfig sdkConfig) {
        this.context = context;
        this.sdkConfig = sdkConfig;
    }

    void validate() {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        if (sdkConfig == null) {
            throw new IllegalArgumentException("sdkConfig can't be null");
        }
    }
}
