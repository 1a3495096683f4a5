/*
 * A selectable postal-address row. It inflates its own layout and takes its title from an XML
 * attribute. setSelectedState switches between a selected look (icon shown, selected background)
 * and a default look, and stores the choice for isSelectedState. The stored flag starts false, but
 * the icon and background keep whatever the layout sets until setSelectedState is first called.
 */
package com.mivazo.frequentflyer.scenes.editaccount

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.appwiring.StyleableIds
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.show

class EditAccountPostalAddressCustomView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private var container: ConstraintLayout

    private var iconView: ImageView

    private var selected: Boolean = false

    init {
        // Attaches the layout to this view, so the findViewById calls below search the inflated
        // children.
        inflate(context, LayoutIds.editAccountPostalAddress, this)

        iconView = findViewById(ResourceIds.postalAddressSelectedIcon)
        container = findViewById(ResourceIds.postalAddressContainer)

        // Reads only the custom attributes declared for this view.
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                StyleableIds.editAccountPostalAddress
            )

        val postalAddressTitleText: TextView = findViewById(ResourceIds.postalAddressTitle)
        typedArray.apply {
            try {
                // If the attribute is not set, this gives null, and the title stays empty.
                postalAddressTitleText.text =
                    getString(StyleableIds.editAccountPostalAddressTitle)
            } finally {
                // Recycled in finally, so the typed array is returned even if reading throws.
                recycle()
            }
        }
    }

    fun setSelectedState(isSelected: Boolean) {

        if (isSelected) {
            iconView.show()
            container.background =
                context.getDrawable(
                    DrawableIds.postalAddressSelectedBackground
                )
        } else {
            iconView.hide()
            container.background =
                context.getDrawable(
                    DrawableIds.postalAddressDefaultBackground
                )
        }

        // Stored after the views change, so isSelectedState reports what is shown on screen.
        selected = isSelected
    }

    fun isSelectedState(): Boolean {
        return selected
    }
}
