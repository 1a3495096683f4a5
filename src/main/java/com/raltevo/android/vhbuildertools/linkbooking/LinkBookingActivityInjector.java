/*
 * Static setters for two LinkBookingActivity fields: injectPresenter stores the adapter delegate
 * into listPassengerTypesFactory, and injectListView stores the list view into presenter. Each
 * method only assigns its argument.
 */
package com.raltevo.android.vhbuildertools.linkbooking;

import com.mivazo.frequentflyer.scenes.linkbooking.LinkBookingActivity;

public abstract class LinkBookingActivityInjector {

    public static void injectPresenter(final LinkBookingActivity LinkBookingActivity, final LinkBookingAdapterDelegate LinkBookingAdapterDelegate) {
        LinkBookingActivity.listPassengerTypesFactory = LinkBookingAdapterDelegate;
    }

    public static void injectListView(final LinkBookingActivity LinkBookingActivity, final LinkBookingListView LinkBookingListView) {
        LinkBookingActivity.presenter = LinkBookingListView;
    }
}
