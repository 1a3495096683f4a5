/*
 * Forwards a close click to the presenter's bonus-points error dismissal.
 */
package com.raltevo.android.vhbuildertools.dashboard

internal class OnCloseClick(private val fragment: VelocityFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter.onBonusPointsErrorDismissed()
    }
}
