/*
 * Adds a fixed Auth-Token header to every request, replacing any existing value of that name, then
 * passes the request on.
 */
package com.raltevo.android.vhbuildertools.authinterceptor

import okhttp3.Interceptor
import okhttp3.Response

class AuthTokenInterceptor(private val authToken: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Auth-Token", authToken)
            .build()
        return chain.proceed(request)
    }
}
