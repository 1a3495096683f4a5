/*
 * Lets subclasses write OkHttp interception as a suspend function by running it under runBlocking
 * on the calling thread, and shares one Mutex across all subclasses.
 */
package com.raltevo.android.vhbuildertools.authinterceptor

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import okhttp3.Interceptor
import okhttp3.Response

abstract class SuspendingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        interceptSuspend(chain)
    }

    abstract suspend fun interceptSuspend(chain: Interceptor.Chain): Response

    companion object {
        val mutex = Mutex()
    }
}
