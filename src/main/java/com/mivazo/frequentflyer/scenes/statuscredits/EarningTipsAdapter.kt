/*
 * Lays out earning tips as fixed-width cards in a RecyclerView. The tip list lives in an
 * AsyncListDiffer fed by submitTips, while the current CreditsStatus is kept separately. Binding
 * combines both into each card's description, its action click and a progress bar update delegated
 * to PlaneProgressDelegate. setStatus rebinds every item because each card's text depends on the
 * status. Card width is computed once, at construction, from the system display width.
 */
package com.mivazo.frequentflyer.scenes.statuscredits

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.formatLocalDateTime
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.viewbinding.EarningTipBinding
import com.mivazo.frequentflyer.common.model.EarningTip
import com.mivazo.frequentflyer.ui.vffcomponentslibrary.EarningTipView

internal class EarningTipsAdapter(private val resources: ResourceProvider, private val sidePadding: Float, private val spacing: Float, private var status: CreditsStatus?, private val clickListener: TipClickListener, private val planeProgressBarDelegate: PlaneProgressDelegate) : RecyclerView.Adapter<EarningTipsAdapter.TipViewHolder>() {
    private var itemWidth = 0

    interface PlaneProgressDelegate {
        fun updateProgressBar(binding: EarningTipBinding, position: Int, status: CreditsStatus?)
    }

    /**
     * Both callbacks compare tips by hashCode. A tip whose hash is unchanged is treated as the
     * same item with the same contents, so the differ does not rebind it.
     */
    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<EarningTip>() {
        override fun areItemsTheSame(oldItem: EarningTip, newItem: EarningTip) = areTipsEqual(oldItem, newItem)
        override fun areContentsTheSame(oldItem: EarningTip, newItem: EarningTip) = areTipContentsEqual(oldItem, newItem)

        fun areTipsEqual(oldItem: EarningTip, newItem: EarningTip): Boolean {
            return oldItem.hashCode() == (newItem.hashCode())
        }

        fun areTipContentsEqual(oldItem: EarningTip, newItem: EarningTip): Boolean {
            return (oldItem.hashCode() == newItem.hashCode())
        }
    })

    inner class TipViewHolder(val binding: EarningTipBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(content: EarningTip, position: Int) {
            // Only UpgradeOrMaintain supplies data. With any other status or null, the count is 0,
            // isUpgrade is false and the date shows as a dash.
            val status = status as? CreditsStatus.UpgradeOrMaintain
            // Example: sectorsDenominator 4 and sectorsNumerator 1 give 3. That value is inserted
            // as text and also makes the second argument to getDescriptionId true.
            val creditsNeeded = status?.let { it.sectorsDenominator - it.sectorsNumerator } ?: 0
            val isUpgrade = status?.isUpgrade ?: false
            val date = status?.qualPeriodEnd?.formatLocalDateTime(DateFormat.ddMMyy_SLASH) ?: "-"

            binding.root.bind(
                title = resources.getString(content.titleId),
                description = resources.getString(content.getDescriptionId(isUpgrade, creditsNeeded > 0), "$creditsNeeded", date),
                ctaTitle = resources.getString(content.actionTitleId),
                colorId = content.colorId,
            )
            // The listener passes isUpgrade as showAction, together with the position captured at
            // bind time.
            binding.root.setActionListener { view -> onActionClick(isUpgrade, position, view) }
            planeProgressBarDelegate.updateProgressBar(binding, position, status)
        }

        private fun onActionClick(showAction: Boolean, position: Int, view: View) {
            clickListener.onTipClicked(showAction, position)
        }
    }

    interface TipClickListener {
        fun onTipClicked(showAction: Boolean, position: Int)
    }

    init {
        computeItemWidth()
    }

    private fun currentTips() = differ.currentList

    // Tip cards take 85% of the screen width minus the side padding and spacing
    private fun computeItemWidth() {
        val widthPixels = Resources.getSystem().displayMetrics.widthPixels
        // Example: widthPixels 1080, sidePadding 16 and spacing 8 give 918 - 64 - 16 = 838 pixels.
        // Each term is truncated to an int separately.
        itemWidth = (widthPixels * 0.85).toInt() + (-4f * sidePadding).toInt() + (-spacing * 2).toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipViewHolder {
        val binding = EarningTipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TipViewHolder(binding)
    }

    fun setStatus(status: CreditsStatus?) {
        // Any status other than UpgradeOrMaintain is stored as null.
        this.status = status as? CreditsStatus.UpgradeOrMaintain
        notifyDataSetChanged()
    }

    fun submitTips(tips: List<EarningTip>) {
        // The diff runs in the background. getItemCount and binding read differ.currentList, which
        // changes only once the result is applied.
        differ.submitList(tips)
    }

    override fun getItemCount(): Int {
        return currentTips().size
    }

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        holder.bind(
            content = currentTips()[position],
            position = position,
        )
        // This is applied on every bind, so each card, including a recycled one, gets itemWidth.
        holder.binding.root.layoutParams.width = itemWidth
    }
}
