/*
 * Animation that grows a LinearLayout's height from 0 to the given height by writing
 * layoutParams.height each frame; at interpolatedTime 0.5 with height 600 it sets 300.
 */
package com.raltevo.android.vhbuildertools.address

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout

internal class HeightAnimation(val layout: LinearLayout, val height: Int) : Animation() {


    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {

        layout.layoutParams.height = (height * interpolatedTime).toInt()
        layout.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
