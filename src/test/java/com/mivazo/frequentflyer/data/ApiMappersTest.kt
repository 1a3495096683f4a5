/*
 * Checks how each mapper turns a response into a domain model. Each test parses fixed JSON with
 * Gson into a response class and runs the mapper extension on the result. The models covered are
 * travel pins, promotions, activity history, pricing tiers, member profiles, digital cards,
 * formatted addresses and remote sunset settings. Small local factories vary one or two fields of
 * an otherwise fixed payload, so each assertion isolates a single mapping rule. Nothing is shared
 * between tests but the Gson instance.
 */
package com.mivazo.frequentflyer.data

import com.google.gson.Gson
import com.mivazo.frequentflyer.common.model.Address
import com.mivazo.frequentflyer.common.model.Country
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.PhoneNumber
import com.mivazo.frequentflyer.common.model.PricingBracket.PricingBracketType
import com.mivazo.frequentflyer.common.model.PromotionStatus
import com.mivazo.frequentflyer.common.model.RegistrationStatus
import com.mivazo.frequentflyer.common.model.RemoteSunsetConfig
import com.mivazo.frequentflyer.data.ipaas.api.model.PricingTier
import com.mivazo.frequentflyer.data.ipaas.api.model.RemoteSunsetConfigResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.TravelPinData
import com.mivazo.frequentflyer.data.ipaas.api.model.UserDto
import com.mivazo.frequentflyer.data.ipaas.api.model.loyaltypromotionresponse.PromotionDataResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.loyaltypromotionresponse.mapToLoyaltyPromo
import com.mivazo.frequentflyer.data.ipaas.api.model.mapToPricingBracket
import com.mivazo.frequentflyer.data.ipaas.api.model.mapToTravelPin
import com.mivazo.frequentflyer.data.ipaas.api.model.toDomain
import com.mivazo.frequentflyer.data.ipaas.api.model.transactionResponse.HistoryResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.transactionResponse.mapToTransaction
import com.mivazo.frequentflyer.data.validation.api.model.FormatAddressResponse
import com.mivazo.frequentflyer.data.validation.api.model.mapToAddress
import com.mivazo.frequentflyer.data.vff.api.model.DigitalCardResponse
import com.mivazo.frequentflyer.data.vff.api.model.mapToDigitalCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules by which the back end's answers become the app's models. */
class ApiMappersTest {

    /**
     * A single Gson instance is shared by every parse in the class.
     */
    private val gson = Gson()
    /**
     * The reified T lets callers write parse<X>(json) and have X::class.java handed to Gson.
     */
    private inline fun <reified T> parse(json: String): T = gson.fromJson(json, T::class.java)

    /**
     * The base pin has origin MEL and one Business one-way flight from SYD to DPS worth 45000
     * points. [fields] is spliced in before the closing brace, so it must be empty or start with a
     * comma.
     */
    private fun pin(fields: String) = parse<TravelPinData>(
        """{"id": "p1", "passengers": 2, "returnFlight": false, "origin": {"code": "MEL"}, "destination": {"code": "DPS", "city": "Bali"},
           "flights": [{"flightClass": "Business", "flightType": "oneway", "points": 45000, "origin": {"code": "SYD"}, "destination": {"code": "DPS"}}] $fields}"""
    )

    /**
     * One test covers three mappers: travel pins, promotion statuses and history items.
     */
    @Test
    fun pinsPromotionsAndActivitiesFollowTheirRules() {
        // The matched flight gives the origin and the cost; a pin without a status is active.
        val business = pin(""", "flightClass": "Business"""").mapToTravelPin()!!
        // With flightClass Business the pin matches its Business flight, so the origin is that
        // flight's SYD rather than the pin's own MEL.
        assertEquals("SYD", business.origin.code)
        // The matched flight's 45000 points become the destination's cost.
        assertEquals(45000, business.destination.points)
        // The properties carry the pin's passenger count of 2 and the BUS fare type for the
        // Business class.
        assertEquals(FlightProperties(2, true, FlightProperties.FareType.BUS), business.destination.properties)
        assertEquals(TravelPinData.Status.ACTIVE, business.status)
        // No matching flight: the pin's own origin, and a destination with no cost.
        val economy = pin(""", "flightClass": "Economy", "status": "INACTIVE"""").mapToTravelPin()!!
        // The three values go into one list so a single assertion shows them all. The points are
        // compared as text, so "0" stands for no cost.
        assertEquals(listOf("MEL", "DPS", "0"), listOf(economy.origin.code, economy.destination.code, economy.destination.points.toString()))
        assertEquals(TravelPinData.Status.INACTIVE, economy.status)
        // Deleted pins and pins without a class are dropped.
        assertNull(pin(""", "flightClass": "Business", "status": "DELETED"""").mapToTravelPin())
        // An empty [fields] leaves no top-level flightClass at all, and the mapper returns null
        // even though the flight inside has a class.
        assertNull(pin("").mapToTravelPin())

        // Only the promotion and registration statuses vary, and the code and dates stay fixed, so
        // the status mapping is the only thing under test.
        fun promotion(status: String, registration: String) = parse<PromotionDataResponse>(
            """{"promotionCode": "P", "promotionStatus": "$status", "registrationStatus": "$registration", "promotionProvider": "VFF",
                "promotionStartDate": "2026-09-01", "promotionEndDate": "2027-03-01", "activityEndDate": "2027-03-01", "registrationStartDate": "2026-09-01", "registrationEndDate": "2027-02-01"}"""
        ).mapToLoyaltyPromo()
        // RUNNING gives A, while REGISTERED passes through as the same registration status.
        assertEquals(PromotionStatus.A, promotion("RUNNING", "REGISTERED").promotionStatus)
        assertEquals(RegistrationStatus.REGISTERED, promotion("RUNNING", "REGISTERED").registrationStatus)
        // ENDED gives I, as ENDED_DISABLED does below, so the disabled suffix does not change the
        // promotion status.
        assertEquals(PromotionStatus.I, promotion("ENDED", "REGISTRABLE").promotionStatus)
        // Only the registration status is checked for DISABLED. Its promotion status is not
        // asserted.
        assertEquals(RegistrationStatus.NON_REGISTRABLE, promotion("DISABLED", "NON_REGISTRABLE").registrationStatus)
        assertEquals(PromotionStatus.I, promotion("ENDED_DISABLED", "REGISTERED").promotionStatus)
        // SCHEDULED yields a null promotion status rather than either letter.
        assertNull(promotion("SCHEDULED", "REGISTRABLE").promotionStatus)

        // An activity without status credits or a partner earns none and names none.
        val activity = parse<HistoryResponse>(
            """{"id": "t", "activityDate": "2026-12-05T09:30:00", "points": {"awardPoints": 1200}, "description": "Shop", "flight": null}"""
        ).mapToTransaction()
        // Only awardPoints is present, giving a total of 1200. The missing status credits give 0,
        // and the missing partner and null flight give empty strings rather than null.
        assertEquals(listOf("1200", "0", "", ""), listOf(activity.total.toString(), activity.credits.toString(), activity.partnerName, activity.flightNumber))
    }

    /**
     * Each tier starts at 1000 points, with a bonus of 20, a discount of 10 and a retail rate of
     * "12.34" sent as a string.
     */
    @Test
    fun pointsBoosterPricesAddTenPercentThenTheDiscount() {
        // [bonus] and [discount] carry their own trailing commas, so an empty string leaves that
        // type out of the JSON.
        fun tier(bonus: String, discount: String) = parse<PricingTier>(
            """{"minOfRange": 1000, "bonusAmount": 20, $bonus "discountAmount": 10, $discount "retailRates": [{"rate": "12.34"}]}"""
        ).mapToPricingBracket()
        // 12.34 + 10% = 13.574, rounded to 13.57.
        val percentage = tier(""""bonusType": "percentage",""", "")
        // A 20 percent bonus on the 1000-point minimum gives 1000 + 200 = 1200 points.
        assertEquals(1200, percentage.points)
        // No discount type is set, so the discount of 10 is ignored and the price stays at 13.57.
        // The 1e-9 delta absorbs double rounding.
        assertEquals(13.57, percentage.price, 1e-9)
        assertEquals(PricingBracketType.BonusPercentage(20), percentage.pricingBracketType)
        // A discount takes the badge over from the bonus.
        val flat = tier(""""bonusType": "flat",""", """"discountType": "flat",""")
        // A flat bonus adds 20 to 1000, giving 1020.
        assertEquals(1020, flat.points)
        // A flat discount subtracts 10 from the rounded 13.57, giving 3.57.
        assertEquals(3.57, flat.price, 1e-9)
        assertEquals(PricingBracketType.DiscountFlat(10), flat.pricingBracketType)
        val discounted = tier("", """"discountType": "percentage",""")
        // With no bonus type the points stay at the 1000 minimum.
        assertEquals(1000, discounted.points)
        // A percentage discount takes 10 percent off the rounded 13.57.
        assertEquals(13.57 * 0.9, discounted.price, 1e-9)
    }

    /**
     * One test covers the user profile, digital card, formatted address and sunset mappers.
     */
    @Test
    fun memberDetailsCardAddressAndSunsetFollowTheirRules() {
        // The non-main email is listed first. The main address has a lower-case business category
        // and country code, the other address is upper-case PERSONAL, and there are two employers.
        val user = parse<UserDto>(
            """{"membershipId": "2100000001", "individual": {"contact": {
                 "addresses": [{"category": "business", "lines": ["2 Pitt St", "Level 3"], "countryCode": "nz", "contactValidity": {"isMain": true}},
                               {"category": "PERSONAL", "lines": ["1 George St"], "contactValidity": {"isMain": false}}],
                 "emails": [{"address": "old@example.com", "contactValidity": {"isMain": false}}, {"address": "main@example.com", "contactValidity": {"isMain": true}}],
                 "phones": [{"deviceType": "LANDLINE", "number": "299990000", "contactValidity": {"isMain": true}}]},
               "identity": {"employments": [{"company": "First Co"}, {"company": "Second Co"}]}}}"""
        ).toDomain()
        // The email flagged isMain wins over the one listed first.
        assertEquals("main@example.com", user.emailAddress.address)
        // The main address's lower-case "business" category still sets BUSINESS as the preferred
        // type.
        assertEquals(Address.AddressType.BUSINESS, user.preferredAddress)
        assertEquals(listOf("2 Pitt St", "Level 3"), listOf(user.businessAddress?.line1, user.businessAddress?.line2))
        // The lower-case "nz" still maps to Country.NZ.
        assertEquals(Country.NZ, user.businessAddress?.country)
        // The personal address is not main, yet it still fills the home address.
        assertEquals("1 George St", user.homeAddress?.line1)
        // Only the first of the two employments is used.
        assertEquals("First Co", user.employerName)
        assertEquals(PhoneNumber.PhoneType.LANDLINE, user.preferredPhoneNumber)
        // The only phone is a landline, so no mobile number is set.
        assertNull(user.mobileNumber)
        // The profile saved back carries the same details.
        assertEquals(user, user.toDto().toDomain())

        // The tier level X matches no tier, so the card's tier is null. With no expiry in the
        // data, cardExpiry is an empty string.
        val card = parse<DigitalCardResponse>("""{"data": {"membershipId": "1", "title": "MR", "firstName": "Alex", "lastName": "Citizen", "tierLevel": "X", "tierType": "STANDARD"}}""").mapToDigitalCard()
        assertNull(card.tier)
        assertEquals("", card.cardExpiry)

        // Each address field comes from the first component that has it; the country is matched by its title-cased name.
        val address = parse<FormatAddressResponse>(
            """{"address": [{"addressLine1": "1 George St"}, {"addressLine1": "", "locality": "Sydney"}, {"postalCode": "2000", "province": "NSW"}, {"country": "AUSTRALIA"}]}"""
        ).mapToAddress()
        // The second component's empty addressLine1 does not replace the first one's value. The
        // second address line is empty because no component sets it, and the type defaults to
        // PERSONAL.
        assertEquals(Address("1 George St", "", Country.AU, "Sydney", "2000", "NSW", Address.AddressType.PERSONAL), address)

        // A device below both minimums is sunset, below the grace one only is in grace.
        val sunset = parse<RemoteSunsetConfigResponse>(
            """{"android": {"sunsetEligibility": {"minSystemVersion": 26, "minSystemVersionName": "8"}, "graceEligibility": {"minSystemVersion": 28, "minSystemVersionName": "9"}}}"""
        )
        // Version 24 is below 26, so the result is sunset, carrying the sunset name "8".
        assertEquals(RemoteSunsetConfig.Sunset("8"), sunset.toDomain(24))
        // 27 meets 26 but not 28, so the result is grace, carrying the name "9".
        assertEquals(RemoteSunsetConfig.Grace("9"), sunset.toDomain(27))
        // 28 meets the grace minimum, so reaching a minimum exactly counts as eligible.
        assertEquals(RemoteSunsetConfig.None, sunset.toDomain(28))
    }
}
