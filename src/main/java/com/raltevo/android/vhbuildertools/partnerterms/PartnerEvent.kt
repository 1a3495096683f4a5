/*
 * Events sent to PartnerViewModel; PartnerDetails carries a partner name and a category.
 */
package com.raltevo.android.vhbuildertools.partnerterms

sealed class PartnerEvent {
    class PartnerDetails(val partnerName: String, val category: String) : PartnerEvent()
}
