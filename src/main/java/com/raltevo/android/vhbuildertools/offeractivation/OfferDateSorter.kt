package com.raltevo.android.vhbuildertools.offeractivation

import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.parseDate
import com.mivazo.frequentflyer.common.model.Offer
import java.util.Date

/**
 * Sort Criteria
 * List will be split into two lists at runtime. First list will be offers that have the activationEndDate field specified AND this date is later than the pivot date.
 * The second list will be the remaining offers.
 * The first list will be sorted closest to latest based on activationEndDate, the second list will be sorted closest to latest based on promotionEndDate.
 * The two lists will be concatenated together, activationEndDate sorted list first followed by the promotionEndDate sorted list.
 */
object OfferDateSorter {

    /** The sorter itself, for callers that reach it through instance. */
    val instance: OfferDateSorter get() = this

    /**
     * Selects which end-date field compareByDateType parses and compares.
     */
    enum class DateType {
        ActivationEndDate,
        PromotionEndDate
    }

    /**
     * Dates are parsed again on every comparison, so sorting n offers parses about 2·n·log n
     * strings.
     */
    private fun compareByDateType(dateTypeComparator: DateType, a: Offer, b: Offer): Int {
        val dateA = when (dateTypeComparator) {
            DateType.ActivationEndDate -> a.activationEndDate?.let {
                parseDate(
                    it,
                    DateFormat.yyyy_MM_dd
                )
            }

            DateType.PromotionEndDate -> a.promotionEndDate?.let {
                parseDate(
                    it,
                    DateFormat.yyyy_MM_dd
                )
            }
        }

        val dateB = when (dateTypeComparator) {
            DateType.ActivationEndDate -> b.activationEndDate?.let {
                parseDate(
                    it,
                    DateFormat.yyyy_MM_dd
                )
            }

            DateType.PromotionEndDate -> b.promotionEndDate?.let {
                parseDate(
                    it,
                    DateFormat.yyyy_MM_dd
                )
            }
        }

        // A missing date counts as later than any present date, so offers lacking the chosen field
        // sort to the end. Two missing dates compare equal.
        return when {
            dateA == null && dateB == null -> 0 // equal
            dateA == null -> 1 // first after second
            dateB == null -> -1 // first before second
            dateA.before(dateB) -> -1 // first before second
            dateA.after(dateB) -> 1 // first after second
            else -> 0 // equal
        }
    }

    /**
     * Orders offers by the given end date, earliest first; offers without that date go last.
     */
    fun comparatorFor(dateTypeComparator: DateType): Comparator<Offer> {
        // sortedWith is stable, so offers with equal or missing dates keep their input order.
        return Comparator { a, b ->
            compareByDateType(dateTypeComparator, a, b)
        }
    }

    /**
     * Sort Criteria
     * List will be split into two lists at runtime. First list will be offers that have the activationEndDate field specified AND this date is later than the pivot date.
     * The second list will be the remaining offers.
     * The first list will be sorted closest to latest based on activationEndDate, the second list will be sorted closest to latest based on promotionEndDate.
     * The two lists will be concatenated together, activationEndDate sorted list first followed by the promotionEndDate sorted list.
     */
    fun sortOffers(offers: List<Offer>, pivotData: Date): List<Offer> {
        // An empty input gives two empty lists and an empty result. The input list is never
        // modified.
        val firstList = mutableListOf<Offer>()
        val secondList = mutableListOf<Offer>()

        // Split offers based on the condition
        offers.forEach { offer ->
            // offers without an activationEndDate, or whose activationEndDate is not after pivotData,
            // go to the promotionEndDate list
            // Note: activationEndDate = yyyy-MM-dd
            val activationEndDateText = offer.activationEndDate
            // The test is strictly after, so an activationEndDate equal to pivotData puts the
            // offer in the second list. For example, with pivotData 2 Mar, an activationEndDate of
            // 1 Mar also goes to the second list.
            val offerInActivationEndDateList =
                if (activationEndDateText != null) {
                    // format activationEndDate yyyy-mm-dd into type Date
                    val activationEndDate: Date? =
                        parseDate(activationEndDateText, DateFormat.yyyy_MM_dd)
                    // if activationEndDate after pivotData, this means offer should be in activationEndDate list
                    activationEndDate?.after(pivotData) ?: false
                } else
                    false

            if (offerInActivationEndDateList) {
                firstList.add(offer)
            } else if (!offerInActivationEndDateList) {
                // no activation end date, or not after pivotData
                secondList.add(offer)
            }
        }

        // sort ascending by activation end date
        val sortedFirstList = firstList.sortedWith(comparatorFor(DateType.ActivationEndDate))

        // sort ascending by promotion end date
        val sortedSecondList = secondList.sortedWith(comparatorFor(DateType.PromotionEndDate))

        // Concatenate the two lists
        return ArrayList<Offer>().apply {
            // Order matters: every offer in the first list comes before every offer in the second,
            // whatever their promotionEndDate.
            addAll(sortedFirstList)
            addAll(sortedSecondList)
        }
    }
}
