package com.raltevo.android.vhbuildertools.network

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

abstract class CallExecutor {
    companion object {
        /**
         * Wrapper for making a network request. When not successful, the response is
         * passed to the error mapping function, or else mapped by [ErrorMapper].
         * I/O failures are also mapped by [ErrorMapper].
         * @param call the api to be called
         * @param errorMapper the error mapping function
         * @return Http Response Body if successful, or Unit when the body is empty
         * @throws NotAuthenticatedException for HTTP 401 Unauthorized
         * @throws ForbiddenException for HTTP 403 Forbidden
         * @throws BadRequestException for HTTP 400 bad request
         * @throws SecureConnectionException for SSLException
         * @throws HttpException for other unsuccessful responses
         * @throws IOException for other I/O failures
         */
        @JvmStatic
        fun <T> execute(call: Call<T>, errorMapper: ((Response<T>) -> Exception?)? = null): T {
            return try {
                val response = call.execute()
                val body = response.body()
                // A caller's `errorMapping` takes precedence. If it returns null, ErrorMapper
                // handles an HttpException built from the response.
                when {
                    response.isSuccessful && body != null -> body
                    // A successful response with no body, such as 204, returns Unit instead of
                    // null.
                    response.isSuccessful && body == null -> Unit as T
                    else -> throw errorMapper?.invoke(response) ?: ErrorMapper.mapError(
                        HttpException(response)
                    )
                }
            } catch (e: IOException) {
                // HttpException is not an IOException, so errors thrown by the `when` above pass
                // through without being mapped a second time.
                throw ErrorMapper.mapError(e)
            }
        }

        /** Runs the call for its effect alone; failures are thrown as [execute] throws them. */
        @JvmStatic
        fun <T> executeIgnoringResult(call: Call<T>, errorMapper: ((Response<T>) -> Exception?)? = null) {
            execute(call, errorMapper)
        }
    }
}

/** [CallExecutor.execute] as an extension of the call. */
fun <T> Call<T>.execute(errorMapper: ((Response<T>) -> Exception?)? = null): T =
    CallExecutor.execute(this, errorMapper)
