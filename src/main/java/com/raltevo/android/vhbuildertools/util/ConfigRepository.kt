package com.raltevo.android.vhbuildertools.util

import android.content.Context
import com.raltevo.android.vhbuildertools.p2.j
import com.raltevo.android.vhbuildertools.p2.w0
import com.raltevo.android.vhbuildertools.p2.y0
import com.raltevo.android.vhbuildertools.p2.z0
import com.raltevo.android.vhbuildertools.q2.m

class ConfigRepository(private val context: Context) {

    private val configClient = j.a(context)

    /**
     * Returns null when the result is not a z0 or the call throws m; other exceptions propagate.
     */
    suspend fun fetchConfig(): z0? {
        return try {
            val request = w0(listOf(y0()))
            val result = configClient.c(context, request)
            result.a() as? z0
        } catch (e: m) {
            e.localizedMessage
            null
        }
    }

    /**
     * Only q2.e becomes Result.failure; any other exception still escapes to the caller.
     */
    suspend fun storeValue(key: String, value: String): Result<Unit> = try {
        configClient.d(context, com.raltevo.android.vhbuildertools.p2.e(key, value))
        Result.success(Unit)
    } catch (e: com.raltevo.android.vhbuildertools.q2.e) {
        Result.failure(e)
    }
}
