/*
 * Receives one result callback that carries an error object.
 */
package com.raltevo.android.vhbuildertools.events3;

import com.raltevo.android.vhbuildertools.nm.NewRelicError;

public interface ResultListener {
    void onResult(NewRelicError error);
}
