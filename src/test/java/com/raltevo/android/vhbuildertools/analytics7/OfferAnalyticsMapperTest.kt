/*
 * Tests the maps that OfferAnalyticsMapper builds from BonusOfferAnalyticsData: how boolean flags
 * become text, which key carries the position, and how metadata overrides the fixed keys.
 */
package com.raltevo.android.vhbuildertools.analytics7

import com.raltevo.android.vhbuildertools.offers3.BonusOfferAnalyticsData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class OfferAnalyticsMapperTest {

    /**
     * One fixed offer in which only the activated flag and the metadata vary; every other
     * positional value is the same in each test.
     */
    private fun offer(activated: Boolean?, metadata: Map<String, String>? = null) = BonusOfferAnalyticsData(
        "PROMO1", "Double points", "Shop", "Retail", "42", metadata, true, activated,
        "2026-12-31", "3", "bonus_points", "2", "", false, "", "7", null, null
    )

    @Test
    fun summaryReportsFlagsAsYesNoOrBlankAndThePositionAsBrandsPosition() {
        val summary = OfferAnalyticsMapper.mapOfferSummary(offer(activated = null))

        assertEquals("Yes", summary["activation_offer"])
        // A null activated flag maps to an empty string, while false maps to No and true to Yes.
        assertEquals("", summary["offer_activated"])
        assertEquals("2", summary["brands_position"])
        // The position goes out only under brands_position, and offer_list_position is absent.
        assertFalse(summary.containsKey("offer_list_position"))
        assertEquals("No", OfferAnalyticsMapper.mapOfferWithSection(offer(false), "carousel")["offer_activated"])
    }

    @Test
    fun metadataReplacesTheFixedKeys() {
        val mapped = OfferAnalyticsMapper.mapOfferSummary(offer(true, mapOf("ev.promo_code" to "FROM_AEM")))

        // The metadata value FROM_AEM wins over the mapper's own ev.promo_code entry.
        assertEquals("FROM_AEM", mapped["ev.promo_code"])
    }
}
