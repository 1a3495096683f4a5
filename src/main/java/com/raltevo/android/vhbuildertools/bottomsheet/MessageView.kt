/*
 * Shows a transient message banner that the caller attaches, then slides it down into place once
 * laid out. It holds the banner for the given duration, then slides it back up and removes it from
 * the parent. A tap after the banner has appeared ends it early with the same slide and removal.
 */
package com.raltevo.android.vhbuildertools.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds

abstract class MessageView {
    companion object {

        fun showMessageView(
            layoutInflater: LayoutInflater,
            message: String,
            duration: Long = 3000,
            imageRes: Int = DrawableIds.defaultMessageIcon,
            parent: ViewGroup,
            addToParentHandler: (ViewGroup, View) -> Unit
        ): View {
            // Inflated with no root, so attaching the view is left entirely to addToParentHandler.
            val view = layoutInflater.inflate(LayoutIds.messageView, null)
            view.findViewById<TextView>(ResourceIds.messageTextView).text = message
            view.findViewById<ImageView>(ResourceIds.messageIconView).setImageResource(imageRes)

            addToParentHandler(parent, view)

            // The height is zero until layout, so the animation waits for the first global layout.
            view.viewTreeObserver.addOnGlobalLayoutListener(
                AppearAnimationListener(
                    view,
                    true,
                    duration,
                    parent,
                    false
                )
            )

            return view
        }

        private class AppearAnimationListener(
            private val view: View,
            private var hasAppearanceFinishedAnimating: Boolean,
            private val duration: Long,
            private val parent: ViewGroup,
            private var isRemovalAnimating: Boolean,
        ) : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so the animation runs on the first layout pass only.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val height = view.height.toFloat()
                view.translationY = -height
                view.animate().translationY(0f).setDuration(300)
                    .withStartAction { markEntryAnimating() }
                    .withEndAction { startEntryAnimation(height) }
                view.setOnClickListener { startExitAnimation(height) }
            }

            private fun markEntryAnimating() {
                hasAppearanceFinishedAnimating = false
            }

            /**
             * After the 300 ms slide-in, taps are allowed. The slide-out waits duration
             * milliseconds, 3000 by default, and clears the flag when it starts, so taps during it
             * are ignored.
             */
            private fun startEntryAnimation(height: Float) {
                hasAppearanceFinishedAnimating = true
                view.animate().translationY(-height).setStartDelay(duration)
                    .withStartAction { markEntryStarted() }
                    .withEndAction { removeViewAfterEntry() }
            }

            private fun markEntryStarted() {
                hasAppearanceFinishedAnimating = false
            }

            private fun removeViewAfterEntry() {
                parent.removeView(view)
                hasAppearanceFinishedAnimating = true
            }

            private fun startExitAnimation(height: Float) {
                // Ignored while an exit runs or before the view has finished appearing, so the
                // exit cannot start twice.
                if (isRemovalAnimating || !hasAppearanceFinishedAnimating) return

                // The delay is reset to zero because the view's animator keeps the delay set for
                // the automatic hide.
                view.animate().translationY(-height).setStartDelay(0)
                    .withStartAction { markExitStarted() }
                    .withEndAction { removeViewAfterExit() }
            }

            private fun markExitStarted() {
                isRemovalAnimating = true
            }

            private fun removeViewAfterExit() {
                parent.removeView(view)
                isRemovalAnimating = false
            }
        }
    }
}
