/*
 * Parses one fixed account-summary JSON with Gson under the Robolectric runner. It then checks
 * what mapToAccountSummary derives from it: identity, tier and status, balances, parsed dates, the
 * next tiers and the partner relationships. The JSON string is the test's only input.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model.accountSummaryResponse

import com.google.gson.Gson
import com.raltevo.android.vhbuildertools.account.AccountStatus
import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.membership.PersonName
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountSummaryResponseMapperTest {

    /**
     * The payload has an empty points expiry date and a date-only validity start. It also has an
     * upgrade to P with 500 of 800 credits left, a downgrade to tier level Z, and one partner
     * relationship with status ACTIVE.
     */
    private val json = """
        {"data": {
          "member": {"loyaltyMembershipID": "2100000001", "lastName": "Lee", "firstName": "Ana",
                     "preferredFirstName": "Ana", "title": "MS"},
          "account": {"currentPointsBalance": 12500, "currentPointsBalanceExpiryDate": "",
                      "nearingExpiryDate": false, "statusCreditsBalance": 300,
                      "eligibleSectorsBalance": 4, "accountStatusCode": "ACTIVE", "joinDate": "2010-02-03"},
          "tiers": {
            "mainTierInfo": {"tierLevel": "G", "tierType": "D", "validityStartDate": "2024-07-01"},
            "periodicTierInfo": {"underReview": false, "qualificationPeriodEndDate": "2025-06-30T23:59:00",
              "qualificationPeriodStatusCreditsBalance": 300, "qualificationPeriodEligibleSectorsBalance": 4,
              "upgradeTierInfo": {"tierLevel": "P", "creditsLeft": 500, "sectorsLeft": 4,
                                  "creditsRequired": 800, "sectorsRequired": 8},
              "downgradeTierInfo": {"tierLevel": "Z", "creditsLeft": 0, "sectorsLeft": 0,
                                    "creditsRequired": 0, "sectorsRequired": 0}}}},
         "included": {"partnerRelationships": [{"endDate": "2030-01-01", "startDate": "2020-01-01",
            "status": "ACTIVE", "partnerRelationshipId": "r1",
            "partner": {"membershipId": "m1", "partnerProgram": "FLYBUYS"}}]}}
    """

    @Test
    fun accountSummaryIsMappedFromTheIpaasResponse() {
        // Gson fills AccountSummaryResponse from the raw text, and the mapper extension converts
        // it in one step.
        val summary = Gson().fromJson(json, AccountSummaryResponse::class.java).mapToAccountSummary()

        assertEquals("2100000001", summary.membershipId)
        // Tier level G maps to GOLD.
        assertEquals(CardTier.GOLD, summary.tier)
        assertEquals(PersonName.D, summary.tierType)
        assertEquals(AccountStatus.ACTIVE, summary.accountStatusCode)
        assertEquals(12500, summary.points)
        // An empty expiry date is read as no date.
        assertNull(summary.pointsExpireDate)
        // The qualification period end keeps its 23:59 time.
        assertEquals(LocalDateTime.of(2025, 6, 30, 23, 59), summary.qualPeriodEnd)
        // A date-only validity start is the start of that day.
        assertEquals(LocalDateTime.of(2024, 7, 1, 0, 0), summary.validityStartDate)
        // Upgrade level P maps to PLATINUM.
        assertEquals(CardTier.PLATINUM, summary.upgrade?.tier)
        // The upgrade's creditsLeft passes through unchanged as 500.
        assertEquals(500, summary.upgrade?.creditsLeft)
        // An unknown tier level drops the whole next tier.
        assertNull(summary.downgrade)
        // single() also fails unless there is exactly one relationship. Its ACTIVE status and
        // partner program together satisfy isActiveFlybuys.
        assertTrue(summary.partnerRelationships.single().isActiveFlybuys())
        assertTrue(summary.isUpgradeEligible())
    }
}
