package com.mivazo.frequentflyer.data.ipaas.api.model.accountSummaryResponse

import com.raltevo.android.vhbuildertools.account.AccountStatus
import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.cl.PartnerStatus
import com.raltevo.android.vhbuildertools.membership.PersonName
import com.raltevo.android.vhbuildertools.time.DateProvider
import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.parseLocalDateTime
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import com.mivazo.frequentflyer.data.ipass.model.BenefitPeriod
import com.mivazo.frequentflyer.data.ipass.model.NextTier
import com.mivazo.frequentflyer.data.ipass.model.PartnerRelationship

/**
 * Extension function to map IPAAS account summary response to domain model.
 *
 * Transforms the API response structure into a domain object.
 *
 * @return AccountSummary domain model with all account details
 */
fun AccountSummaryResponse.mapToAccountSummary(): AccountSummary {
    val loyaltyMembershipID = this.data.member.loyaltyMembershipID
    val lastName = this.data.member.lastName
    val firstName = this.data.member.firstName
    val title = this.data.member.title
    val initials = this.data.member.initials
    val emailAddress = this.data.member.emailAddress
    val dateOfBirth = this.data.member.dateOfBirth

    // An unmatched tier level, tier type or status code maps to null rather than failing.
    val mainTierLevel = CardTier.values().firstOrNull { it.tierLevel == this.data.tiers.mainTierInfo.tierLevel }
    val tierType = PersonName.values().firstOrNull { it.tierType == this.data.tiers.mainTierInfo.tierType }

    val accountStatus = AccountStatus.values().firstOrNull { it.statusCode == this.data.account.accountStatusCode }

    val currentPointsBalance = this.data.account.currentPointsBalance
    val nearingExpiryDate = this.data.account.nearingExpiryDate
    val statusCreditsBalance = this.data.account.statusCreditsBalance
    val eligibleSectorsBalance = this.data.account.eligibleSectorsBalance

    val isUnderReview = this.data.tiers.periodicTierInfo.underReview
    // An empty string is treated like an absent date, so parse is never given "".
    val rollingStatusQualifyingTiedEndDate = this.data.tiers.periodicTierInfo.qualificationPeriodEndDate?.let {
        if (it.isNotEmpty()) DateProvider.parse(it) else null
    }
    val pointsExpiryDate = this.data.account.currentPointsBalanceExpiryDate?.let {
        if (it.isNotEmpty()) DateProvider.parse(it) else null
    }
    val nextTierLevel = this.data.tiers.periodicTierInfo.upgradeTierInfo.mapTierInfoToNextTier()
    val retainTierLevel = this.data.tiers.periodicTierInfo.downgradeTierInfo.mapTierInfoToNextTier()
    // The benefit period's own end date is always null; the qualification period end date is
    // carried in rollingStatusQualifyingTiedEndDate instead.
    val benefitPeriod = this.mapToBenefitPeriod()

    // The join date is passed on as the raw string, unparsed.
    val frequentFlyerSince = this.data.account.joinDate

    // When previousTierInfo is absent, the lookup compares against null.
    val previousTierLevel = CardTier.values().firstOrNull { it.tierLevel == this.data.tiers.mainTierInfo.previousTierInfo?.tierLevel }
    // Unlike the two dates above, this one is not checked for an empty string before parsing, and
    // it uses the VAIT_API format rather than DateProvider.
    val tierAchievedDate = this.data.tiers.mainTierInfo.validityStartDate?.let {
        parseLocalDateTime(it, DateFormat.VAIT_API)
    }

    val partners = this.mapToPartnerRelationships()

    // The two estimated segmentation fields are fixed at 0 and null and are not taken from the
    // response.
    return AccountSummary(
        membershipId = loyaltyMembershipID,
        lastName = lastName,
        firstName = firstName,
        title = title,
        initials = initials,
        emailAddress = emailAddress,
        dateOfBirth = dateOfBirth,
        tier = mainTierLevel,
        tierType = tierType,
        accountStatusCode = accountStatus,
        points = currentPointsBalance,
        pointsExpireDate = pointsExpiryDate,
        statusCredit = statusCreditsBalance,
        statusSectors = eligibleSectorsBalance,
        benefitPeriod = benefitPeriod,
        underReview = isUnderReview,
        nearingExpiryDate = nearingExpiryDate,
        validityPeriod = 0,
        updateDate = null,
        qualPeriodEnd = rollingStatusQualifyingTiedEndDate,
        upgrade = nextTierLevel,
        downgrade = retainTierLevel,
        joinDate = frequentFlyerSince,
        previousTier = previousTierLevel,
        validityStartDate = tierAchievedDate,
        partnerRelationships = partners,
    )
}

/**
 * Converts [TierInfo] from the API response to [NextTier] domain model.
 *
 * Returns null if any required fields are missing or if the tier level is invalid.
 *
 * @return NextTier object or null if mapping fails
 */
private fun TierInfo?.mapTierInfoToNextTier(): NextTier? {
    // A null receiver maps to null, so a missing upgrade or downgrade tier gives no next tier.
    this ?: return null

    // If any required field is null or tierLevel is invalid, return null
    if (tierLevel.isNullOrBlank() ||
        creditsLeft == null ||
        creditsRequired == null ||
        sectorsLeft == null ||
        sectorsRequired == null
    ) {
        // A partly filled tier yields null rather than a NextTier with zero or missing counts.
        return null
    }

    // An unknown tier level drops the whole NextTier, while an unknown tierType below only leaves
    // that one field null.
    val cardTier = CardTier.values().firstOrNull { it.tierLevel == this.tierLevel } ?: return null
    val tierType = PersonName.values().firstOrNull { it.tierType == this.tierType }

    return NextTier(
        tier = cardTier,
        tierType = tierType,
        creditsLeft = creditsLeft,
        sectorsLeft = sectorsLeft,
        creditsRequired = creditsRequired,
        sectorsRequired = sectorsRequired,
    )
}

/**
 * Converts periodic tier information from the API response to [BenefitPeriod] domain model.
 *
 * Note: The qualification period end date is set to null.
 *
 * @return BenefitPeriod object with available tier information
 */
private fun AccountSummaryResponse.mapToBenefitPeriod(): BenefitPeriod = BenefitPeriod(
    statusCredits = this.data.tiers.periodicTierInfo.qualificationPeriodStatusCreditsBalance,
    statusSectors = this.data.tiers.periodicTierInfo.qualificationPeriodEligibleSectorsBalance,
    expiryDate = null,
)

/**
 * Extracts partner relationships from the included section of the API response.
 *
 * Maps partner data including loyalty programs and membership details.
 *
 * @return List of PartnerRelationship objects, empty if none found
 */
private fun AccountSummaryResponse.mapToPartnerRelationships(): List<PartnerRelationship> {
    // A missing included section or partner list both give an empty list.
    val partners = this.included?.partnerRelationships.orEmpty()
    return partners.mapNotNull {
        val validTo = it.endDate
        val validFrom = it.startDate
        // A partner whose status matches no PartnerStatus constant name (ignoring case) is left
        // out, so one unmatched partner does not fail the whole summary mapping.
        val partnerStatus = PartnerStatus.values().firstOrNull { s -> s.name.equals(it.status, ignoreCase = true) }
            ?: return@mapNotNull null
        val relationshipId = it.partnerRelationshipId
        val membershipId = it.partner.membershipId
        val program = it.partner.partnerProgram
        PartnerRelationship(
            endDate = validTo,
            startDate = validFrom,
            status = partnerStatus,
            partnerRelationshipId = relationshipId,
            membershipId = membershipId,
            partnerProgram = program,
        )
    }
}
