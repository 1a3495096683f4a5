/*
 * Describes one points or credits transaction for display and turns its raw values into text and a
 * colour. A per-instance DecimalFormat is set up once in init, with no negative sign and comma
 * grouping. getDeltaText then puts a sign string taken from resources in front of the formatted
 * number. getDeltaTitle picks a title by reward type, and deltaColor and formattedDate derive from
 * the delta's sign and the date. Equality and hashing cover the four constructor values, not the
 * formatter.
 */
package com.raltevo.android.vhbuildertools.dashboard3

import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.formatLocalDateTime
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.time.DateProvider
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

class DashboardTransaction(
        val description: String,
        val date: DateProvider,
        val delta: Int,
        val deltaTitleType: RewardType
    ) {
        /**
         * Built from the default locale's number format, so decimal rules follow the device locale
         * except for the symbols replaced in configureFormatter.
         */
        private val amountFormat: DecimalFormat = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat

        init {
            configureFormatter()
        }

        private fun configureFormatter() {
            // The sign comes from the prefix string chosen in getDeltaText
            amountFormat.negativePrefix = ""
            // Keeps the default locale's symbols but overrides the grouping separator, so
            // thousands are always split by commas: 12345 formats as 12,345.
            val formatSymbols = DecimalFormatSymbols.getInstance().apply { groupingSeparator = ',' }
            amountFormat.decimalFormatSymbols = formatSymbols
        }

        /**
         * Zero counts as positive. With delta -1500 the negative prefix string is chosen, and the
         * formatter, whose negative prefix is empty, adds 1,500 with no minus sign.
         */
        fun getDeltaText(resources: ResourceProvider): String = (if (delta >= 0) resources.getString2(
                StringIds.positiveDeltaPrefix
            )
            else resources.getString2(StringIds.negativeDeltaPrefix)) + amountFormat.format(delta)
        fun getDeltaTitle(resources: ResourceProvider): String {
            return when (deltaTitleType) {
                RewardType.CREDITS -> resources.getString2(StringIds.creditsDeltaTitle)
                RewardType.POINTS -> resources.getString2(StringIds.pointsDeltaTitle)
            }
        }
        /**
         * Zero takes the positive colour, matching the prefix choice in getDeltaText.
         */
        val deltaColor: Int get() = if (delta >= 0) AppColors.positiveDelta else AppColors.negativeDelta
        /**
         * Recomputed on every read; the day-month-year text is uppercased in the default locale,
         * so month abbreviations appear in capitals.
         */
        val formattedDate: String
            get() = date.formatLocalDateTime(DateFormat.dd_MMM_yyyy).uppercase(
                Locale.getDefault()
            )

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DashboardTransaction) return false
            if (description != other.description) return false
            if (date != other.date) return false
            if (delta != other.delta) return false
            if (deltaTitleType != other.deltaTitleType) return false
            return true
        }

        override fun hashCode(): Int {
            var result = description.hashCode()
            result = 31 * result + date.hashCode()
            result = 31 * result + delta.hashCode()
            result = 31 * result + deltaTitleType.hashCode()
            return result
        }

        override fun toString(): String {
            return "DashboardTransaction(description=$description, date=$date, delta=$delta, deltaTitleType=$deltaTitleType)"
        }


    }
