/*
 * Shows a read-only seek bar whose progress and side margins follow a completion fraction. The
 * constructor inflates the layout and disables the bar so touches cannot move it. setProgress maps
 * the fraction to bar progress, picks end and start margins by threshold and reapplies the layout
 * params.
 */
package com.mivazo.frequentflyer.ui.vffcomponentslibrary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds

class LinearPlaneProgressView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0,
    ) : RelativeLayout(context, attrs, defStyle, defStyleRes) {
        private var seekBar: SeekBar? = null

        init {
            LayoutInflater.from(context).inflate(LayoutIds.linearPlaneProgressLayout, this, true)?.let {
                seekBar = it.findViewById(ResourceIds.planeProgressSeekBar)
                seekBar?.isEnabled = false
            }
        }

        // progressPercent is a fraction of 1, not a value from 0 to 100. With max 100, 0.5 gives
        // 50 and 1.0 gives 100, while 0.97 is capped at 94. Between 0.99 and just under 1, the bar
        // still shows 94 but already takes the complete end margin.
        fun setProgress(progressPercent: Float) {
            seekBar?.let { seekBar ->
                val progress = (seekBar.max * progressPercent)
                // Almost complete progress is held back so it does not look finished.
                seekBar.progress =
                    (if (progressPercent in 0.95f..<1f) (seekBar.max * 0.94f) else progress).toInt()

                val marginEnd =
                    when {
                        progressPercent >= .99f -> resources.getDimension(CardTextStyleIds.planeProgressEndMarginComplete)
                        progressPercent >= .95f -> resources.getDimension(CardTextStyleIds.planeProgressEndMarginNearComplete)
                        else -> resources.getDimension(CardTextStyleIds.planeProgressEndMargin)
                    }

                val marginStart =
                    when {
                        progressPercent >= .05f -> resources.getDimension(CardTextStyleIds.planeProgressStartMargin)
                        else -> resources.getDimension(CardTextStyleIds.planeProgressStartMarginMinimal)
                    }

                // The margins take effect only after the edited params are set back on the bar,
                // which requests a new layout.
                with(seekBar.layoutParams as LayoutParams) {
                    setMarginEnd(marginEnd.toInt())
                    setMarginStart(marginStart.toInt())
                    seekBar.layoutParams = this
                }
            }
        }
    }
