/*
 * Calls a KeyboardToggleListener once per keyboard open or close, passing the covered height on
 * open, by checking the visible window frame on every global layout pass of the activity's content
 * view. The listener is attached in the constructor and removed by detachLayoutListener. The
 * activity and root view are held only through weak references, so a collected view leaves nothing
 * to attach to or detach from.
 */
package com.raltevo.android.vhbuildertools.base3

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

class KeyboardVisibilityDetector(activity: Activity) {
    private val activityRef = WeakReference(activity)
    private var rootViewRef: WeakReference<View>? = null
    /**
     * Declared before init, so it already exists when attachLayoutListener runs; building it looks
     * up the content view's first child at that moment.
     */
    private val globalLayoutListener = KeyboardLayoutListener()

    /**
     * Until this is set, layout passes still update the open state but notify no one.
     */
    private var keyboardToggleListener: KeyboardToggleListener? = null

    init {
        attachLayoutListener()
    }

    private fun attachLayoutListener() {
        val activity = activityRef.get()
        rootViewRef = WeakReference(activity?.findViewById<View>(android.R.id.content))

        val rootView = rootViewRef?.get()
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun detachLayoutListener() {
        val rootView = rootViewRef?.get()
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    fun setKeyboardToggleListener(onKeyboardToggleListener: KeyboardToggleListener) {
        this.keyboardToggleListener = onKeyboardToggleListener
    }

    interface KeyboardToggleListener {
        fun onKeyboardShown(keyboardHeight: Int)
        fun onKeyboardHidden()
    }

    private inner class KeyboardLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        private var isKeyboardOpen = false
        private val visibleFrame = Rect()
        /**
         * Resolved once; if the activity has been collected or the content view is missing, this
         * cast throws and the detector cannot be built.
         */
        private val contentChild = (activityRef.get()?.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)

        override fun onGlobalLayout() {
            contentChild.getWindowVisibleDisplayFrame(visibleFrame)

            val screenHeight = contentChild.rootView.height
            // Example: a 2000 px root view with a 1100 px visible frame gives 900, above 300, so
            // onKeyboardShown(900) runs.
            val keypadHeight = screenHeight - visibleFrame.height()

            // The keyboard counts as open once it covers more than 15% of the screen
            val isKeyboardNowOpen = keypadHeight > screenHeight * 0.15
            if (isKeyboardNowOpen == isKeyboardOpen) return
            isKeyboardOpen = isKeyboardNowOpen

            // Runs only when the state changes, so listeners get one call per transition.
            if (isKeyboardOpen) keyboardToggleListener?.onKeyboardShown(keypadHeight) else keyboardToggleListener?.onKeyboardHidden()
        }
    }

    companion object
}
