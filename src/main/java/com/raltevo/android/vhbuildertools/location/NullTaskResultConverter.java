/*
 * Singleton continuation used by LocationClient.removeLocationUpdates to drop its task result. The
 * private constructor keeps INSTANCE the only object.
 */
package com.raltevo.android.vhbuildertools.location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;

/** Maps any finished task to a null result. **/
public final class NullTaskResultConverter implements Continuation {
    public static final NullTaskResultConverter INSTANCE = new NullTaskResultConverter();

    private NullTaskResultConverter() {}

    @Override
    public final Object then(Task task) {
        return null;
    }
}
