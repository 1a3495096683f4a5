/*
 * Turns failures into the app's own exception types. HTTP 401, 403 and 400 responses and SSL
 * errors get dedicated exceptions, while every other throwable is returned unchanged, so callers
 * such as CallExecutor can throw the result directly.
 */
package com.raltevo.android.vhbuildertools.network

import com.raltevo.android.vhbuildertools.errors.BadRequestException
import com.raltevo.android.vhbuildertools.errors.ForbiddenException
import com.raltevo.android.vhbuildertools.errors.NotAuthenticatedException
import com.raltevo.android.vhbuildertools.errors.SecureConnectionException
import retrofit2.HttpException
import java.io.IOException
import java.net.HttpURLConnection
import javax.net.ssl.SSLException

object ErrorMapper {
    fun mapError(throwable: Throwable): Throwable = when (throwable) {
        is HttpException -> {
            // A null response, or any other status, falls to else and returns the original
            // HttpException.
            when (throwable.response()?.code()) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> NotAuthenticatedException()
                HttpURLConnection.HTTP_FORBIDDEN -> ForbiddenException()
                HttpURLConnection.HTTP_BAD_REQUEST -> BadRequestException()
                else -> throwable
            }
        }

        is IOException -> {
            if (throwable is SSLException) {
                SecureConnectionException()
            } else {
                throwable
            }
        }

        else -> throwable
    }
}
