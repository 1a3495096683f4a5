/*
 * A row view that inflates its layout and fills its icon, title and selected flag from XML
 * attributes. It also keeps a second flag, selectedState, that only setSelectedState changes, and
 * that method also swaps the background. The two flags are never synced with each other.
 */
package com.mivazo.frequentflyer.scenes.explorefilters

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.appwiring.StyleableIds

/**
 * The only constructor takes both a Context and an AttributeSet, which matches XML inflation.
 */
class FiltersPreferenceView(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs) {
    private var selectedState = false

    init {
        View.inflate(context, LayoutIds.filters_preference_view, this)

        val icon = findViewById<ImageView>(ResourceIds.iconFilterPreference)
        val title = findViewById<TextView>(ResourceIds.titleFilterPreference)

        // The typed array must be recycled, and the finally block recycles it even if one of the
        // reads throws.
        val a = context.obtainStyledAttributes(attrs, StyleableIds.FiltersPreferenceView)
        try {
            // When an attribute is missing, getDrawable and getString return null, which leaves
            // the icon and title empty.
            icon.setImageDrawable(a.getDrawable(StyleableIds.FiltersPreferenceView_icon))
            title.text = a.getString(StyleableIds.FiltersPreferenceView_title)
            // Sets the view's own selected flag, not selectedState.
            isSelected = a.getBoolean(StyleableIds.FiltersPreferenceView_selected, false)
        } finally {
            a.recycle()
        }
    }

    fun setSelectedState(selected: Boolean) {
        // true sets the rounded drawable as the background, and false makes the background
        // transparent.
        if (selected) {
            background = context.getDrawable(DrawableIds.rounded_edittext_layer_background)
        } else {
            setBackgroundColor(context.getColor(AppColors.colorTransparent))
        }

        selectedState = selected
    }

    /**
     * This reflects only calls to setSelectedState. It starts false whatever the XML selected
     * attribute says.
     */
    fun getSelectedState(): Boolean = selectedState
}
