package com.mivazo.frequentflyer.ui.vffcomponentslibrary

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.mivazo.frequentflyer.R
import com.raltevo.android.vhbuildertools.membership.CardTier

/**
 * One page of the status credits pager: the credits earned out of those the tier needs, as text and
 * as a bar that fills when the page is shown, or a locked page when there is nothing to earn.
 */
class StatusCreditsProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val label = TextView(context)
    private val credits = TextView(context)
    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private var target = 0

    init {
        orientation = VERTICAL
        addView(label)
        addView(credits)
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setCredits(tier: CardTier?, numerator: Int, denominator: Int, isUpgrade: Boolean) {
        val tierName = tier?.displayName().orEmpty()
        label.text = context.getString(
            if (isUpgrade) R.string.status_credits_to_upgrade else R.string.status_credits_to_maintain,
            tierName
        )
        credits.text = context.getString(R.string.status_credits_progress, numerator, denominator)
        bar.max = denominator.coerceAtLeast(1)
        target = numerator.coerceIn(0, bar.max)
        bar.progress = target
    }

    fun showLockedState() {
        label.text = context.getString(R.string.status_credits_locked)
        credits.text = ""
        target = 0
        bar.progress = 0
    }

    /** Fills the bar from empty up to the credits earned. */
    fun startAnimation() {
        ObjectAnimator.ofInt(bar, "progress", 0, target).setDuration(600L).start()
    }
}
