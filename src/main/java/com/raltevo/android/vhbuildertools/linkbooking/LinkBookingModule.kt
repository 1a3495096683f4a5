/*
 * Hands out link-booking dependencies: the activity cast to LinkBookingScreen (throwing if it does
 * not implement it), the presenter as LinkBookingListView, and a new LinkBookingViewHolderFactory.
 */
package com.raltevo.android.vhbuildertools.linkbooking

import android.app.Activity

class LinkBookingModule {
    fun provideView(activity: Activity): LinkBookingScreen {
        return activity as LinkBookingScreen
    }

    fun providePresenter(presenter: LinkBookingPresenter): LinkBookingListView {
        return presenter
    }

    fun provideLinkNumberSource(): LinkBookingAdapterDelegate {
        return LinkBookingViewHolderFactory()
    }
}
