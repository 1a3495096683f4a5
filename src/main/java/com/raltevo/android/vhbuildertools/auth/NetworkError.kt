/*
 * Network failures as a sealed type: a plain message, an HTTP code with optional body, or a
 * subclassable unknown case.
 */
package com.raltevo.android.vhbuildertools.auth

import okhttp3.ResponseBody

sealed class NetworkError {
    class Generic(val message: String) : NetworkError()
    data class HttpError(var code: Int, var errorBody: ResponseBody?) : NetworkError()
    abstract class Unknown() : NetworkError()
}
