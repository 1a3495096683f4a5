/*
 * Binds a layout inflated from ResIdsBlockU.LOAD_CONTROLLER_LAYOUT, whose root is a LinearLayout,
 * to twenty-one required children. These include TextViews, layouts, a RecyclerView, a ScrollView,
 * a ViewPager, a summary card view from a separate components package, and two included
 * sub-layouts wrapped by FooterIncludeBinding and ToolbarOnlyBinding. bind resolves the IDs one by
 * one, builds each included binding as soon as its view is found, and throws a
 * NullPointerException naming the first ID that returns null. Field names often differ from the
 * IDs and locals they come from, so each field's source must be traced through the constructor
 * call.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raltevo.android.vhbuildertools.appwiring.ResIdsBlockU;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.ui.vffcomponentslibrary.VelocityCardSimpleView;

public final class VffCardDetailsBinding {
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Found under BOTTOM_LAYOUT; bind calls its local bottomLayout.
     */
    @NonNull
    public final LinearLayout statusCreditsBottomLinearLayout;

    /**
     * Found under CONTENT_LAYOUT, the second-to-last lookup; the local in bind is contentLayout.
     */
    @NonNull
    public final LinearLayout statusCreditsTopLinearLayout;

    /**
     * Found under CUSTOM_FOOTER_LAYOUT, the last lookup in bind.
     */
    @NonNull
    public final TextView footerText;

    /**
     * Wraps the view found under HEADER_INCLUDE through FooterIncludeBinding.bind.
     */
    @NonNull
    public final FooterIncludeBinding includedHeader;

    /**
     * Wraps the view found under FOOTER_INCLUDE through ToolbarOnlyBinding.bind.
     */
    @NonNull
    public final ToolbarOnlyBinding includedFooter;

    /**
     * Found under FOOTER_RECYCLER_VIEW; a view of another class there throws ClassCastException.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found under FOOTER_SCROLL_VIEW.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * Found under CARD_STATUS_TEXT, the first lookup in bind, so a layout lacking it fails before
     * anything else is resolved.
     */
    @NonNull
    public final TextView statusText;

    /**
     * Found under FOOTER_VIEW_PAGER.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Found under FOOTER_LAYOUT; bind calls its local footerLayout.
     */
    @NonNull
    public final LinearLayout statusCreditEarningTipsLayout;

    /**
     * Found under SUMMARY_CARD and cast to the card view type from the separate components
     * package.
     */
    @NonNull
    public final VelocityCardSimpleView summaryCard;

    /**
     * Found under SUMMARY_TITLE.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Found under SUMMARY_SUBTITLE.
     */
    @NonNull
    public final TextView statusCreditsDisclaimerTextView;

    /**
     * Found under SUMMARY_VALUE.
     */
    @NonNull
    public final TextView amountText;

    /**
     * Found under SUMMARY_META.
     */
    @NonNull
    public final TextView statusCreditsStatusReviewDateTextView;

    /**
     * Found under SUMMARY_ACTION.
     */
    @NonNull
    public final TextView feeText;

    /**
     * Found under CONTENT_TITLE.
     */
    @NonNull
    public final TextView balanceText;

    /**
     * Found under CONTENT_DETAIL.
     */
    @NonNull
    public final TextView pointsText;

    /**
     * Found under BOTTOM_TITLE.
     */
    @NonNull
    public final TextView statusCreditsGraceText;

    /**
     * Found under BOTTOM_VALUE.
     */
    @NonNull
    public final TextView memberText;

    /**
     * Found under FOOTER_TITLE.
     */
    @NonNull
    public final TextView labelText;

    /**
     * Arguments fill fields by position, not by name. For example, summaryTitle goes to titleText,
     * summaryValue to amountText, contentTitle to balanceText, bottomTitle to statusCreditsGraceText and
     * footerTitle to labelText. Any reordering here must be matched in the call at the end of
     * bind.
     */
    private VffCardDetailsBinding(@NonNull LinearLayout rootLayout, @NonNull TextView statusText, @NonNull FooterIncludeBinding includedHeader, @NonNull LinearLayout bottomLayout, @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView, @NonNull ViewPager viewPager, @NonNull LinearLayout footerLayout, @NonNull VelocityCardSimpleView summaryCard, @NonNull TextView summaryTitle, @NonNull TextView summarySubtitle, @NonNull TextView summaryValue, @NonNull TextView summaryMeta, @NonNull TextView summaryAction, @NonNull TextView contentTitle, @NonNull TextView contentDetail, @NonNull TextView bottomTitle, @NonNull TextView bottomValue, @NonNull TextView footerTitle, @NonNull ToolbarOnlyBinding includedFooter, @NonNull LinearLayout contentLayout, @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.statusText = statusText;
        this.includedHeader = includedHeader;
        this.statusCreditsBottomLinearLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.viewPager = viewPager;
        this.statusCreditEarningTipsLayout = footerLayout;
        this.summaryCard = summaryCard;
        this.titleText = summaryTitle;
        this.statusCreditsDisclaimerTextView = summarySubtitle;
        this.amountText = summaryValue;
        this.statusCreditsStatusReviewDateTextView = summaryMeta;
        this.feeText = summaryAction;
        this.balanceText = contentTitle;
        this.pointsText = contentDetail;
        this.statusCreditsGraceText = bottomTitle;
        this.memberText = bottomValue;
        this.labelText = footerTitle;
        this.includedFooter = includedFooter;
        this.statusCreditsTopLinearLayout = contentLayout;
        this.footerText = footerText;
    }

    @NonNull
    public static VffCardDetailsBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID in id, so when any of the twenty-one lookups returns
        // null, the nested ifs fall through with id naming that lookup.
        int id = ResourceIds.CARD_STATUS_TEXT;
        TextView statusText = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (statusText != null) {
            id = ResourceIds.HEADER_INCLUDE;
            View header = ViewFinder.findChildViewById(rootView, id);
            if (header != null) {
                // Built right after its view is found, so anything FooterIncludeBinding.bind
                // throws surfaces before the nineteen lookups that follow.
                FooterIncludeBinding includedHeader = FooterIncludeBinding.bind(header);
                id = ResourceIds.BOTTOM_LAYOUT;
                LinearLayout bottomLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                if (bottomLayout != null) {
                    id = ResourceIds.FOOTER_RECYCLER_VIEW;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = ResourceIds.FOOTER_SCROLL_VIEW;
                        ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(rootView, id);
                        if (scrollView != null) {
                            id = ResourceIds.FOOTER_VIEW_PAGER;
                            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(rootView, id);
                            if (viewPager != null) {
                                id = ResourceIds.FOOTER_LAYOUT;
                                LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                if (footerLayout != null) {
                                    id = ResourceIds.SUMMARY_CARD;
                                    // A view under SUMMARY_CARD of any other class throws
                                    // ClassCastException rather than reaching the missing-view
                                    // message.
                                    VelocityCardSimpleView summaryCard = (VelocityCardSimpleView) ViewFinder.findChildViewById(rootView, id);
                                    if (summaryCard != null) {
                                        id = ResourceIds.SUMMARY_TITLE;
                                        TextView summaryTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
                                        if (summaryTitle != null) {
                                            id = ResourceIds.SUMMARY_SUBTITLE;
                                            TextView summarySubtitle = (TextView) ViewFinder.findChildViewById(rootView, id);
                                            if (summarySubtitle != null) {
                                                id = ResourceIds.SUMMARY_VALUE;
                                                TextView summaryValue = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                if (summaryValue != null) {
                                                    id = ResourceIds.SUMMARY_META;
                                                    TextView summaryMeta = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                    if (summaryMeta != null) {
                                                        id = ResourceIds.SUMMARY_ACTION;
                                                        TextView summaryAction = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                        if (summaryAction != null) {
                                                            id = ResourceIds.CONTENT_TITLE;
                                                            TextView contentTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                            if (contentTitle != null) {
                                                                id = ResourceIds.CONTENT_DETAIL;
                                                                TextView contentDetail = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                if (contentDetail != null) {
                                                                    id = ResourceIds.BOTTOM_TITLE;
                                                                    TextView bottomTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                    if (bottomTitle != null) {
                                                                        id = ResourceIds.BOTTOM_VALUE;
                                                                        TextView bottomValue = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                        if (bottomValue != null) {
                                                                            id = ResourceIds.FOOTER_TITLE;
                                                                            TextView footerTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                            if (footerTitle != null) {
                                                                                id = ResourceIds.FOOTER_INCLUDE;
                                                                                View footer = ViewFinder.findChildViewById(rootView, id);
                                                                                if (footer != null) {
                                                                                    // ToolbarOnlyBinding.bind runs before the last two
                                                                                    // lookups, CONTENT_LAYOUT and CUSTOM_FOOTER_LAYOUT.
                                                                                    ToolbarOnlyBinding includedFooter = ToolbarOnlyBinding.bind(footer);
                                                                                    id = ResourceIds.CONTENT_LAYOUT;
                                                                                    LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                                                    if (contentLayout != null) {
                                                                                        id = ResourceIds.CUSTOM_FOOTER_LAYOUT;
                                                                                        TextView footerText = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                                        if (footerText != null) {
                                                                                            // Twelve of these arguments are TextViews, so
                                                                                            // swapping two of them still compiles but moves each
                                                                                            // view into the other's field; only the argument
                                                                                            // order decides where each view goes.
                                                                                            return new VffCardDetailsBinding((LinearLayout) rootView, statusText, includedHeader, bottomLayout, recyclerView, scrollView, viewPager, footerLayout, summaryCard, summaryTitle, summarySubtitle, summaryValue, summaryMeta, summaryAction, contentTitle, contentDetail, bottomTitle, bottomValue, footerTitle, includedFooter, contentLayout, footerText);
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
            }
        }
        // Example: with everything through SUMMARY_META present but nothing under SUMMARY_ACTION,
        // id equals SUMMARY_ACTION here, and getResourceName turns it into the resource name
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VffCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean shouldAttachToParent) {
        // Inflated with attachToRoot false, so bind receives the LinearLayout root and not parent;
        // the root is added to parent only when shouldAttachToParent is true.
        View root = inflater.inflate(ResIdsBlockU.LOAD_CONTROLLER_LAYOUT, parent, false);
        if (shouldAttachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
