/*
 * Shows a horizontal strip of bubble tabs that follows a ViewPager. setupWithAdapter must run
 * first, because it sets the lateinit adapter, attaches the pager listener and selects the pager's
 * current page. As the pager scrolls, the listener calls updateIndicator, which scrolls the list
 * to keep the current tab centred while it slides toward the next one. It also records how far the
 * drawn indicator should shift and widen, and moves the highlight once a swipe nearly completes.
 * IndicatorDecoration then paints a rounded rectangle behind the tab at currentPosition using
 * those offsets and the adapter's colour, SpaceItemDecoration spaces the tabs, and when the
 * current tab has no laid-out view, needsRealign makes the next draw retry the selection.
 */
package com.mivazo.frequentflyer.scenes.offers.offerstab.myoffers.bubbletablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds

class BubbleTabLayout : RecyclerView {

    companion object

    private lateinit var bubbleTabAdapter: BubbleTabAdapter

    private val linearLayoutManager = LinearLayoutManager(context)

    private val indicatorPaint = Paint()

    private var viewPager: ViewPager? = null

    /**
     * Fraction of a page a swipe must cover before the next tab is highlighted; setupWithAdapter
     * sets it to 1.
     */
    private var pageStep = 0f


    /**
     * Tab the indicator is drawn under; it is updated only when that tab has a laid-out view.
     */
    private var currentPosition = 0

    /**
     * Pixels added to each side of the indicator: a value of 10 widens it by 20 in total. It is
     * zero when no next tab is on screen.
     */
    private var offsetCorrection = 0

    /**
     * Pixels by which the indicator is shifted right from the current tab while swiping.
     */
    private var indicatorOffset = 0

    /**
     * Offset from the previous scroll callback, so updateTabSelection can tell the swipe direction
     * from the difference.
     */
    private var lastPositionOffset = 0f

    /**
     * Set when the current tab's view was missing; onDraw then calls selectTab once more.
     */
    private var needsRealign = false

    private var pageOffset = 0f

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.setupTabs()
    }

    constructor(context: Context, attrs: AttributeSet, defStyles: Int) : super(context, attrs, defStyles) {
        this.setupTabs()
    }

    private fun findTabViewHolder(position: Int): BubbleTabAdapter.TabViewHolder? {
        return this.findViewHolderForAdapterPosition(position) as? BubbleTabAdapter.TabViewHolder
    }

    private fun setupTabs() {
        this.linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        this.setLayoutManager(this.linearLayoutManager)
        this.addItemDecoration(this.IndicatorDecoration())
        this.addItemDecoration(SpaceItemDecoration(
                this.resources.getDimension(CardTextStyleIds.bubbleTabSpacing).toInt(),
                this.resources.getDimension(CardTextStyleIds.bubbleTabEdgeSpacing).toInt()
        ))

        this.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER)
    }

    /**
     * Snaps the indicator to the tab with no swipe offset and rebinds every row so the new
     * selectedPosition shows.
     */
    private fun selectTab(position: Int) {
        this.updateIndicator(position, 0f, false)
        this.bubbleTabAdapter.selectedPosition = position
        this.bubbleTabAdapter.notifyDataSetChanged()
    }

    /**
     * Worked example with a list 1000 px wide, spacing 8 and offset 0.5. A 160 px tab counts as
     * 176, so mainInitialLeft is 412. A 200 px next tab counts as 216, giving secondaryInitialLeft
     * 392. correctedLeft is (588 - 392) * 0.5 = 98, which gives scrollX 314, indicatorOffset 98
     * and offsetCorrection 10. At offset 1, scrollX reaches 216, which places the next tab's left
     * at 216 + 176 = 392, its own centred position.
     */
    private fun updateIndicator(position: Int, positionOffset: Float, fitIndicator: Boolean) {
        val mainView = linearLayoutManager.findViewByPosition(position)
        val secondaryView = linearLayoutManager.findViewByPosition(position + 1)

        val scrollX: Int
        if (mainView != null) {
            // keep the current tab centred and move towards the next one while swiping
            val recyclerViewWidth = this.width
            val mainTabWidth = mainView.width + this.resources.getDimension(CardTextStyleIds.bubbleTabSpacing).toInt() * 2
            val mainInitialLeft = (recyclerViewWidth / 2f) - (mainTabWidth / 2f)

            if (secondaryView != null) {
                val secondaryTabWidth = secondaryView.width + this.resources.getDimension(CardTextStyleIds.bubbleTabSpacing).toInt() * 2
                val secondaryInitialLeft = (recyclerViewWidth / 2f) - (secondaryTabWidth / 2f)
                val correctedMainInitialLeft = mainInitialLeft + mainTabWidth

                val correctedLeft = (correctedMainInitialLeft - secondaryInitialLeft) * positionOffset

                scrollX = (mainInitialLeft - correctedLeft).toInt()
                this.indicatorOffset = correctedLeft.toInt()
                this.offsetCorrection = ((mainInitialLeft - secondaryInitialLeft) * positionOffset).toInt()
            } else {
                scrollX = mainInitialLeft.toInt()

                this.indicatorOffset = 0
                this.offsetCorrection = 0
            }

            if (fitIndicator) {
                this.indicatorOffset = 0
                this.offsetCorrection = 0
            }

            // Selection only advances while the pager stays on the same page; dx is the change in
            // offset since the last callback.
            if (this.currentPosition == position) {
                this.updateTabSelection(position, positionOffset - this.lastPositionOffset, positionOffset)
            }

            this.currentPosition = position
        } else {
            // The tab is not laid out, so the list still scrolls to it with no offset, and the
            // draw pass retries through needsRealign.
            this.needsRealign = true
            scrollX = 0
        }

        // Halts any scroll in progress so it cannot carry the list away from the position just
        // computed.
        this.stopScroll()
        this.linearLayoutManager.scrollToPositionWithOffset(position, scrollX)

        if (bubbleTabAdapter.count > 0) {
            this.invalidate()
        }

        this.lastPositionOffset = positionOffset

        // findTabViewHolder returns null for tabs without an attached view, so only on-screen tabs
        // get a new badge background here.
        for (i in 0 until linearLayoutManager.itemCount) {
            if (i == position) {
                findTabViewHolder(i)?.setIndicatorDrawable(resources.getDrawable(DrawableIds.bubbleTabCountSelectedBackground))
            } else {
                findTabViewHolder(i)?.setIndicatorDrawable(resources.getDrawable(DrawableIds.bubbleTabCountBackground))
            }
        }

    }

    /**
     * With pageStep 1, the forward threshold is an offset of 0.999 and the backward one is 0.001.
     * Swiping forward from page 2 highlights tab 3 at offset 0.9995, and swiping back highlights
     * tab 2 at 0.0005. Anything in between returns -1 and leaves the selection alone, and the
     * adapter is rebound only when the chosen tab actually changes.
     */
    private fun updateTabSelection(position: Int, dx: Float, positionOffset: Float) {
        // highlight the neighbouring tab once the swipe passes the page step threshold
        val selectedPosition = when {
            dx > 0f && positionOffset >= this.pageStep - 0.001f -> position + 1
            dx < 0f && positionOffset <= 1f - this.pageStep + 0.001f -> position
            else -> -1
        }

        if (selectedPosition >= 0) {
            if (selectedPosition != this.bubbleTabAdapter.selectedPosition) {
                this.bubbleTabAdapter.selectedPosition = selectedPosition
                this.bubbleTabAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns null and changes nothing when the tab has no view on screen, because the count is
     * written only to the holder.
     */
    fun setTabCount(position: Int, count: Int): Unit? {
        return this.findTabViewHolder(position)?.setCount(count)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Must be called before any page event or draw, because bubbleTabAdapter is lateinit. Throws
     * when the adapter's pager is missing or has no PagerAdapter. Each call adds another page
     * listener.
     */
    fun setupWithAdapter(bubbleTab: BubbleTabAdapter) {
        bubbleTabAdapter = bubbleTab
        this.viewPager = bubbleTabAdapter.viewPager

        if (this.viewPager?.adapter == null)
            throw IllegalArgumentException("ViewPager does not have a PagerAdapter set")

        // A page count of 1 makes pageStep 1, so the highlight moves only at the very end of a
        // swipe.
        val pageCount = 1
        this.pageStep = 1f / pageCount

        this.viewPager?.addOnPageChangeListener(PageChangeListener(this))

        this.bubbleTabAdapter.mode = 3
        this.setAdapter(bubbleTab)

        selectTab(viewPager?.currentItem ?: 0)
    }
    private inner class PageChangeListener(private val layout: BubbleTabLayout) : ViewPager.OnPageChangeListener {

        private var scrollState = 0

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            layout.updateIndicator(position, positionOffset, false)
            this@BubbleTabLayout.pageOffset = positionOffset
        }

        /**
         * Acts only while scrollState is idle (0) and the page differs from the one drawn, so
         * during drags and settling, onPageScrolled alone moves the indicator and selection.
         */
        override fun onPageSelected(position: Int) {
            if (scrollState == 0 && layout.currentPosition != position) {
                layout.selectTab(position)
            }
        }

        /**
         * scrollState keeps the last state passed to onPageScrollStateChanged and gates onPageSelected.
         */
        override fun onPageScrollStateChanged(state: Int) {
            this.scrollState = state
        }

    }
    /**
     * For 3 tabs with spacing 8 and edge 16, tab 0 gets 16 left and 8 right, tab 1 gets 8 on both
     * sides, and tab 2 gets 8 left and 16 right. A single tab matches the first branch, so its
     * right side gets spacing rather than edgeSpacing.
     */
    class SpaceItemDecoration(private val spacing: Int, private val edgeSpacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.left = edgeSpacing
                outRect.right = spacing
            } else if (position == (parent.adapter?.getItemCount() ?: 0) - 1) {
                outRect.left = spacing
                outRect.right = edgeSpacing
            } else {
                outRect.right = spacing
                outRect.left = spacing
            }
        }
    }

    inner class IndicatorDecoration : RecyclerView.ItemDecoration() {

        private fun drawIndicator(canvas: Canvas, left: Int, right: Int, top: Int, bottom: Int) {
            val rect = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
            // The corner radius is bottom plus half of top in integer division: top 10 and bottom
            // 50 give 55.
            val distance = (bottom + top / 2).toFloat()
            canvas.drawRoundRect(rect, distance, distance, indicatorPaint)
        }

        /**
         * ItemDecoration.onDraw runs before the item views are drawn, so the indicator appears
         * behind the tabs. When currentPosition has no view, nothing is drawn, and the pager's
         * current page is reselected only when needsRealign was set.
         */
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val view = linearLayoutManager.findViewByPosition(currentPosition)
            if (view == null) {
                if (needsRealign) {
                    needsRealign = false
                    selectTab(viewPager?.currentItem ?: 0)
                }
                return
            }
            needsRealign = false
            // offsetCorrection widens both sides equally and indicatorOffset shifts the whole
            // rectangle: a view spanning 100..276 with offsets 98 and 10 draws from 188 to 384.
            val left = view.left + indicatorOffset - offsetCorrection
            val right = view.right + indicatorOffset + offsetCorrection
            val top = view.top
            val bottom = view.bottom
            indicatorPaint.color = bubbleTabAdapter.color

            drawIndicator(canvas, left, right, top, bottom)
        }
    }

}
