package com.raltevo.android.vhbuildertools.dashboard

/**
 * The welcome sheet's continue button (BonusPointsStateKeeper's onContinueCtaTapped), not navigation.
 */
internal class OnBackClick(private val fragment: VelocityFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter.onBonusPointsContinue()
    }
}
