/*
 * Binds a LinearLayout-rooted row that holds one TextView label. inflate builds it from
 * LayoutIds.simpleRow, optionally adds it to the parent, and passes it to bind. bind throws
 * NullPointerException naming simpleRowLabel if the label is absent.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Simple layout with a single label view.
 */
public final class SimpleRowBinding {

    private final LinearLayout rootView;
    public final TextView label;

    private SimpleRowBinding(LinearLayout rootView,
                                    TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    public static SimpleRowBinding bind(View view) {
        int id;

        id = com.raltevo.android.vhbuildertools.appwiring.ResourceIds.simpleRowLabel;
        TextView textView = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.findView(view, id);
        if (textView == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast to LinearLayout happens after the label lookup, so a wrong root type is
        // only detected once the label exists.
        return new SimpleRowBinding((LinearLayout) view, textView);
    }

    /**
     * parent must be non-null when attachToRoot is true; the view is added before bind runs.
     */
    public static SimpleRowBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToRoot) {
        int id = com.raltevo.android.vhbuildertools.appwiring.LayoutIds.simpleRow;
        View view = inflater.inflate(id, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
