package com.raltevo.android.vhbuildertools.network

/**
 * Failures of a service call that a task declares for its callers.
 */
sealed class ApiError(message: String) : Exception(message) {
    class RequestException(message: String = "The request failed") : ApiError(message)
}
