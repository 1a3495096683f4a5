/*
 * Turns each global layout pass of the activity's content view into an RxJava stream of PanelState
 * values, judging the keyboard by how far the visible window frame falls short of the view's
 * height.
 */
package com.raltevo.android.vhbuildertools.base3

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.Observable

class KeyboardStateObservable(private val activity: Activity) {

    fun observeKeyboardState(): Observable<PanelState> {
        // Each subscriber adds its own listener, and layout passes repeat with the same state, so
        // distinctUntilChanged below passes on only changes.
        return Observable.create<PanelState> { emitter ->
            val view = activity.findViewById<View>(android.R.id.content)!!
            val listener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                val visibleFrame = Rect()
                view.getWindowVisibleDisplayFrame(visibleFrame)
                val screenHeight = view.height
                // Example: a 2000 px view whose visible frame ends at 1200 gives 800, above the
                // 300 px threshold, so OPEN is emitted.
                val keypadHeight = screenHeight - visibleFrame.bottom
                // The keyboard counts as open once it covers more than 15% of the view
                val isKeyboardVisible = keypadHeight > screenHeight * 0.15
                if (isKeyboardVisible) {
                    emitter.onNext(PanelState.OPEN)
                } else {
                    emitter.onNext(PanelState.CLOSED)
                }
            }

            view.viewTreeObserver.addOnGlobalLayoutListener(listener)

            // Disposing the subscription takes the listener off the view again.
            emitter.setCancellable {
                view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }.distinctUntilChanged()
    }
}
