/*
 * OkHttp interceptor that adds an HTTP Basic Authorization header, built from a fixed username and
 * password, to every request that passes through it.
 */
package com.raltevo.android.vhbuildertools.aemclient

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

class BasicAuthInterceptor(
    private val username: String,
    private val password: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val credentials = Credentials.basic(username, password)
        // header() replaces any Authorization value that is already on the request instead of
        // adding a second one.
        val request = chain.request().newBuilder()
            .header("Authorization", credentials)
            .build()

        return chain.proceed(request)
    }
}
