/*
 * Binds a row layout with a LinearLayout root, a LinearLayout found by ViewIds.textRowIconLayout,
 * and a TextView found by ViewIds.textRowText. bind finds the two children in that order and
 * passes them to the private constructor.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raltevo.android.vhbuildertools.res.ViewIds;

public final class TextRowBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout offerDetailsStepsContainer;

    @NonNull
    public final TextView offerDetailsStepsButtonTextView;

    /**
     * iconLayout is stored in offerDetailsStepsContainer and rowText in
     * offerDetailsStepsButtonTextView. Callers must use those field names to reach the views
     * looked up under the textRow ids.
     */
    private TextRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout iconLayout,
                           @NonNull TextView rowText) {
        this.rootView = rootView;
        this.offerDetailsStepsContainer = iconLayout;
        this.offerDetailsStepsButtonTextView = rowText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRowBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.textRowIconLayout;
        LinearLayout icon = (LinearLayout) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
        if (icon != null) {
            id = ViewIds.textRowText;
            TextView text = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
            if (text != null) {
                return new TextRowBinding((LinearLayout) rootView, icon, text);
            }
        }
        // id is ViewIds.textRowIconLayout if the first lookup failed, and ViewIds.textRowText if
        // only the second did.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
