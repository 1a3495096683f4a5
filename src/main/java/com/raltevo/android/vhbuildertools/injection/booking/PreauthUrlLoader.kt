/*
 * Builds a URL by parsing `baseUrl` and appending query parameters, then returns it as a string
 * after `decodeUri`.
 */
package com.raltevo.android.vhbuildertools.injection.booking

import com.raltevo.android.vhbuildertools.datetime.decodeUri
import com.raltevo.android.vhbuildertools.datetime.parseUri
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import java.util.concurrent.Callable

internal class PreauthUrlLoader(
    private val repository: IpaasRepository,
    private val baseUrl: String
) : Callable<String> {

    override fun call(): String = baseUrl.parseUri().buildUpon()
        .also { urlBuilder ->
            if (repository.ipaasConfig().ssoFlag) {
                // `enable_preauth=true` is added only when `ssoFlag` is set.
                urlBuilder.appendQueryParameter("enable_preauth", "true")
            }
            // `cmpid` is appended on every call, after the optional `enable_preauth`.
            urlBuilder.appendQueryParameter("cmpid", "vf:vffapp:retrieve:and:na")
        }
        .build()
        .decodeUri()
}
