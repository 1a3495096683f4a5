/*
 * A two-button toggle that inflates its own layout and shows one of two filters as active by
 * swapping each button's background, leading icon and text colour. The active choice is not stored
 * in a field; it lives only in how the two buttons are styled. A click restyles both buttons and
 * then runs the callback that setClickListeners received, while setActiveFilter restyles them
 * without running any callback. The buttons exist only after the init block has inflated the
 * layout.
 */
package com.mivazo.frequentflyer.scenes.explore

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.home.TripFilter
import com.raltevo.android.vhbuildertools.resources.DrawableLoader

class ExploreToggleButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        // The two buttons that later methods look up by id exist only once this inflation has
        // attached the layout to this view.
        View.inflate(context, LayoutIds.explore_toggle_button_view, this)
    }

    // Highlights the button of the given filter and dims the other one.
    private fun setActive(buttonType: TripFilter) {
        // Both buttons are looked up again on every call, because this class keeps no references
        // to them.
        val allTripsButton: Button = findViewById(ResourceIds.btnAllTrips)
        val flyNowButton: Button = findViewById(ResourceIds.btnFlyNow)

        // Both backgrounds are loaded on every call, and each of the two buttons receives one of
        // them.
        val selectedBackground = DrawableLoader.load(resources,DrawableIds.toggleSelectedBackground,null)
        val unselectedBackground = DrawableLoader.load(resources,DrawableIds.toggleUnselectedBackground,null)

        // Every value other than ALL_TRIPS, including FLY_NOW, falls into the else branch and
        // highlights the Fly Now button.
        when (buttonType) {
            TripFilter.ALL_TRIPS -> {
                allTripsButton.background = selectedBackground
                // The icon goes at the start side at its intrinsic size, and passing null for the
                // other three sides clears any drawables there.
                allTripsButton.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableLoader.load(resources,DrawableIds.allTripsIconSelected,null), null, null, null
                )
                allTripsButton.setTextColor(getResources().getColor(AppColors.textSelected))

                flyNowButton.background = unselectedBackground
                flyNowButton.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableLoader.load(resources,DrawableIds.flyNowIconUnselected,null), null, null, null)
                flyNowButton.setTextColor(getResources().getColor(AppColors.textUnselected))
            }
            else -> {
                flyNowButton.background = selectedBackground
                flyNowButton.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableLoader.load(resources,DrawableIds.flyNowIconSelected,null), null, null, null
                )
                flyNowButton.setTextColor(getResources().getColor(AppColors.textSelected))

                allTripsButton.background = unselectedBackground
                allTripsButton.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableLoader.load(resources,DrawableIds.allTripsIconUnselected,null), null, null, null)
                allTripsButton.setTextColor(getResources().getColor(AppColors.textUnselected))
            }
        }
    }

    /**
     * Calling this again replaces the earlier listeners. Each click restyles the buttons first and
     * only then runs the caller's lambda.
     */
    fun setClickListeners(
        allTripsOnClick: () -> Unit, flyNowOnClick: () -> Unit
    ) {
        findViewById<Button>(ResourceIds.btnAllTrips).setOnClickListener { onAllTripsClicked(allTripsOnClick) }
        findViewById<Button>(ResourceIds.btnFlyNow).setOnClickListener { onFlyNowClicked(flyNowOnClick) }
    }

    /**
     * The restyle runs before the callback, so the callback already sees All Trips highlighted.
     */
    private fun onAllTripsClicked(allTripsOnClick: () -> Unit) {
        setActive(TripFilter.ALL_TRIPS)
        allTripsOnClick()
    }

    private fun onFlyNowClicked(flyNowOnClick: () -> Unit) {
        setActive(TripFilter.FLY_NOW)
        flyNowOnClick()
    }

    /**
     * This only restyles the buttons and runs no callback, so a caller can set the toggle without
     * causing a click action.
     */
    fun setActiveFilter(buttonType: TripFilter) {
        setActive(buttonType)
    }
}
