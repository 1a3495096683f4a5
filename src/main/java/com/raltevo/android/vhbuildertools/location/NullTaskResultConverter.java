package com.raltevo.android.vhbuildertools.location;

import com.raltevo.android.vhbuildertools.tasks.AsyncResult;
import com.raltevo.android.vhbuildertools.tasks.ResultMapper;

/** Maps any finished task to a null result. **/
public final class NullTaskResultConverter implements ResultMapper {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final NullTaskResultConverter INSTANCE = new NullTaskResultConverter();

    private NullTaskResultConverter() {}

    @Override
    public final Object map(AsyncResult task) {
        // Ignores the task entirely; every call returns null.
        return null;
    }
}
