package com.raltevo.android.vhbuildertools.internal;

import com.raltevo.android.vhbuildertools.api.ApiResult;

/**
 * A {@link TaskUtils.ResultConverter} that resolves the task to null.
 */
final class NullResultConverter implements TaskUtils.ResultConverter {
    /**
     * The input is ignored, so the converted task value is always null.
     */
    @Override
    public final Object convert(ApiResult input) {
        return null;
    }
}
