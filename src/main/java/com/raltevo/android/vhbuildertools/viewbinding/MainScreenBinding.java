/*
 * Binds the main screen, a ConstraintLayout root holding a recycler list, several linear and
 * constraint sections, text and image views, a card, a web view, and two nested bindings for a top
 * bar (TripPinBinding) and a bottom bar (BottomBarBinding). bind resolves nineteen ids strictly in
 * sequence and casts each found view to its field type, except the two bar hosts, which go to
 * their own bind methods. The first missing id ends the search with an exception naming it.
 * inflate creates the tree from the main_screen layout, optionally attaches it to a parent and
 * then binds it.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;

public final class MainScreenBinding {
    /**
     * Returned by getRoot; bind fills it with the same object it stores in mainLayout.
     */
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final RelativeLayout relativeLayout;
    public final LinearLayout firstLinearLayout;
    public final LinearLayout secondLinearLayout;
    public final ConstraintLayout summaryLayout;
    public final ImageView imageView;
    public final LinearLayout thirdLinearLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final TextView valueText;
    public final ConstraintLayout contentLayout;
    public final TextView amountText;
    public final CardView cardView;
    public final TextView detailText;
    public final LinearLayout footerLayout;
    // Same view as rootView, exposed as a public field.
    public final ConstraintLayout mainLayout;
    /**
     * Nested binding produced by TripPinBinding.bind on the view found at main_top_bar.
     */
    public final TripPinBinding topBar;
    /**
     * Nested binding produced by BottomBarBinding.bind on the view found at main_bottom_bar.
     */
    public final BottomBarBinding bottomBar;
    public final WebView webView;

    /**
     * Private; only bind calls it, passing the root twice and a non-null value for every other
     * argument, so no field of a built binding is null.
     */
    private MainScreenBinding(ConstraintLayout rootView, RecyclerView recyclerView, RelativeLayout relativeLayout, LinearLayout firstLinearLayout, LinearLayout secondLinearLayout, ConstraintLayout summaryLayout, ImageView imageView, LinearLayout thirdLinearLayout, TextView titleText, TextView subtitleText, TextView statusText, TextView valueText, ConstraintLayout contentLayout, TextView amountText, CardView cardView, TextView detailText, LinearLayout footerLayout, ConstraintLayout mainLayout, TripPinBinding topBar, BottomBarBinding bottomBar, WebView webView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.relativeLayout = relativeLayout;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.summaryLayout = summaryLayout;
        this.imageView = imageView;
        this.thirdLinearLayout = thirdLinearLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.valueText = valueText;
        this.contentLayout = contentLayout;
        this.amountText = amountText;
        this.cardView = cardView;
        this.detailText = detailText;
        this.footerLayout = footerLayout;
        this.mainLayout = mainLayout;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.webView = webView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Every step stores the next id in i before looking it up, so i always names the id of the
     * current lookup. When a lookup returns null the nested ifs unwind to the throw with i
     * unchanged. With all views found through main_card_view but main_detail_text absent, i equals
     * main_detail_text and only that name appears in the message. Lookups after the missing one
     * never run, so a layout missing several ids reports only the earliest in this order.
     */
    public static MainScreenBinding bind(View view) {
        int i = ResourceIds.main_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, i);
        if (recyclerView != null) {
            i = ResourceIds.main_relative_layout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(view, i);
            if (relativeLayout != null) {
                i = ResourceIds.main_first_linear_layout;
                LinearLayout firstLinearLayout = (LinearLayout) ViewFinder.findChildViewById(view, i);
                if (firstLinearLayout != null) {
                    i = ResourceIds.main_second_linear_layout;
                    LinearLayout secondLinearLayout = (LinearLayout) ViewFinder.findChildViewById(view, i);
                    if (secondLinearLayout != null) {
                        i = ResourceIds.main_summary_layout;
                        ConstraintLayout summaryLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, i);
                        if (summaryLayout != null) {
                            i = ResourceIds.main_image_view;
                            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, i);
                            if (imageView != null) {
                                i = ResourceIds.main_third_linear_layout;
                                LinearLayout thirdLinearLayout = (LinearLayout) ViewFinder.findChildViewById(view, i);
                                if (thirdLinearLayout != null) {
                                    i = ResourceIds.main_title_text;
                                    TextView titleText = (TextView) ViewFinder.findChildViewById(view, i);
                                    if (titleText != null) {
                                        i = ResourceIds.main_subtitle_text;
                                        TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, i);
                                        if (subtitleText != null) {
                                            i = ResourceIds.main_status_text;
                                            TextView statusText = (TextView) ViewFinder.findChildViewById(view, i);
                                            if (statusText != null) {
                                                i = ResourceIds.main_value_text;
                                                TextView valueText = (TextView) ViewFinder.findChildViewById(view, i);
                                                if (valueText != null) {
                                                    i = ResourceIds.main_content_layout;
                                                    ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, i);
                                                    if (contentLayout != null) {
                                                        i = ResourceIds.main_amount_text;
                                                        TextView amountText = (TextView) ViewFinder.findChildViewById(view, i);
                                                        if (amountText != null) {
                                                            i = ResourceIds.main_card_view;
                                                            CardView cardView = (CardView) ViewFinder.findChildViewById(view, i);
                                                            if (cardView != null) {
                                                                i = ResourceIds.main_detail_text;
                                                                TextView detailText = (TextView) ViewFinder.findChildViewById(view, i);
                                                                if (detailText != null) {
                                                                    i = ResourceIds.main_footer_layout;
                                                                    LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildViewById(view, i);
                                                                    if (footerLayout != null) {
                                                                        // The root is cast here, after the sixteen plain
                                                                        // lookups but before the bar lookups, so a root that
                                                                        // is not a ConstraintLayout throws
                                                                        // ClassCastException even if a later id is also
                                                                        // missing.
                                                                        ConstraintLayout mainLayout = (ConstraintLayout) view;
                                                                        i = ResourceIds.main_top_bar;
                                                                        // The bar host is kept as a plain View and only
                                                                        // passed to TripPinBinding.bind. That call runs
                                                                        // before the bottom bar is looked up, and any
                                                                        // exception from it propagates out of this method.
                                                                        View topBarView = ViewFinder.findChildViewById(view, i);
                                                                        if (topBarView != null) {
                                                                            TripPinBinding topBar = TripPinBinding.bind(topBarView);
                                                                            i = ResourceIds.main_bottom_bar;
                                                                            // Same pattern for the bottom bar: its nested bind
                                                                            // completes before the web view is checked, so an
                                                                            // exception from it is raised ahead of any missing
                                                                            // web view.
                                                                            View bottomBarView = ViewFinder.findChildViewById(view, i);
                                                                            if (bottomBarView != null) {
                                                                                BottomBarBinding bottomBar = BottomBarBinding.bind(bottomBarView);
                                                                                i = ResourceIds.main_web_view;
                                                                                // The web view is the last requirement; only when it
                                                                                // is present does the method construct the binding.
                                                                                WebView webView = (WebView) ViewFinder.findChildViewById(view, i);
                                                                                if (webView != null) {
                                                                                    // mainLayout fills both the first parameter and the
                                                                                    // one after footerLayout. Many parameters share the
                                                                                    // TextView or LinearLayout types, so swapping two of
                                                                                    // them would compile and silently mislabel fields.
                                                                                    return new MainScreenBinding(mainLayout, recyclerView, relativeLayout, firstLinearLayout, secondLinearLayout, summaryLayout, imageView, thirdLinearLayout, titleText, subtitleText, statusText, valueText, contentLayout, amountText, cardView, detailText, footerLayout, mainLayout, topBar, bottomBar, webView);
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
                    }
                }
            }
        }
        // Reached only after a null lookup; the message carries the resource name of the id left
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static MainScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed for layout params while attachToRoot is false. addView is done
        // separately, only when z is true, and needs a non-null viewGroup in that case.
        View inflate = layoutInflater.inflate(LayoutIds.main_screen, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding happens after attachment, so a missing child throws with the view already in the
        // parent.
        return bind(inflate);
    }
}
