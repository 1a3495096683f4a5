/*
 * Holds one deep link's source, route, target tab, optional promo code, optional extra string
 * pairs and optional tracking info, and makes it Parcelable so it can travel between Android
 * components. writeToParcel and DeepLinkPayloadCreator.createFromParcel must match field by field
 * in order and type, or every later read is misaligned. Each nullable map or tracking field is
 * preceded by an int flag that is 0 for null. The secondary constructor fills in the same tracking
 * default as the primary one.
 */
package com.mivazo.frequentflyer.scenes.deeplinking

import android.os.Parcel
import android.os.Parcelable

import com.mivazo.frequentflyer.common.provider.adobetarget.CampaignClassicTrackingInfo

data class DeepLinkPayload(
    val source: DeepLinkProcessor.DeepLinkSource,
    val route: DeepLinkProcessor.DeepLinkRoute,
    val tabToSelect: Int,
    val offerPromoCode: String?,
    val extraInfo: Map<String, String>?,
    val messageTrackingInfo: CampaignClassicTrackingInfo? = CampaignClassicTrackingInfo("",""),
) : Parcelable {

    /**
     * The form DeepLinkPayloadFactory builds: its target tab is tabToSelect and its additional
     * params are extraInfo.
     */
    constructor(
        source: DeepLinkProcessor.DeepLinkSource,
        route: DeepLinkProcessor.DeepLinkRoute,
        targetTabId: Int,
        offerPromoCode: String?,
        additionalParams: Map<String, String>?,
    ) : this(source, route, targetTabId, offerPromoCode, additionalParams, CampaignClassicTrackingInfo("", ""))

    class DeepLinkPayloadCreator : Parcelable.Creator<DeepLinkPayload> {
        override fun createFromParcel(parcel: Parcel): DeepLinkPayload {
            return DeepLinkPayload(
                source = DeepLinkProcessor.DeepLinkSource.CREATOR.createFromParcel(parcel),
                route = DeepLinkProcessor.DeepLinkRoute.CREATOR.createFromParcel(parcel),
                tabToSelect = parcel.readInt(),
                offerPromoCode = parcel.readString(),
                extraInfo = if (parcel.readInt() == 0) { null } else {
                    // This count sizes the map up front and says how many key and value pairs
                    // follow. A count of 0 gives an empty map, not null.
                    val count = parcel.readInt()
                    // Entries are stored exactly as read from the parcel, in their written order
                    @Suppress("UNCHECKED_CAST")
                    (LinkedHashMap<String?, String?>(count).apply {
                        repeat(count) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } as Map<String, String>)
                },
                messageTrackingInfo = if (parcel.readInt() != 0) {
                    CampaignClassicTrackingInfo.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<DeepLinkPayload?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkPayload> = DeepLinkPayloadCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        source.writeToParcel(out, flags)
        route.writeToParcel(out, flags)
        out.writeInt(tabToSelect)
        out.writeString(offerPromoCode)
        // For example, a two-entry map writes 1, 2, key1, value1, key2, value2, while a null map
        // writes only 0.
        if (extraInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(extraInfo.size)
            for ((key, value) in extraInfo) {
                out.writeString(key)
                out.writeString(value)
            }
        }
        if (messageTrackingInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            messageTrackingInfo.writeToParcel(out, flags)
        }
    }
}
