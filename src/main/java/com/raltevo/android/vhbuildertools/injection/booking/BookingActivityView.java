package com.raltevo.android.vhbuildertools.injection.booking;

import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener;

/**
 * View contract injected as RetrieveBookingActivity.bookingView; it also receives activity
 * lifecycle callbacks.
 */
public interface BookingActivityView extends ActivityLifecycleListener {
    void showErrorCode(int i, String str);

    void showTitle(String str);

    void showLoading();

    void hideLoading();

    void onBackPressed();

    void showToast(String str);

    void hideKeyboard();

    void finishScreen();

    void showSnackbar(String str);

    void showAlert(String str, String str2);

    void showEmptyState();
}
