/*
 * Builds a typed holder for the flight details layout, giving callers direct references to its
 * views instead of repeated lookups. The inflate methods create the layout and pass its root to
 * bind. bind looks up each required child by resource id in a fixed order and wraps the included
 * footer view in its own ProgressBarBinding. It stops at the first view that is not found and
 * throws a NullPointerException naming that id. When every lookup succeeds, the private
 * constructor stores the views in public final fields.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class FlightDetailsBinding {
    /**
     * Returned by getRoot. bind passes the root ConstraintLayout here and also as containerMiddle,
     * so both refer to the same object.
     */
    private final ConstraintLayout rootView;

    public final ImageView imageStart;
    public final Guideline guidelineStart;
    public final ImageView imageEnd;
    public final Barrier barrierContent;
    public final ConstraintLayout containerTop;
    public final TextView titleText;
    public final ConstraintLayout containerMiddle;
    public final LinearLayout rowLayoutFirst;
    public final TextView subtitleText;
    public final TextView valueText;
    public final View dividerView;
    public final ConstraintLayout containerBottom;
    public final Guideline guidelineEnd;
    public final ImageView iconPrimary;
    public final ImageView iconSecondary;
    public final LinearLayout rowLayoutSecond;
    public final TextView labelPrimary;
    public final TextView labelSecondary;
    public final ImageView iconTertiary;
    public final LinearLayout rowLayoutThird;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final LinearLayout rowLayoutFourth;
    public final TextView textFourth;
    /**
     * Holds the nested binding that bind builds from the included footer view, not the raw view,
     * so callers reach the footer's children through it.
     */
    public final ProgressBarBinding includedFooter;
    public final ImageView imageBadge;
    public final Toolbar toolbar;

    /**
     * Private, and called only from bind after every id lookup has returned non-null, so each
     * field is set when an instance exists.
     */
    private FlightDetailsBinding(
            ConstraintLayout rootView,
            ImageView imageStart,
            Guideline guidelineStart,
            ImageView imageEnd,
            Barrier barrierContent,
            ConstraintLayout containerTop,
            TextView titleText,
            ConstraintLayout containerMiddle,
            LinearLayout rowLayoutFirst,
            TextView subtitleText,
            TextView valueText,
            View dividerView,
            ConstraintLayout containerBottom,
            Guideline guidelineEnd,
            ImageView iconPrimary,
            ImageView iconSecondary,
            LinearLayout rowLayoutSecond,
            TextView labelPrimary,
            TextView labelSecondary,
            ImageView iconTertiary,
            LinearLayout rowLayoutThird,
            TextView textFirst,
            TextView textSecond,
            TextView textThird,
            LinearLayout rowLayoutFourth,
            TextView textFourth,
            ProgressBarBinding includedFooter,
            ImageView imageBadge,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.imageStart = imageStart;
        this.guidelineStart = guidelineStart;
        this.imageEnd = imageEnd;
        this.barrierContent = barrierContent;
        this.containerTop = containerTop;
        this.titleText = titleText;
        this.containerMiddle = containerMiddle;
        this.rowLayoutFirst = rowLayoutFirst;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.dividerView = dividerView;
        this.containerBottom = containerBottom;
        this.guidelineEnd = guidelineEnd;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.rowLayoutSecond = rowLayoutSecond;
        this.labelPrimary = labelPrimary;
        this.labelSecondary = labelSecondary;
        this.iconTertiary = iconTertiary;
        this.rowLayoutThird = rowLayoutThird;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.rowLayoutFourth = rowLayoutFourth;
        this.textFourth = textFourth;
        this.includedFooter = includedFooter;
        this.imageBadge = imageBadge;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same root view that was passed to bind, or that inflate created.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the addView branch in the three-argument overload is
     * skipped and no parent supplies layout params.
     */
    public static FlightDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and then adds the view manually, so bind always receives
     * the layout's own root rather than the parent. Passing a parent still lets the inflater build
     * matching layout params for the root. When attachToParent is true, parent must be non-null or
     * addView throws.
     */
    public static FlightDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.flightDetails, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static FlightDetailsBinding bind(View rootView) {
        // Always holds the id of the most recent lookup, so after a break it identifies the first
        // required view that was missing.
        int id;

        // A missing required view breaks out to the exception below.
        missingId: {
            // Each id is assigned before its lookup, so a break reports the failing id. For
            // example, if imageStart is found but guidelineStart returns null, id equals
            // flightGuidelineStart when the block exits and later views are not checked.
            id = ResourceIds.flightImageStart;
            // The cast runs before the null check, so a view with this id but a different type
            // fails with ClassCastException instead of the missing-view exception.
            ImageView imageStart = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageStart == null) {
                break missingId;
            }

            id = ResourceIds.flightGuidelineStart;
            Guideline guidelineStart = (Guideline) ViewFinder.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = ResourceIds.flightImageEnd;
            ImageView imageEnd = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageEnd == null) {
                break missingId;
            }

            id = ResourceIds.flightBarrierContent;
            Barrier barrierContent = (Barrier) ViewFinder.findChildViewById(rootView, id);
            if (barrierContent == null) {
                break missingId;
            }

            id = ResourceIds.flightContainerTop;
            ConstraintLayout containerTop = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (containerTop == null) {
                break missingId;
            }

            id = ResourceIds.flightTitleText;
            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Not looked up by id: the root itself is cast, so a root that is not a
            // ConstraintLayout throws ClassCastException here. id is left at flightTitleText, but
            // no break can follow this step.
            ConstraintLayout containerMiddle = (ConstraintLayout) rootView;

            id = ResourceIds.flightRowLayoutFirst;
            LinearLayout rowLayoutFirst = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (rowLayoutFirst == null) {
                break missingId;
            }

            id = ResourceIds.flightSubtitleText;
            TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.flightValueText;
            TextView valueText = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = ResourceIds.flightDividerView;
            // Kept as a plain View with no cast, so any view type with this id is accepted.
            View dividerView = ViewFinder.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ResourceIds.flightContainerBottom;
            ConstraintLayout containerBottom = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (containerBottom == null) {
                break missingId;
            }

            id = ResourceIds.flightGuidelineEnd;
            Guideline guidelineEnd = (Guideline) ViewFinder.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = ResourceIds.flightIconPrimary;
            ImageView iconPrimary = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconPrimary == null) {
                break missingId;
            }

            id = ResourceIds.flightIconSecondary;
            ImageView iconSecondary = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconSecondary == null) {
                break missingId;
            }

            id = ResourceIds.flightRowLayoutSecond;
            LinearLayout rowLayoutSecond = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (rowLayoutSecond == null) {
                break missingId;
            }

            id = ResourceIds.flightLabelPrimary;
            TextView labelPrimary = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (labelPrimary == null) {
                break missingId;
            }

            id = ResourceIds.flightLabelSecondary;
            TextView labelSecondary = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (labelSecondary == null) {
                break missingId;
            }

            id = ResourceIds.flightIconTertiary;
            ImageView iconTertiary = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconTertiary == null) {
                break missingId;
            }

            id = ResourceIds.flightRowLayoutThird;
            LinearLayout rowLayoutThird = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (rowLayoutThird == null) {
                break missingId;
            }

            id = ResourceIds.flightTextFirst;
            TextView textFirst = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = ResourceIds.flightTextSecond;
            TextView textSecond = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            id = ResourceIds.flightTextThird;
            TextView textThird = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            id = ResourceIds.flightRowLayoutFourth;
            LinearLayout rowLayoutFourth = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (rowLayoutFourth == null) {
                break missingId;
            }

            id = ResourceIds.flightTextFourth;
            TextView textFourth = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textFourth == null) {
                break missingId;
            }

            id = ResourceIds.flightIncludedFooter;
            // The footer is first found as a plain View so its presence can be checked before it
            // is wrapped.
            View includedFooter = ViewFinder.findChildViewById(rootView, id);
            if (includedFooter == null) {
                break missingId;
            }
            // Runs before imageBadge and toolbar are checked, so an exception thrown while binding
            // the footer surfaces first and the later ids are not checked.
            ProgressBarBinding bindIncludedFooter = ProgressBarBinding.bind(includedFooter);

            id = ResourceIds.flightImageBadge;
            ImageView imageBadge = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageBadge == null) {
                break missingId;
            }

            id = ResourceIds.flightToolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // containerMiddle is passed both as the root and as the containerMiddle field, so
            // getRoot() and containerMiddle return the same object.
            return new FlightDetailsBinding(containerMiddle, imageStart, guidelineStart, imageEnd, barrierContent, containerTop, titleText, containerMiddle, rowLayoutFirst, subtitleText, valueText, dividerView, containerBottom, guidelineEnd, iconPrimary, iconSecondary, rowLayoutSecond, labelPrimary, labelSecondary, iconTertiary, rowLayoutThird, textFirst, textSecond, textThird, rowLayoutFourth, textFourth, bindIncludedFooter, imageBadge, toolbar);
        }
        // Reached only through a break. The numeric id is turned into its resource name so the
        // message identifies which view was missing.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
