/*
 * Builds the byte limit for stored actions from the maxStoreActionSizeKB setting, which
 * computeLimit then clamps to SDK-dependent bounds.
 */
package com.raltevo.android.vhbuildertools.events;

import android.os.Build;

import com.raltevo.android.vhbuildertools.config.ConfigAccessor;

public class ActionSizeLimit implements SizeLimit {

    public final int maxSize;

    public ActionSizeLimit(int maxSize) {
        this.maxSize = maxSize;
    }

    // Clamps the limit between a fixed minimum and an SDK-dependent maximum
    public static ActionSizeLimit computeLimit(int limit, int sdkVersion) {
        int defaultLimit = sdkVersion > 25 ? 424288 : 293216;
        // E.g. the fallback 200 KB gives 204800 bytes, which is under both caps and above the
        // floor, so it is kept; 1000 KB gives 1024000, which is cut to 424288 above SDK 25 or
        // 293216 otherwise.
        int modifiedLimit = Math.min(defaultLimit, limit);
        int minLimit = 121072;
        return new ActionSizeLimit(Math.max(modifiedLimit, minLimit));
    }

    public static ActionSizeLimit fromConfig(ConfigAccessor accessor) {
        int maxActionSizeBytes = readMaxActionSizeBytes(accessor);

        return computeLimit(maxActionSizeBytes, Build.VERSION.SDK_INT);
    }

    public static int readMaxActionSizeBytes(ConfigAccessor accessor) {
        int configValue = (Integer) accessor.getValue("maxStoreActionSizeKB", 200);

        return configValue * 1024;
    }
}
