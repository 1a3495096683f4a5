/*
 * Turns a failed click response into a Retrofit HttpException that carries that response.
 */
package com.raltevo.android.vhbuildertools.estore2

import retrofit2.HttpException
import retrofit2.Response

internal object ClickErrorMapper : (Response<*>) -> Exception {
    override fun invoke(response: Response<*>) = HttpException(response)
}
