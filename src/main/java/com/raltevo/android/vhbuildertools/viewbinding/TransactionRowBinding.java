/*
 * Binds a layout inflated from ResIdsBlockU.THEME_DIALOG_LAYOUT, whose root is a RelativeLayout,
 * to eleven children: seven TextViews, an ImageView, a LinearLayout, a RelativeLayout and an
 * included GuidelineFormBinding. bind resolves the IDs in a fixed order and throws a
 * NullPointerException naming the first one that is missing. It then passes the views to the
 * constructor by position. Several constructor parameters are named differently from the fields
 * they fill, so the field a view lands in is set by argument position, not by the local or
 * parameter name.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltevo.android.vhbuildertools.appwiring.ResIdsBlockU;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class TransactionRowBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout actionLayout;

    /**
     * Holds the view found under PROGRESS_FULL, which arrives through the constructor parameter
     * statusText.
     */
    @NonNull
    public final TextView amountText;

    /**
     * Holds the view found under PROGRESS_ICON, which arrives as the parameter pointsText.
     */
    @NonNull
    public final TextView currencyText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final GuidelineFormBinding includedDetails;

    @NonNull
    public final LinearLayout extraLayout;

    @NonNull
    public final ImageView iconImage;

    /**
     * Holds the view found under TEXT_SWITCHER_ROOT, which arrives as the parameter typeText.
     */
    @NonNull
    public final TextView pointsText;

    /**
     * Holds the view found under PROGRESS_LABEL, which arrives as the parameter amountText.
     */
    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView timeText;

    /**
     * Holds the view found under PROGRESS_THREE_QUARTER, which arrives as the parameter
     * primaryText.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Fields follow argument position. For example, the fourth argument, bind's PROGRESS_FULL
     * view, becomes amountText, and the sixth, bind's PROGRESS_LABEL view, becomes statusText.
     * Reordering either these parameters or the call at the end of bind moves views between
     * fields.
     */
    private TransactionRowBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView dateText, @NonNull TextView timeText, @NonNull TextView primaryText, @NonNull TextView statusText, @NonNull TextView pointsText, @NonNull TextView amountText, @NonNull GuidelineFormBinding includedDetails, @NonNull TextView typeText, @NonNull ImageView iconImage, @NonNull LinearLayout extraLayout, @NonNull RelativeLayout actionLayout) {
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.timeText = timeText;
        this.titleText = primaryText;
        this.amountText = statusText;
        this.currencyText = pointsText;
        this.statusText = amountText;
        this.includedDetails = includedDetails;
        this.pointsText = typeText;
        this.iconImage = iconImage;
        this.extraLayout = extraLayout;
        this.actionLayout = actionLayout;
    }

    @NonNull
    public static TransactionRowBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a null result leaves the failing ID in it for the
        // message at the end.
        int id = ResourceIds.PROGRESS_QUARTER;
        TextView dateText = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (dateText != null) {
            id = ResourceIds.PROGRESS_HALF;
            TextView timeText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (timeText != null) {
                id = ResourceIds.PROGRESS_THREE_QUARTER;
                TextView primaryText = (TextView) ViewFinder.findChildViewById(rootView, id);
                if (primaryText != null) {
                    id = ResourceIds.PROGRESS_FULL;
                    TextView statusText = (TextView) ViewFinder.findChildViewById(rootView, id);
                    if (statusText != null) {
                        id = ResourceIds.PROGRESS_ICON;
                        TextView pointsText = (TextView) ViewFinder.findChildViewById(rootView, id);
                        if (pointsText != null) {
                            id = ResourceIds.PROGRESS_LABEL;
                            TextView amountText = (TextView) ViewFinder.findChildViewById(rootView, id);
                            if (amountText != null) {
                                id = ResourceIds.RIGHT_TO_LEFT_LAYOUT;
                                View details = ViewFinder.findChildViewById(rootView, id);
                                if (details != null) {
                                    // The included binding is built as soon as its view is found,
                                    // before the later lookups run.
                                    GuidelineFormBinding includedDetails = GuidelineFormBinding.bind(details);
                                    id = ResourceIds.TEXT_SWITCHER_ROOT;
                                    TextView typeText = (TextView) ViewFinder.findChildViewById(rootView, id);
                                    if (typeText != null) {
                                        id = ResourceIds.TEXT_SWITCHER_ACTION;
                                        ImageView iconImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                        if (iconImage != null) {
                                            id = ResourceIds.TEXT_SWITCHER_REMOVED;
                                            LinearLayout extraLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                            if (extraLayout != null) {
                                                id = ResourceIds.TEXT_SWITCHER_SELECTED;
                                                RelativeLayout actionLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
                                                if (actionLayout != null) {
                                                    // The root cast requires a RelativeLayout; other
                                                    // root types throw ClassCastException after all the
                                                    // children have been found.
                                                    return new TransactionRowBinding((RelativeLayout) rootView, dateText, timeText, primaryText, statusText, pointsText, amountText, includedDetails, typeText, iconImage, extraLayout, actionLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the lookups through RIGHT_TO_LEFT_LAYOUT succeed but TEXT_SWITCHER_ROOT
        // returns null, id equals TEXT_SWITCHER_ROOT and its resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TransactionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean shouldAttachToParent) {
        // attachToRoot is false, so the layout root itself is returned; it is added to parent by
        // hand only when asked.
        View root = inflater.inflate(ResIdsBlockU.THEME_DIALOG_LAYOUT, parent, false);
        if (shouldAttachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
