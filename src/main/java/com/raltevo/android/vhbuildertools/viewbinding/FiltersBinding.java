/*
 * Binds the filters screen, a LinearLayout root, to typed fields: title and subtitle labels, four
 * FiltersPreferenceView filters, text labels, an apply button, a guideline, a scroll view and two
 * nested bindings for included header and footer rows. bind checks fourteen ids one after another
 * through nested null checks, building each nested binding right after its container is found, and
 * returns only when all are present. inflate creates the view tree and then runs the same bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.res.ViewIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.scenes.explorefilters.FiltersPreferenceView;

public final class FiltersBinding {
    public final FiltersPreferenceView airlineFilter;
    public final Button applyButton;
    public final TextView clearLabel;
    public final ToolbarOnlyBinding footerRow;
    public final TextView footerLabel;
    /**
     * Guideline is a ConstraintLayout helper, yet it is looked up like any other view and must
     * exist with this id for bind to succeed.
     */
    public final Guideline guideline;
    public final HeaderRowBinding headerRow;
    public final TextView labelView;
    public final FiltersPreferenceView priceFilter;
    /**
     * Not looked up by id: bind casts the view it was given, so the inflated layout's root must be
     * a LinearLayout.
     */
    private final LinearLayout rootView;
    public final ScrollView scrollView;
    public final FiltersPreferenceView stopsFilter;
    public final TextView subtitleView;
    public final FiltersPreferenceView timeFilter;
    public final TextView titleView;

    private FiltersBinding(LinearLayout rootView, TextView titleView, TextView subtitleView, FiltersPreferenceView priceFilter, FiltersPreferenceView stopsFilter, FiltersPreferenceView timeFilter, FiltersPreferenceView airlineFilter, TextView labelView, HeaderRowBinding headerRow, TextView footerLabel, Button applyButton, TextView clearLabel, ToolbarOnlyBinding footerRow, Guideline guideline, ScrollView scrollView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceFilter = priceFilter;
        this.stopsFilter = stopsFilter;
        this.timeFilter = timeFilter;
        this.airlineFilter = airlineFilter;
        this.labelView = labelView;
        this.headerRow = headerRow;
        this.footerLabel = footerLabel;
        this.applyButton = applyButton;
        this.clearLabel = clearLabel;
        this.footerRow = footerRow;
        this.guideline = guideline;
        this.scrollView = scrollView;
    }

    /**
     * Lookups run in the order title, subtitle, price, stops, time, airline, label, header row,
     * footer label, apply button, clear label, footer row, guideline, scroll view, and id is set
     * before each one. When a check fails control falls to the end with id still naming that view;
     * if everything through the apply button is found but the clear label is not, the message
     * names ViewIds.filtersClearLabel. Only the first missing view is reported, even when several
     * are absent.
     */
    public static FiltersBinding bind(View rootView) {
        String missingId;
        int id = ViewIds.filtersTitle;
        TextView titleView = (TextView) ViewFinder.findRequiredViewById(rootView, id);
        if (titleView != null) {
            id = ViewIds.filtersSubtitle;
            TextView subtitleView = (TextView) ViewFinder.findRequiredViewById(rootView, id);
            if (subtitleView != null) {
                id = ViewIds.filtersPrice;
                FiltersPreferenceView priceFilter = (FiltersPreferenceView) ViewFinder.findRequiredViewById(rootView, id);
                if (priceFilter != null) {
                    id = ViewIds.filtersStops;
                    FiltersPreferenceView stopsFilter = (FiltersPreferenceView) ViewFinder.findRequiredViewById(rootView, id);
                    if (stopsFilter != null) {
                        id = ViewIds.filtersTime;
                        FiltersPreferenceView timeFilter = (FiltersPreferenceView) ViewFinder.findRequiredViewById(rootView, id);
                        if (timeFilter != null) {
                            id = ViewIds.filtersAirline;
                            FiltersPreferenceView airlineFilter = (FiltersPreferenceView) ViewFinder.findRequiredViewById(rootView, id);
                            if (airlineFilter != null) {
                                id = ViewIds.filtersLabel;
                                TextView labelView = (TextView) ViewFinder.findRequiredViewById(rootView, id);
                                if (labelView != null) {
                                    id = ViewIds.filtersHeaderRow;
                                    View headerRowView = ViewFinder.findRequiredViewById(rootView, id);
                                    if (headerRowView != null) {
                                        // Any exception from HeaderRowBinding.bind propagates
                                        // before the footer label is looked up, ahead of any later
                                        // missing view here.
                                        HeaderRowBinding headerRow = HeaderRowBinding.bind(headerRowView);
                                        id = ViewIds.filtersFooterLabel;
                                        TextView footerLabel = (TextView) ViewFinder.findRequiredViewById(rootView, id);
                                        if (footerLabel != null) {
                                            id = ViewIds.filtersApplyButton;
                                            Button applyButton = (Button) ViewFinder.findRequiredViewById(rootView, id);
                                            if (applyButton != null) {
                                                id = ViewIds.filtersClearLabel;
                                                TextView clearLabel = (TextView) ViewFinder.findRequiredViewById(rootView, id);
                                                if (clearLabel != null) {
                                                    id = ViewIds.filtersFooterRow;
                                                    View footerRowView = ViewFinder.findRequiredViewById(rootView, id);
                                                    if (footerRowView != null) {
                                                        // Same early binding for the footer row; the
                                                        // guideline and scroll view are checked only after
                                                        // ToolbarOnlyBinding.bind returns.
                                                        ToolbarOnlyBinding footerRow = ToolbarOnlyBinding.bind(footerRowView);
                                                        id = ViewIds.filtersGuideline;
                                                        Guideline guideline = (Guideline) ViewFinder.findRequiredViewById(rootView, id);
                                                        if (guideline != null) {
                                                            id = ViewIds.filtersScroll;
                                                            ScrollView scrollView = (ScrollView) ViewFinder.findRequiredViewById(rootView, id);
                                                            if (scrollView != null) {
                                                                // Reached only when all fourteen lookups succeed;
                                                                // the root cast here throws ClassCastException if
                                                                // the root is not a LinearLayout.
                                                                return new FiltersBinding((LinearLayout) rootView, titleView, subtitleView, priceFilter, stopsFilter, timeFilter, airlineFilter, labelView, headerRow, footerLabel, applyButton, clearLabel, footerRow, guideline, scrollView);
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
                }
            }
        }
        // The id left in id is turned into its resource name so the message says which view is
        // missing.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FiltersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the inflater returns the layout root, not the
        // parent, which bind needs; the parent only supplies layout params. addView is then called
        // by hand, which throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(LayoutIds.filters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
