/*
 * OkHttp interceptor that forwards each request unchanged and returns the chain's response. The
 * public constructor wraps a Context in ContextHolder.
 */
package com.raltevo.android.vhbuildertools.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class ContextInterceptor : Interceptor {

    private constructor(contextHolder: ContextHolder)

    constructor(context: Context) : this(ContextHolder(context))

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }

    class ContextHolder(private val context: Context)
}
