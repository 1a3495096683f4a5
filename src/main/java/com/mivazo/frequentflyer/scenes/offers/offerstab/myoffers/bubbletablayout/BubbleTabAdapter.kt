/*
 * Supplies the tab rows for BubbleTabLayout. Each SubTab becomes one inflated row that shows its
 * title in the configured text appearance, and tapping a row moves the linked ViewPager to that
 * page with animation. A Builder collects the context, pager, text appearance and colour, and
 * build() hands the builder to the constructor, which copies only the values that were set. Each
 * holder also has a count badge and a badge background, which the layout changes directly rather
 * than through binding.
 */
package com.mivazo.frequentflyer.scenes.offers.offerstab.myoffers.bubbletablayout

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.raltevo.android.vhbuildertools.appwiring.StyleRes
import com.raltevo.android.vhbuildertools.datetime.animateScaleBounce
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.viewbinding.ConstraintTextBinding2
import com.raltevo.android.vhbuildertools.tabs.SubTab

class BubbleTabAdapter internal constructor(builder: Builder, private val items: List<SubTab>) :
    RecyclerView.Adapter<BubbleTabAdapter.TabViewHolder>() {

    companion object

    /**
     * Set to 3 by BubbleTabLayout.setupWithAdapter.
     */
    var mode = 0

    /**
     * Index of the highlighted tab, written by BubbleTabLayout when a tab is selected or a swipe
     * crosses the page threshold; each of those writes is followed by notifyDataSetChanged.
     */
    var selectedPosition = 0

    /**
     * BubbleTabLayout invalidates itself after moving the indicator only when this is above zero.
     */
    var count = 0

    /**
     * Read once from the builder at construction. When it is null, clicks do nothing and
     * BubbleTabLayout.setupWithAdapter throws.
     */
    val viewPager = builder.viewPager

    /**
     * Default style, replaced in init when the builder supplied one.
     */
    private var textAppearance = StyleRes.bubbleTabText

    private val inflater = LayoutInflater.from(builder.context)

    /**
     * Paint colour for the indicator that BubbleTabLayout draws; stays 0 unless the builder set
     * one.
     */
    var color = 0

    /**
     * Null builder values keep the defaults above, so withTextAppearance and withColor only take
     * effect when called before build().
     */
    init {
        if (builder.textAppearance != null) this.textAppearance = builder.textAppearance!!
        if (builder.color != null) this.color = builder.color!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        val tabItem = ConstraintTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return TabViewHolder(tabItem)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val tab = this.items[position]

        holder.tabTitle.text = tab.title
        // Reapplied on every bind because holders are recycled between positions.
        holder.tabTitle.setTextAppearance(this.textAppearance)
    }

    override fun getItemCount() = this.items.size

    inner class TabViewHolder(itemView: ConstraintTextBinding2) : RecyclerView.ViewHolder(itemView.root) {

        val tabTitle: TextView = itemView.titleText

        private val countContainer: RelativeLayout = itemView.contentLayout
        private val countText: TextView = itemView.subtitleText

        init {
            itemView.root.setOnClickListener { view -> this.handleClick(view) }
        }

        private fun handleClick(view: View) {
            // Clicks are ignored when bindingAdapterPosition is NO_POSITION. Otherwise that value is the page to
            // scroll to, with animation.
            if (this.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                this@BubbleTabAdapter.viewPager?.setCurrentItem(this.bindingAdapterPosition, true)
            }
        }

        /**
         * A null count hides the whole badge. Otherwise the bounce runs only when the shown text
         * differs: "3" changing to 4 bounces, but 4 changing to 4 does not. The text is set in
         * both cases.
         */
        fun setCount(count: Int?) {
            if (count != null) {
                countContainer.show()
                // animate count if they don't match
                if (countText.text.toString() != count.toString())
                    countText.animateScaleBounce(0.3f, 500L)
                countText.text = count.toString()
            } else
                countContainer.hide()
        }

        /**
         * BubbleTabLayout calls this after every indicator update, passing either the selected or
         * the unselected background.
         */
        fun setIndicatorDrawable(drawable: Drawable) {
            countContainer.background = drawable
        }
    }

    open class Builder(internal val context: Context) {

        var viewPager: ViewPager? = null
            internal set

        internal var textAppearance: Int? = null

        internal var color: Int? = null

        /**
         * Text appearance, colour and pager are copied from the builder at construction, so later
         * builder changes do not reach an adapter that is already built.
         */
        fun build(items: List<SubTab>) = BubbleTabAdapter(this, items)

        /**
         * Each with-method returns the same builder through apply, so calls can be chained before
         * build().
         */
        open fun withViewPager(viewPager: ViewPager): Builder = apply {
            this.viewPager = viewPager
        }

        open fun withTextAppearance(textAppearance: Int): Builder = apply {
            this.textAppearance = textAppearance
        }

        open fun withColor(color: Int): Builder = apply {
            this.color = color
        }
    }

}
