/*
 * Binds MerchantDetailPresenter as the entry point and the hosting Activity as the navigator.
 */
package com.raltevo.android.vhbuildertools.estoreredirect

import android.app.Activity

class PresenterModule {

    fun providePresenter(presenter: MerchantDetailPresenter): EStoreRedirectEntryPoint {
        return presenter
    }

    fun provideView(activity: Activity): EStoreRedirectNavigator {
        // Throws ClassCastException when the activity does not implement EStoreRedirectNavigator.
        return activity as EStoreRedirectNavigator
    }
}
