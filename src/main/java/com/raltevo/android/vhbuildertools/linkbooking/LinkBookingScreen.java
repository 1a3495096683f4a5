/*
 * View contract for the link-booking screen: whole and paged lists, loading and empty states,
 * errors, and a dialog that can be shown or dismissed.
 */
package com.raltevo.android.vhbuildertools.linkbooking;

import java.util.ArrayList;

public interface LinkBookingScreen {

    void showList(ArrayList items);

    void showLoading();

    void hideLoading();

    void showError(String title, String message);

    void showEmpty();

    void showPage(int page, ArrayList items);

    void showDialog(boolean visible, String title, String message);

    void dismissDialog();
}
