/*
 * Inflates its layout into itself, keeps references to a tier icon, a label and an accessory icon,
 * and shows a card drawable chosen by membership tier. Construction reads the XML attributes once.
 * A tierLevel integer is matched to a MembershipTier by level; without it, an extrasVisible flag
 * may reveal the label and accessory icon. applyTier always runs last. Later, setTierLevel
 * converts a CardTier to a MembershipTier and goes through the same applyTier, which records the
 * tier and swaps the drawable.
 */
package com.mivazo.frequentflyer.ui.vffcomponentslibrary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.appwiring.StyleableIds
import com.raltevo.android.vhbuildertools.bottomsheet.MembershipTier
import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.resources.DrawableLoader

class VelocityCardSimpleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable because findViewById returns null when the inflated layout lacks the id; every
     * write goes through a safe call, so a missing view is skipped.
     */
    private val tierIcon: ImageView?
    private val label: TextView?
    private val accessoryIcon: ImageView?

    private var currentTier: MembershipTier = MembershipTier.UNDEFINED

    init {
        // With attachToRoot true the layout's views become children of this view, and the returned
        // root is this view itself.
        val root = LayoutInflater.from(context).inflate(LayoutIds.velocityCardSimpleView, this, true)
        tierIcon = root.findViewById(ResourceIds.tierIcon)
        label = root.findViewById(ResourceIds.tierLabel)
        accessoryIcon = root.findViewById(ResourceIds.accessoryIcon)
        // Must come after the three lookups, since the attribute step writes to those views.
        setupAttributes(attrs)
    }

    /**
     * Only a true value acts; false leaves both views as the layout declares them.
     */
    private fun setExtrasVisible(visible: Boolean) {
        if (visible) {
            label?.show()
            accessoryIcon?.show()
        }
    }

    private fun applyTier(tier: MembershipTier) {
        currentTier = tier
        val drawable = when (tier) {
            MembershipTier.UNDEFINED -> DrawableLoader.load(context, DrawableIds.cardUndefined)
            MembershipTier.RED -> DrawableLoader.load(context, DrawableIds.cardRed)
            MembershipTier.SILVER -> DrawableLoader.load(context, DrawableIds.cardSilver)
            MembershipTier.GOLD -> DrawableLoader.load(context, DrawableIds.cardGold)
            MembershipTier.PLATINUM -> DrawableLoader.load(context, DrawableIds.cardPlatinum)
            MembershipTier.VIP -> DrawableLoader.load(context, DrawableIds.cardVip)
        }
        tierIcon?.setImageDrawable(drawable)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        // Stays UNDEFINED when attrs is null or carries no tierLevel, so the view always finishes
        // construction with a card drawable.
        var initialTier = MembershipTier.UNDEFINED
        attrs?.let { set ->
            val typedArray = context.obtainStyledAttributes(
                set, StyleableIds.velocityCardSimpleView, 0, 0
            )
            // The extras attribute is only read when no tier level is given
            if (typedArray.hasValue(StyleableIds.tierLevel)) {
                val level = typedArray.getInt(StyleableIds.tierLevel, 0)
                // Picks the first entry whose level equals the XML integer; an integer that
                // matches no entry's level falls back to UNDEFINED.
                initialTier = MembershipTier.entries.firstOrNull { it.level == level }
                    ?: MembershipTier.UNDEFINED
            } else if (typedArray.hasValue(StyleableIds.extrasVisible)) {
                setExtrasVisible(typedArray.getBoolean(StyleableIds.extrasVisible, false))
            }
            // The TypedArray is returned to the system once both reads are done.
            typedArray.recycle()
        }
        applyTier(initialTier)
    }

    /**
     * Null and any CardTier not listed here fall to UNDEFINED, which shows the undefined card.
     */
    fun setTierLevel(tier: CardTier?) {
        val membershipTier = when (tier) {
            CardTier.RED -> MembershipTier.RED
            CardTier.SILVER -> MembershipTier.SILVER
            CardTier.GOLD -> MembershipTier.GOLD
            CardTier.PLATINUM -> MembershipTier.PLATINUM
            CardTier.VIP -> MembershipTier.VIP
            else -> MembershipTier.UNDEFINED
        }
        applyTier(membershipTier)
    }
}
