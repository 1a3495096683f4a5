/*
 * Builds the flight booking URL string on each call. It parses baseUrl and appends query
 * parameters in a fixed order: the optional preauth flag from remote config, the fixed booking
 * flags and channel, optional route details, and optional cctp. The anchor tag text is appended
 * after the built and decoded URI, so it follows the query string, and a null anchor adds nothing.
 */
package com.raltevo.android.vhbuildertools.prefetch

import android.net.Uri
import com.raltevo.android.vhbuildertools.datetime.decodeUri
import com.raltevo.android.vhbuildertools.datetime.parseUri
import com.raltevo.android.vhbuildertools.mq.CctpHolder
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.RbeAnchorTag
import com.mivazo.frequentflyer.common.model.RbeParameterData
import java.util.concurrent.Callable

class BookingUrlTask(
    private val baseUrl: String,
    private val rbeParams: RbeParameterData?,
    private val anchorTag: RbeAnchorTag?,
    private val cctpSource: CctpHolder?,
    private val channel: AppSource,
    private val repository: IpaasRepository,
) : Callable<String> {

    override fun call(): String {
        return baseUrl
            .parseUri()
            .buildUpon()
            .apply {
                // Remote config is read on every call. enable_preauth=true is added first only
                // when ssoFlag is set; otherwise the parameter is left out rather than sent as
                // false.
                if (repository.getRemoteConfig().ssoFlag) appendQueryParameter("enable_preauth", "true")
            }
            .appendQueryParameter("bookingType", "flights")
            .appendQueryParameter("use_points", "1")
            .appendQueryParameter("showPromoCode", "1")
            .appendQueryParameter("channel", channel.appId)
            .also { builder ->
                rbeParams?.let { params ->
                    val direction = if (params.oneWay) "1" else "0"
                    // Both BUS and PRE map to travel class B. The when has no else branch, so a
                    // new FareType value must be handled here before the code compiles.
                    val travelClass = when (params.fareType) {
                        FlightProperties.FareType.ECO -> "E"
                        FlightProperties.FareType.BUS -> "B"
                        FlightProperties.FareType.PRE -> "B"
                    }

                    // Route parameters are added only when rbeParams is non-null. For example, a
                    // one-way ECO search for 2 passengers yields trip_type=1, adults=2 and
                    // travel_class=E.
                    builder.appendQueryParameter("trip_type", direction)
                        .appendQueryParameter("origin", params.originCode)
                        .appendQueryParameter("destination", params.destinationCode)
                        .appendQueryParameter("adults", params.passengers.toString())
                        .appendQueryParameter("travel_class", travelClass)
                }
            }
            .also {
                // cctp is the last query parameter and is appended only when a holder is supplied.
                cctpSource?.let { cctpHolder ->
                    it.appendQueryParameter("cctp", cctpHolder.value)
                }
            }
            .build()
            .decodeUri() + (anchorTag?.value ?: "")
    }
}
