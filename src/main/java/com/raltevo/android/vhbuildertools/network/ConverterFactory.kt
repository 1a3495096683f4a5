package com.raltevo.android.vhbuildertools.network

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Put before the Gson converter: an empty response body reads as null instead of failing to
 * parse, and any other body goes on to the next converter.
 */
fun createConverterFactory(): Converter.Factory = object : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val next = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)
        return Converter<ResponseBody, Any?> { body ->
            if (body.contentLength() == 0L) null else next.convert(body)
        }
    }
}
