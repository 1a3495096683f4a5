/*
 * Shows transactions in a RecyclerView with alternating row colours, signed and grouped amounts,
 * and a formatted date. Callers pass new lists to submitList, and the AsyncListDiffer compares
 * them with DiffCallback before updating rows. onCreateViewHolder first reconfigures the shared
 * amountFormat, then inflates a row. onBindViewHolder reads from differ.currentList and drives the
 * holder's setters for background, total, credits, date and description. Every bind sets every
 * style and text, so recycled rows carry nothing over.
 */
package com.raltevo.android.vhbuildertools.transactionhistory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.appwiring.StyleRes
import com.raltevo.android.vhbuildertools.datetime.DateFormat
import java.time.format.DateTimeFormatter as DateFormatter
import com.mivazo.frequentflyer.common.model.Transaction
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/**
 * Adapter class to display list of Transactions
 */
class TransactionAdapter constructor(
    private val context: Context,
) : RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>() {

    /**
     * Holds the displayed list. Item count and binding both read differ.currentList, so rows
     * always reflect what the differ last applied.
     */
    private val differ: AsyncListDiffer<Transaction> =
        AsyncListDiffer(this, DiffCallback())
    /**
     * One instance is shared by every row, and configureFormat changes it in place.
     */
    private val amountFormat = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat

    /**
     * Updates the list of transactions to be displayed
     * by submitting to the ListDiffer
     */
    fun submitList(list: List<Transaction>) {
        differ.submitList(list)
    }

    /**
     * Adds a resource sign string to the digits. Because configureFormat empties negativePrefix,
     * -1500 formats as "1,500" behind the minus prefix string, while 1500 gets the plus prefix
     * string.
     */
    private fun formatAmount(amount: Int): String {
        // Zero would take the plus branch, but bindTransaction never passes zero here.
        val prefix = if (amount >= 0) {
            context.getString(StringIds.prefixPlus)
        } else {
            context.getString(StringIds.prefixMinus)
        }
        return prefix + amountFormat.format(amount)
    }

    /**
     * Runs on each onCreateViewHolder, before any bind can call formatAmount, and sets the same
     * values every time.
     */
    private fun configureFormat() {
        // Removes the built-in minus sign, so the resource prefix in formatAmount is the only sign
        // shown.
        amountFormat.negativePrefix = ""
        // Starts from the default-locale symbols and forces ',' for grouping, so 1234567 prints as
        // 1,234,567 whatever the locale's separator is.
        val symbols = DecimalFormatSymbols.getInstance()
        symbols.groupingSeparator = ','
        amountFormat.decimalFormatSymbols = symbols
    }

    private fun bindTransaction(holder: TransactionViewHolder, position: Int) {
        val currentList = differ.currentList
        val transaction = currentList[position]

        // Position 0 counts as even, so the rows alternate starting with the even colour.
        if (position % 2 == 0) {
            holder.setEvenBackground()
        } else {
            holder.setOddBackground()
        }

        // A non-zero total is bold, coloured and signed. Zero is shown as a plain "0" in the zero
        // colour with regular style. The style is set before the text colour, so the chosen colour
        // is the one left on the view.
        if (transaction.total != 0) {
            holder.setTotalBold()
            holder.setTotalText(
                context.getColor(AppColors.colorAmountNonZero),
                formatAmount(transaction.total)
            )
        } else {
            holder.setTotalRegular()
            holder.setTotalText(
                context.getColor(AppColors.colorAmountZero),
                transaction.total.toString()
            )
        }

        // Credits follow the same rule as the total but independently, so a row can show a bold
        // total next to a regular "0" credit.
        if (transaction.credits != 0) {
            holder.setCreditsBold()
            holder.setCreditsText(
                context.getColor(AppColors.colorAmountNonZero),
                formatAmount(transaction.credits)
            )
        } else {
            holder.setCreditsRegular()
            holder.setCreditsText(
                context.getColor(AppColors.colorAmountZero),
                transaction.credits.toString()
            )
        }

        // A new formatter is built from the DateFormat pattern on each bind.
        holder.setDate(transaction.activityDate.format(DateFormatter.ofPattern(DateFormat.ddDOTMMDOTyy.format)))
        holder.setDescription(transaction.description)
    }

    // Create the ViewHolder when the RecyclerView calls `onCreateViewHolder` method,
    // after setting up the amount format.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        configureFormat()
        // Inflate the view
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.transactionListItem, parent, false)
        return TransactionViewHolder(view, context)
    }

    // Return number of items in the list.
    override fun getItemCount(): Int = differ.currentList.size

    // Calls the binding method when RecyclerView calls `onBindViewHolder` method, passing a ViewHolder here
    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        bindTransaction(holder, position)
    }

    /**
     * Both checks compare hashCode values, so two transactions count as the same item, and as
     * unchanged, exactly when their hashes match.
     */
    private class DiffCallback : DiffUtil.ItemCallback<Transaction>() {
        override fun areItemsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }

    }

    /**
     * Finds its four text views once and exposes small setters, so the adapter decides the style,
     * colour and text for each row.
     */
    class TransactionViewHolder constructor(
        private val view: View,
        private val context: Context,
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The whole row view receives the alternating background.
         */
        private val rowContainer: View = itemView
        private val dateText: TextView = itemView.findViewById(ResourceIds.transactionDate)
        private val descriptionText: TextView = itemView.findViewById(ResourceIds.transactionDescription)
        private val totalText: TextView = itemView.findViewById(ResourceIds.transactionTotal)
        private val creditsText: TextView = itemView.findViewById(ResourceIds.transactionCredits)

        fun setCreditsBold() {
            creditsText.setTextAppearance(StyleRes.boldStyle)
        }

        fun setTotalBold() {
            totalText.setTextAppearance(StyleRes.boldStyle)
        }

        fun setCreditsText(color: Int, text: String) {
            creditsText.setTextColor(color)
            creditsText.text = text
        }

        fun setDate(date: String) {
            dateText.text = date
        }

        fun setDescription(text: String) {
            descriptionText.text = text
        }

        fun setTotalText(color: Int, text: String) {
            totalText.setTextColor(color)
            totalText.text = text
        }

        fun setOddBackground() {
            rowContainer.setBackgroundColor(context.getColor(AppColors.colorRowOdd))
        }

        fun setEvenBackground() {
            rowContainer.setBackgroundColor(context.getColor(AppColors.colorRowEven))
        }

        fun setCreditsRegular() {
            creditsText.setTextAppearance(StyleRes.regularStyle)
        }

        fun setTotalRegular() {
            totalText.setTextAppearance(StyleRes.regularStyle)
        }
    }
}
