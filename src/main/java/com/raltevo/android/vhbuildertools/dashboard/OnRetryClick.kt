package com.raltevo.android.vhbuildertools.dashboard

/**
 * The try-again sheet's reload button: the presenter tries the bonus points again.
 */
internal class OnRetryClick(private val fragment: VelocityFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter.onBonusPointsRetry()
    }
}
