/*
 * Binds a summary row rooted at a LinearLayout to its title, subtitle and value text views. bind
 * resolves them in that order and builds the holder when all three are found; otherwise it throws
 * a NullPointerException naming the first missing view. inflate inflates the layout and delegates
 * to bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class SummaryRowBinding3 {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Locals textView, textView2 and textView3 hold title, subtitle and value in that order,
     * matching the constructor parameters. Example: title and subtitle found but value null sets
     * id to valueTextId and the message names the value resource. If the title is missing, id
     * keeps its initial title id.
     */
    @NonNull
    public static SummaryRowBinding3 bind(@NonNull View view) {
        int id = ResourceIds.summaryTitleText;
        TextView textView = (TextView) ViewFinder.findRequiredView(view, id);
        if (textView != null) {
            int subtitleTextId = ResourceIds.summarySubtitleText;
            TextView textView2 = (TextView) ViewFinder.findRequiredView(view, subtitleTextId);
            if (textView2 != null) {
                int valueTextId = ResourceIds.summaryValueText;
                TextView textView3 = (TextView) ViewFinder.findRequiredView(view, valueTextId);
                if (textView3 != null) {
                    return new SummaryRowBinding3((LinearLayout) view, textView, textView2, textView3);
                }
                id = valueTextId;
            } else {
                id = subtitleTextId;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * attachToRoot is false so parent only supplies layout params; the explicit addView needs a
     * non-null parent when attachToParent is true, and bind runs after attaching.
     */
    @NonNull
    public static SummaryRowBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.summaryRow, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Reached only from bind, after all three text views and the LinearLayout root were resolved.
     */
    private SummaryRowBinding3(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
