/*
 * Appends cctp or cmpid query parameters to a Uri.Builder and decodes a Uri into plain text.
 */
package com.raltevo.android.vhbuildertools.datetime

import android.net.Uri
import com.raltevo.android.vhbuildertools.mq.CctpHolder
import java.net.URLDecoder

fun Uri.Builder.appendCctpParam(cctp: CctpHolder): Uri.Builder {
    return appendQueryParameter(
        "cctp",
        cctp.value
    )
}

fun Uri.Builder.appendCmpidParam(
    cmpid: String,
): Uri.Builder {
    return appendQueryParameter(
        "cmpid",
        cmpid
    )
}

fun Uri.decodeUri(): String {
    val encodedUrl = this.toString()

    // URLDecoder also turns every '+' into a space.
    return URLDecoder.decode(encodedUrl, Charsets.UTF_8.name())
}
