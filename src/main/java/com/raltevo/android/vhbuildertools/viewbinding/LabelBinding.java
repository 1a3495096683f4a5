/*
 * Binds a label layout whose ConstraintLayout root holds an included header and a TextView. bind
 * finds the header view, wraps it in a nested HeaderBinding, and then finds the label. The nested
 * binding is public, so callers reach the header's views through headerPane.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.res.ViewIds;

public final class LabelBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HeaderBinding headerPane;

    @NonNull
    public final TextView labelText;

    private LabelBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderBinding headerPane,
                         @NonNull TextView labelText) {
        this.rootView = rootView;
        this.headerPane = headerPane;
        this.labelText = labelText;
    }

    @NonNull
    public static LabelBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.labelHeaderPane;
        View header = com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
        if (header != null) {
            // HeaderBinding.bind runs before the label lookup. Any exception it raises for the
            // header's own children therefore surfaces before a missing label can be detected.
            HeaderBinding headerBinding = HeaderBinding.bind(header);
            id = ViewIds.labelText;
            TextView label = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
            if (label != null) {
                return new LabelBinding((ConstraintLayout) rootView, headerBinding, label);
            }
        }
        // Only two ids can reach here: the header pane id if the header was absent, or the label
        // id if the header bound but the label was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
