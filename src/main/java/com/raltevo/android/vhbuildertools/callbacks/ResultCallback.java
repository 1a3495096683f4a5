/*
 * Callback that delivers a ResultData paired with the route string it belongs to.
 */
package com.raltevo.android.vhbuildertools.callbacks;

import com.raltevo.android.vhbuildertools.results.ResultData;

public interface ResultCallback {

    void onResult(String route, ResultData result);
}
