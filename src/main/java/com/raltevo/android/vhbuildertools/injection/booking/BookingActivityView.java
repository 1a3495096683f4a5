/*
 * Screen contract for the retrieve-booking flow that also receives activity lifecycle callbacks.
 * It covers loading, coded errors, titles, toasts, snackbars, alerts, an empty state, keyboard
 * hiding and closing.
 */
package com.raltevo.android.vhbuildertools.injection.booking;

import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener;

public interface BookingActivityView extends ActivityLifecycleListener {
    void showErrorCode(int errorCode, String errorMessage);

    void showTitle(String text);

    void showLoading();

    void hideLoading();

    void onBackPressed();

    void showToast(String baseUrl);

    void hideKeyboard();

    void finishScreen();

    void showSnackbar(String referenceNumber);

    void showAlert(String referenceNumber, String surname);

    void showEmptyState();
}
