/*
 * Adapts a presenter and a fragment to the promotions view interfaces.
 */
package com.raltevo.android.vhbuildertools.dashboard

import androidx.fragment.app.Fragment

class OnboardingModule {

    fun asPresenter(presenter: HomePresenter): PromotionsHomeView = presenter

    /**
     * Throws ClassCastException if the fragment does not implement PromotionsScreenView.
     */
    fun asView(fragment: Fragment): PromotionsScreenView = fragment as PromotionsScreenView

}
