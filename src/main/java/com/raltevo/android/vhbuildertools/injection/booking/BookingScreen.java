/*
 * View contract for a booking screen. It covers filling and clearing a form, loading and progress
 * states, enabling input, showing a retrieved booking, and feedback through dialogs, errors,
 * messages, no-network and empty states.
 */
package com.raltevo.android.vhbuildertools.injection.booking;

import com.mivazo.frequentflyer.scenes.linkbooking.model.LinkBookingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface BookingScreen {
    void clearInputs();

    void dismiss();

    void fillForm(String str, String str2, String str3, String str4);

    void hideProgress();

    void navigateBack();

    void onRetry();

    void onRetrieveStart();

    void refresh();

    void scrollToTop();

    void setEnabled(boolean z);

    void setLoading(boolean z);

    void showBooking(LinkBookingData linkBookingData);

    /**
     * The action is a Kotlin Function0 returning Unit, so a Java caller passes a lambda that
     * returns Unit.INSTANCE.
     */
    void showDialog(String title, String message, Function0<Unit> positiveButtonAction);

    void showEmpty();

    void showError(String str);

    void showMessage(String message);

    void showNoNetwork();

    void showSpinner();

    void showBaseUrl(String url);
}
