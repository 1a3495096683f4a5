package com.raltevo.android.vhbuildertools.sdkinfo;

import com.raltevo.android.vhbuildertools.constants.SdkConstants;

/**
 * The signals SDK build that the status report names.
 */
public abstract class SdkInfo {
    public static final String buildInfo = SdkConstants.SDK_VERSION;
}
