/*
 * Animates onboarding page swipes. The ViewPager reports each page's position relative to the
 * center (0 centered, -1 one page left, 1 one page right). Pages partly on screen fade out while
 * their child views slide.
 */
package com.raltevo.android.vhbuildertools.dp

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds

/**
 * ParallaxPageTransformer is responsible to create the page transition with parallax view
 */
class ParallaxPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        val imageView = page.findViewById<ImageView>(ResourceIds.item_onboarding_title)
        val lowerPainLayout = page.findViewById<LinearLayout>(ResourceIds.item_onboarding_lower)
        val leftIcon = page.findViewById<ImageView>(ResourceIds.item_onboarding_icon_1)
        val rightIcon = page.findViewById<LinearLayout>(ResourceIds.item_onboarding_icon_2)
        val itemOnboardingHeaderTitle = page.findViewById<TextView>(ResourceIds.item_onboarding_header_title)

        // Offsets the pager's own scroll for every position up to 1, so the page itself stays put;
        // pages to the right beyond 1 are left to scroll normally.
        if (position <= 1) {
            page.translationX = -position * pageWidth
        }

        if (position <= -1 || position >= 1) {
            return // This page is off screen, no need to update
        } else if (position != 0f) {
            page.alpha = 1 - Math.abs(position)
            imageView?.applyParallax(pageWidth, position)
            lowerPainLayout?.applyParallax(pageWidth, position)
            rightIcon?.applyParallax(pageWidth, position)
            leftIcon?.applyParallax(pageWidth, position)
            itemOnboardingHeaderTitle?.applyParallax(pageWidth, position)
        }
    }

    /**
     * Moves a child by the same distance the page was held back, so children slide with the swipe
     * while the page stays. On a 1080-px page, -0.5 gives translationX -540 and alpha 0.5, which
     * compounds with the page's own 0.5 to look like 0.25.
     */
    private fun View.applyParallax(pageWidth: Int, pos: Float) {
        translationX = pos * pageWidth
        alpha = 1 - Math.abs(pos)
    }
}
