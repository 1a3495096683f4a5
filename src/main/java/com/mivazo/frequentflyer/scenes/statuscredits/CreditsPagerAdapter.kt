/*
 * Shows one StatusCreditsProgressView per CreditsStatus as ViewPager pages. All views are built up
 * front in init, in the same order as content, so the same index points to the same page in both
 * lists. instantiateItem only attaches a prebuilt view, and destroyItem detaches it. updateContent
 * empties both lists together, so their sizes stay equal.
 */
package com.mivazo.frequentflyer.scenes.statuscredits

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.mivazo.frequentflyer.ui.vffcomponentslibrary.StatusCreditsProgressView

internal class CreditsPagerAdapter(private val context: Context, private var content: List<CreditsStatus>) : PagerAdapter() {
    private val views = mutableListOf<StatusCreditsProgressView>()

    init {
        content.forEach { contentItem ->
            val view = StatusCreditsProgressView(context)
            // UpgradeOrMaintain pages get their tier, credits numerator and denominator, and
            // upgrade flag. NoneStatus pages are drawn in the locked state.
            if (contentItem is CreditsStatus.UpgradeOrMaintain) {
                view.setCredits(
                    contentItem.tier,
                    contentItem.creditsNumerator,
                    contentItem.creditsDenominator,
                    contentItem.isUpgrade,
                )
            } else if (contentItem is CreditsStatus.NoneStatus) {
                view.showLockedState()
            }
            views.add(view)
        }
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int = content.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view === `object`
    }

    fun getItem(i: Int): CreditsStatus? {
        return content.getOrNull(i)
    }

    fun getView(i: Int): StatusCreditsProgressView? {
        return views.getOrNull(i)
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): StatusCreditsProgressView {
        val view = views[position]
        // This runs each time page 0 is attached. On a 1080-pixel-wide screen it sets translationX
        // to -10.8.
        if (position == 0) {
            // Shift the first page left by 1% of the screen width
            views.getOrNull(0)?.translationX = -(Resources.getSystem().displayMetrics.widthPixels * 0.01).toFloat()
        }
        collection.addView(view)
        return view
    }

    fun updateContent() {
        content = emptyList()
        views.clear()
    }
}
