package com.mivazo.frequentflyer.data.ipass.model

import android.os.Parcel
import android.os.Parcelable
import com.raltevo.android.vhbuildertools.account.AccountStatus
import com.raltevo.android.vhbuildertools.membership.PersonName
import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.cl.StatusChangeType
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName

/**
 * Contains the summarised data for a particular Membership
 */
data class AccountSummary(

    /**
     * The Membership Id
     */
    @SerializedName("membershipId")
    val membershipId: String,

    /**
     * The Member's last name
     */
    @SerializedName("lastName")
    val lastName: String,

    /**
     * The Member's first name
     */
    @SerializedName("firstName")
    val firstName: String,

    /**
     * The Member's title
     */
    @SerializedName("title")
    val title: String,

    /**
     * The Member's initials
     */
    @SerializedName("initials")
    val initials: String?,

    /**
     * The Member's email address
     */
    @SerializedName("emailAddress")
    val emailAddress: String?,

    /**
     * The Member's date of birth
     */
    @SerializedName("dateOfBirth")
    val dateOfBirth: String?,

    /**
     * The tier of this card, e.g. RED or SILVER
     */
    @SerializedName("tier")
    val tier: CardTier?,

    /**
     * The type of this card
     */
    @SerializedName("tierType")
    val tierType: PersonName?,

    /**
     * The Membership's status code
     */
    @SerializedName("accountStatusCode")
    val accountStatusCode: AccountStatus?,

    /**
     * The current number of points available for the Membership
     */
    @SerializedName("points")
    val points: Int,

    /**
     * The date the Member's points expire
     */
    @SerializedName("pointsExpireDate")
    val pointsExpireDate: LocalDateTime?,

    /**
     * The status credit for the Membership
     */
    @SerializedName("statusCredit")
    val statusCredit: Int,

    /**
     * The status sectors for the Membership
     */
    @SerializedName("statusSectors")
    val statusSectors: Int,

    /**
     * The benefit period for the membership
     */
    @SerializedName("benefitPeriod")
    val benefitPeriod: BenefitPeriod,

    /**
     * Whether membership is under review
     */
    @SerializedName("underReview")
    val underReview: Boolean,

    /**
     * Whether membership is nearing expiry
     */
    @SerializedName("nearingExpiryDate")
    val nearingExpiryDate: Boolean,

    /**
     * Validity period
     */
    @SerializedName("validityPeriod")
    val validityPeriod: Int,

    /**
     * Date the membership was last updated
     */
    @SerializedName("updateDate")
    val updateDate: LocalDateTime?,

    /**
     * The qualification period end date
     */
    @SerializedName("qualPeriodEnd")
    val qualPeriodEnd: LocalDateTime?,

    /**
     * Details of the upgrade tier
     */
    @SerializedName("upgrade")
    val upgrade: NextTier?,

    /**
     * Details of the downgrade tier
     */
    @SerializedName("downgrade")
    val downgrade: NextTier?,

    /**
     * The date the member joined the membership scheme
     */
    @SerializedName("joinDate")
    val joinDate: String?,

    /**
     * The previous tier information
     */
    @SerializedName("previousTier")
    val previousTier: CardTier?,

    /**
     * The date the current validity period started
     */
    @SerializedName("validityStartDate")
    val validityStartDate: LocalDateTime?,

    /**
     * The list of partner relationships for this Membership
     */
    @SerializedName("partnerRelationships")
    val partnerRelationships: List<PartnerRelationship>
) : Parcelable {

    /**
     * Calculate a potential upgrade or downgrade to the member's qualification level
     *
     * @return a list of [StatusChangeType] values, derived from [upgrade] and [downgrade]
     */
    fun getStatusChanges(): List<StatusChangeType> =
        listOfNotNull(
            downgrade?.let {
                // A downgrade becomes GRACE while under review, otherwise MAINTAIN. It is listed
                // before any UPGRADE, and the list is empty when neither tier is present.
                when {
                    underReview -> StatusChangeType.GRACE
                    else -> StatusChangeType.MAINTAIN
                }
            },
            upgrade?.run { StatusChangeType.UPGRADE }
        )

    /**
     * Status credits count towards the next tier; the invitation-only VIP tier has none to show.
     */
    val showStatusCredits: Boolean
        get() = tier != CardTier.VIP

    /**
     * Does this AccountSummary refer to a member eligible for upgrade status?
     *
     * @return true if eligible
     */
    fun isUpgradeEligible() =
        when (tier) {
            // RED is eligible whatever its tierType. For the other listed tiers a null tierType
            // means not eligible, as does a null or unlisted tier.
            CardTier.RED -> true
            CardTier.SILVER, CardTier.GOLD -> tierType?.let { it != PersonName.X } ?: false
            // PLATINUM excludes four tier types, where SILVER and GOLD exclude only X.
            CardTier.PLATINUM -> tierType?.let { it !in setOf(PersonName.G, PersonName.E, PersonName.X, PersonName.M) } ?: false
            else -> false
        }

    override fun describeContents(): Int =
        0

    // Write order must match AccountSummaryCreator.createFromParcel field for field, since a
    // Parcel carries no names or types to realign on.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(membershipId)
            writeString(lastName)
            writeString(firstName)
            writeString(title)
            writeString(initials)
            writeString(emailAddress)
            writeString(dateOfBirth)
            // Nullable values get a 0/1 presence flag before the value. Enums are stored by name
            // and restored with valueOf, which throws on an unknown name.
            if (tier == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(tier.name)
            }
            if (tierType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(tierType.name)
            }
            if (accountStatusCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(accountStatusCode.name)
            }
            writeInt(points)
            // writeSerializable accepts null, so date fields need no presence flag, and the reader
            // casts back with as LocalDateTime?.
            writeSerializable(pointsExpireDate)
            writeInt(statusCredit)
            writeInt(statusSectors)
            // benefitPeriod is non-null and written inline with no flag. The reader calls
            // BenefitPeriod.CREATOR directly at this point.
            benefitPeriod.writeToParcel(parcel, flags)
            // Booleans travel as 1 or 0 and are read back as != 0.
            writeInt(if (underReview) 1 else 0)
            writeInt(if (nearingExpiryDate) 1 else 0)
            writeInt(validityPeriod)
            writeSerializable(updateDate)
            writeSerializable(qualPeriodEnd)
            if (upgrade == null) {
                writeInt(0)
            } else {
                writeInt(1)
                upgrade.writeToParcel(parcel, flags)
            }
            if (downgrade == null) {
                writeInt(0)
            } else {
                writeInt(1)
                downgrade.writeToParcel(parcel, flags)
            }
            writeString(joinDate)
            if (previousTier == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(previousTier.name)
            }
            writeSerializable(validityStartDate)
            // The size comes first so the reader knows how many entries follow. An empty list
            // writes only 0.
            writeInt(partnerRelationships.size)
            partnerRelationships.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    // Android finds CREATOR as a static field by reflection, hence @JvmField. The unused warning
    // is suppressed because nothing references it directly.
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AccountSummary> = AccountSummaryCreator()
    }

    /**
     * The Creator class used to unmarshal an [AccountSummary] object from a Parcel
     */
    class AccountSummaryCreator : Parcelable.Creator<AccountSummary> {
        /**
         * Reads mirror writeToParcel step for step. The !! on the first four strings holds because
         * non-null values were always written there.
         */
        override fun createFromParcel(parcel: Parcel): AccountSummary =
            AccountSummary(
                membershipId = parcel.readString()!!,
                lastName = parcel.readString()!!,
                firstName = parcel.readString()!!,
                title = parcel.readString()!!,
                initials = parcel.readString(),
                emailAddress = parcel.readString(),
                dateOfBirth = parcel.readString(),
                tier = if (parcel.readInt() == 0) null else CardTier.valueOf(parcel.readString()!!),
                tierType = if (parcel.readInt() == 0) null else PersonName.valueOf(parcel.readString()!!),
                accountStatusCode = if (parcel.readInt() == 0) null else AccountStatus.valueOf(parcel.readString()!!),
                points = parcel.readInt(),
                pointsExpireDate = parcel.readSerializable() as LocalDateTime?,
                statusCredit = parcel.readInt(),
                statusSectors = parcel.readInt(),
                benefitPeriod = BenefitPeriod.CREATOR.createFromParcel(parcel),
                underReview = parcel.readInt() != 0,
                nearingExpiryDate = parcel.readInt() != 0,
                validityPeriod = parcel.readInt(),
                updateDate = parcel.readSerializable() as LocalDateTime?,
                qualPeriodEnd = parcel.readSerializable() as LocalDateTime?,
                upgrade = if (parcel.readInt() == 0) null else NextTier.CREATOR.createFromParcel(parcel),
                downgrade = if (parcel.readInt() == 0) null else NextTier.CREATOR.createFromParcel(parcel),
                joinDate = parcel.readString(),
                previousTier = if (parcel.readInt() == 0) null else CardTier.valueOf(parcel.readString()!!),
                validityStartDate = parcel.readSerializable() as LocalDateTime?,
                partnerRelationships =
                List(parcel.readInt()) { PartnerRelationship.CREATOR.createFromParcel(parcel) }
            )

        override fun newArray(size: Int): Array<AccountSummary?> =
            arrayOfNulls(size)
    }
}
