/*
 * Binds the retrieve booking screen layout, whose root is a RelativeLayout, to typed fields: a
 * toolbar, two nested bindings built from sub-layouts, a RetrieveBookingText view, a
 * TextInputLayout, a scroll view, a button, a progress bar and seven text views. inflate creates
 * the layout from LayoutIds.retrieveBooking, optionally adds it to a parent, and hands the root to
 * bind. bind resolves every child by resource id in a fixed order and builds the instance through
 * the private constructor. The nested bindings come from passing the found sub-layout views to
 * FooterIncludeBinding.bind and RelativeInfoBinding.bind, and getRoot exposes the root kept by
 * bind.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.google.android.material.textfield.TextInputLayout;
import com.mivazo.frequentflyer.scenes.retrievebooking.RetrieveBookingText;

public final class RetrieveBookingBinding {
    public final RetrieveBookingText bookingText;
    public final TextInputLayout bookingNumberLayout;
    /**
     * Built by FooterIncludeBinding.bind from the view found under
     * ResourceIds.retrieveBookingHeader.
     */
    public final FooterIncludeBinding headerBinding;
    public final TextView helpText;
    /**
     * Refers to the same RelativeLayout object as rootView, because bind passes the root for both
     * arguments.
     */
    public final RelativeLayout container;
    /**
     * Built by RelativeInfoBinding.bind from the view found under
     * ResourceIds.retrieveBookingFooter.
     */
    public final RelativeInfoBinding footerBinding;
    public final TextView messageText;
    public final TextView noticeText;
    private final RelativeLayout rootView;
    public final ScrollView scrollView;
    public final TextView subtitleText;
    public final Button submitButton;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final TextView priceText;
    public final ProgressBar progressBar;
    public final TextView totalText;

    /**
     * Arguments arrive in a different order from the field declarations, and the seven TextViews
     * are told apart only by position. The call in bind must therefore follow this order exactly:
     * title, message, subtitle, help, then notice, price, total.
     */
    private RetrieveBookingBinding(RelativeLayout relativeLayout, Toolbar toolbar, FooterIncludeBinding footerIncludeBinding, RetrieveBookingText retrieveBookingText, TextInputLayout textInputLayout, RelativeLayout relativeLayout2, ScrollView scrollView, TextView textView, Button button, ProgressBar progressBar, TextView textView2, TextView textView3, TextView textView4, RelativeInfoBinding relativeInfoBinding, TextView textView5, TextView textView6, TextView textView7) {
        this.rootView = relativeLayout;
        this.toolbar = toolbar;
        this.headerBinding = footerIncludeBinding;
        this.bookingText = retrieveBookingText;
        this.bookingNumberLayout = textInputLayout;
        this.container = relativeLayout2;
        this.scrollView = scrollView;
        this.titleText = textView;
        this.submitButton = button;
        this.progressBar = progressBar;
        this.messageText = textView2;
        this.subtitleText = textView3;
        this.helpText = textView4;
        this.footerBinding = relativeInfoBinding;
        this.noticeText = textView5;
        this.priceText = textView6;
        this.totalText = textView7;
    }

    /**
     * Lookups run toolbar, header, booking text, number layout, scroll view, title, submit button,
     * progress bar, message, subtitle, help text, footer, notice, price, total. Each one runs only
     * when every earlier one succeeded, and the id local holds the id last looked up.
     */
    public static RetrieveBookingBinding bind(View view) {
        int id = ResourceIds.retrieveBookingToolbar;
        Toolbar toolbar = (Toolbar) ViewFinder.findView(view, id);
        if (toolbar != null) {
            id = ResourceIds.retrieveBookingHeader;
            View header = ViewFinder.findView(view, id);
            if (header != null) {
                // The header is turned into its nested binding as soon as it is found, before the
                // remaining lookups, so an exception from FooterIncludeBinding.bind propagates out
                // of this method at this point.
                FooterIncludeBinding headerBinding = FooterIncludeBinding.bind(header);
                id = ResourceIds.retrieveBookingText;
                RetrieveBookingText bookingText = (RetrieveBookingText) ViewFinder.findView(view, id);
                if (bookingText != null) {
                    id = ResourceIds.retrieveBookingNumberLayout;
                    TextInputLayout bookingNumberLayout = (TextInputLayout) ViewFinder.findView(view, id);
                    if (bookingNumberLayout != null) {
                        // The root is cast here, after four successful lookups, so a root that is
                        // not a RelativeLayout throws ClassCastException only once those views
                        // exist. This same reference later serves as both rootView and container.
                        RelativeLayout container = (RelativeLayout) view;
                        id = ResourceIds.retrieveBookingScrollView;
                        ScrollView scrollView = (ScrollView) ViewFinder.findView(view, id);
                        if (scrollView != null) {
                            id = ResourceIds.retrieveBookingTitle;
                            TextView title = (TextView) ViewFinder.findView(view, id);
                            if (title != null) {
                                id = ResourceIds.retrieveBookingSubmitButton;
                                Button submitButton = (Button) ViewFinder.findView(view, id);
                                if (submitButton != null) {
                                    id = ResourceIds.retrieveBookingProgressBar;
                                    ProgressBar progressBar = (ProgressBar) ViewFinder.findView(view, id);
                                    if (progressBar != null) {
                                        id = ResourceIds.retrieveBookingMessage;
                                        TextView message = (TextView) ViewFinder.findView(view, id);
                                        if (message != null) {
                                            id = ResourceIds.retrieveBookingSubtitle;
                                            TextView subtitle = (TextView) ViewFinder.findView(view, id);
                                            if (subtitle != null) {
                                                id = ResourceIds.retrieveBookingHelpText;
                                                TextView helpText = (TextView) ViewFinder.findView(view, id);
                                                if (helpText != null) {
                                                    id = ResourceIds.retrieveBookingFooter;
                                                    View footer = ViewFinder.findView(view, id);
                                                    if (footer != null) {
                                                        // Like the header, the footer is wrapped in its
                                                        // nested binding immediately, before the notice,
                                                        // price and total lookups.
                                                        RelativeInfoBinding footerBinding = RelativeInfoBinding.bind(footer);
                                                        id = ResourceIds.retrieveBookingNotice;
                                                        TextView noticeText = (TextView) ViewFinder.findView(view, id);
                                                        if (noticeText != null) {
                                                            id = ResourceIds.retrieveBookingPrice;
                                                            TextView price = (TextView) ViewFinder.findView(view, id);
                                                            if (price != null) {
                                                                id = ResourceIds.retrieveBookingTotal;
                                                                TextView total = (TextView) ViewFinder.findView(view, id);
                                                                if (total != null) {
                                                                    return new RetrieveBookingBinding(
                                                                            container,
                                                                            toolbar,
                                                                            headerBinding,
                                                                            bookingText,
                                                                            bookingNumberLayout,
                                                                            container,
                                                                            scrollView,
                                                                            title,
                                                                            submitButton,
                                                                            progressBar,
                                                                            message,
                                                                            subtitle,
                                                                            helpText,
                                                                            footerBinding,
                                                                            noticeText,
                                                                            price,
                                                                            total
                                                                    );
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
        }
        // Every failed lookup ends here. For example, if the submit button is absent, id was last
        // set to ResourceIds.retrieveBookingSubmitButton, so the message names that resource. No
        // id is assigned for the root cast, so a failure there never reaches this line.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static RetrieveBookingBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no container from which to create layout params for
        // the root.
        return inflate(inflater, null, false);
    }

    public static RetrieveBookingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The inflater is always told not to attach: when attaching, it returns the parent instead
        // of the inflated view, and bind needs the inflated root. Passing parent still lets the
        // inflater create layout params for the root.
        View root = inflater.inflate(LayoutIds.retrieveBooking, parent, false);
        if (attachToRoot) {
            // parent must be non-null whenever attachToRoot is true, or this call throws
            // NullPointerException. The view is added before bind runs, so a failed bind leaves it
            // attached.
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
