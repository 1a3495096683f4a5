/*
 * Draws one filter chip, an icon and a title on a tinted background inflated from a shared layout.
 * It toggles between a selected state with the title shown and an unselected state with the title
 * hidden. One programmatic constructor takes resource ids for the icon and colour, and the other
 * loads the icon from a URL and parses a colour string. Both record the parent container, which
 * markSelected and markUnselected use to animate the resize of the neighbouring chips.
 */
package com.mivazo.frequentflyer.scenes.offers

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds

class CustomOfferFilterView : ConstraintLayout {

    private lateinit var titleView: TextView
    private lateinit var iconView: ImageView
    private lateinit var backgroundContainer: ConstraintLayout
    /**
     * Null when the chip is built from XML; markSelected and markUnselected then change the title
     * without any animation.
     */
    private var parentGroup: ViewGroup? = null

    /**
     * The XML constructor only inflates and looks up the child views; it sets no margins, tint,
     * text or parent.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflating with this as the root attaches the layout's views to the chip, so the
        // findViewById calls below search them.
        inflate(context, LayoutIds.customOfferFilterView, this)

        titleView = findViewById(ResourceIds.filterTitle)
        iconView = findViewById(ResourceIds.filterIcon)
        backgroundContainer = findViewById(ResourceIds.filterBackground)
    }

    /**
     * Margins are initialPadding at the start and the marginEnd dimension at the end.
     * backgroundColor is a colour resource id resolved through context.getColor.
     */
    constructor(
        context: Context,
        imageDrawable: Int,
        backgroundColor: Int,
        name: String,
        parentView: ViewGroup,
        initialPadding: Int
    ) : super(
        context
    ) {
        inflate(context, LayoutIds.customOfferFilterView, this)

        titleView = findViewById(ResourceIds.filterTitle)
        iconView = findViewById(ResourceIds.filterIcon)
        backgroundContainer = findViewById(ResourceIds.filterBackground)

        // Set layout parameters
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        (layoutParams as MarginLayoutParams).setMargins(
            initialPadding,
            0,
            context.resources.getDimension(CardTextStyleIds.marginEnd).toInt(),
            0
        )
        // Kept only for animateBoundsChange; the caller still adds the chip to the container
        // itself.
        parentGroup = parentView

        // Set the background color
        backgroundContainer.background.setTint(context.getColor(backgroundColor))
        // Set the name for the view
        titleView.text = name
        // Load the image using the provided drawable ID
        iconView.setImageResource(imageDrawable)
    }

    /**
     * The loader fetches the icon from iconUrl, and backgroundColor is a colour string, not a
     * resource id.
     */
    constructor(
        context: Context,
        iconUrl: String,
        imageResourceLoader: ImageResourceLoader,
        name: String,
        backgroundColor: String,
        parentView: ViewGroup
    ) : super(context) {
        inflate(context, LayoutIds.customOfferFilterView, this)

        titleView = findViewById(ResourceIds.filterTitle)
        iconView = findViewById(ResourceIds.filterIcon)
        backgroundContainer = findViewById(ResourceIds.filterBackground)

        // Configure the layout parameters and background
        configureLayout(context, parentView, backgroundColor)
        // Set the name for the view
        titleView.text = name
        // Load the image
        imageResourceLoader.loadImage(iconUrl, iconView)
    }

    /**
     * The cast to MarginLayoutParams holds because LinearLayout.LayoutParams extends it. The start
     * margin is always 0 here.
     */
    private fun configureLayout(context: Context, parentView: ViewGroup, backgroundColor: String) {
        // Set layout parameters
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        (layoutParams as MarginLayoutParams).setMargins(
            0,
            0,
            context.resources.getDimension(CardTextStyleIds.marginEnd).toInt(),
            0
        )

        this.parentGroup = parentView

        // Set the background color
        try {
            // Color.parseColor accepts forms such as "#RRGGBB" or a colour name and throws
            // IllegalArgumentException otherwise. Any exception falls back to the online-shopping
            // colour resource.
            backgroundContainer.background.setTint(Color.parseColor(backgroundColor))
        } catch (e: Exception) {
            backgroundContainer.background.setTint(context.getColor(AppColors.onlineShoppingColor))
        }
    }

    fun markSelected() {
        titleView.show()
        animateBoundsChange()
    }

    fun markUnselected() {
        titleView.hide()
        animateBoundsChange()
    }

    /**
     * beginDelayedTransition records the parent's current bounds and animates the changes from the
     * next layout pass over 300 ms, so sibling chips slide as this title appears or disappears.
     */
    private fun animateBoundsChange() {
        parentGroup?.let {
            val transition = TransitionSet().addTransition(
                ChangeBounds().setDuration(300)
            )
            TransitionManager.beginDelayedTransition(it, transition)
        }
    }
}
