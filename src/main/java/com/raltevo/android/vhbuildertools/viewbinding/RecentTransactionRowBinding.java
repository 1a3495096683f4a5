/*
 * Gives typed access to a transaction row. inflate creates recent_transaction_row, and bind pulls
 * six children out of it by id through ViewFinder.find, whose generic result takes its type from
 * each constructor parameter.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.appwiring.R;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

/**
 * One row of the home screen's recent transactions (recent_transaction_row): the colour strip,
 * title, description, date and points, and the divider under the row.
 */
public final class RecentTransactionRowBinding {
    private final LinearLayout rootView;
    public final View indicatorView;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView dateText;
    public final TextView pointsText;
    public final View dividerView;

    private RecentTransactionRowBinding(LinearLayout rootView, View indicatorView, TextView titleText,
            TextView descriptionText, TextView dateText, TextView pointsText, View dividerView) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.dateText = dateText;
        this.pointsText = pointsText;
        this.dividerView = dividerView;
    }

    /**
     * Unlike the other bindings, bind does not check its lookups: a missing child is stored as
     * null and fails only when a caller uses that field. Only the LinearLayout cast of the root,
     * or a child of the wrong class, can throw here.
     */
    public static RecentTransactionRowBinding bind(View view) {
        return new RecentTransactionRowBinding((LinearLayout) view,
                ViewFinder.find(view, R.id.indicatorView),
                ViewFinder.find(view, R.id.transactionTitleText),
                ViewFinder.find(view, R.id.transactionDescriptionText),
                ViewFinder.find(view, R.id.transactionDateText),
                ViewFinder.find(view, R.id.transactionPointsText),
                ViewFinder.find(view, R.id.transactionDividerView));
    }

    public static RecentTransactionRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, so bind gets the row itself instead
        // of parent; parent is dereferenced only when attachToParent is true.
        View view = inflater.inflate(R.layout.recent_transaction_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
