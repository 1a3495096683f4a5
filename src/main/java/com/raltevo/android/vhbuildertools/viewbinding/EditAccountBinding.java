/*
 * Binds the edit-account layout: a FrameLayout root with a title TextView, a progress bar, a
 * submit button, a custom scroll view and five included sub-layouts, each wrapped in its own
 * binding class. inflate creates the layout and calls bind, which checks the required IDs in a
 * fixed order and builds each nested binding as soon as its container is found. It then returns
 * the assembled object, or throws NullPointerException naming the first missing ID. Field names do
 * not follow the IDs they are filled from, because the constructor's parameter order decides which
 * view lands in which field.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.scenes.editaccount.CustomScrollView;

public final class EditAccountBinding {
    public final AddressFormBinding editAccountBusinessAddress;
    /**
     * Same FrameLayout object as contentFrame, since bind passes the root view for both
     * parameters.
     */
    private final FrameLayout root;
    public final PostalAddressBinding editAccountPreferredPhone;
    public final ProgressBar editAccountProgressBar;
    public final Button editAccountSaveButton;
    public final TextView editAccountAddBusinessAddressTextView;
    public final CustomScrollView scrollview;
    public final ToolbarOnlyBinding toolbar;
    public final EditAccountPostalBinding editAccountPostalAddress;
    public final EditAccountAddressBinding editAccountHomeAddress;
    public final FormFieldsBinding editAccountContactDetails;
    public final FrameLayout contentFrame;
    /**
     * Parameter names describe layout positions while the fields carry screen-specific names:
     * title goes to editAccountAddBusinessAddressTextView, headerSection to
     * editAccountBusinessAddress, footerSection to toolbar, pricingSection to
     * editAccountContactDetails and summarySection to editAccountHomeAddress.
     */
    private EditAccountBinding(
            FrameLayout root,
            TextView title,
            AddressFormBinding headerSection,
            EditAccountPostalBinding detailsRow,
            PostalAddressBinding actionRow,
            ProgressBar progressBar,
            FrameLayout contentFrame,
            Button submitButton,
            ToolbarOnlyBinding footerSection,
            FormFieldsBinding pricingSection,
            EditAccountAddressBinding summarySection,
            CustomScrollView scrollView) {
        this.root = root;
        this.editAccountAddBusinessAddressTextView = title;
        this.editAccountBusinessAddress = headerSection;
        this.editAccountPostalAddress = detailsRow;
        this.editAccountPreferredPhone = actionRow;
        this.editAccountProgressBar = progressBar;
        this.contentFrame = contentFrame;
        this.editAccountSaveButton = submitButton;
        this.toolbar = footerSection;
        this.editAccountContactDetails = pricingSection;
        this.editAccountHomeAddress = summarySection;
        this.scrollview = scrollView;
    }

    /**
     * Checks run in this order: title, header, details, actions, progress, submit, footer,
     * pricing, summary, scroll. Each nested binding is created as soon as its container view is
     * found, so it is built before any later ID is checked. Example: if title, header and details
     * exist but actions is absent, the header and details bindings have already been built,
     * resourceId becomes editAccountActions, and the exception message carries that ID's resource
     * name.
     */
    public static EditAccountBinding bind(View view) {
        // The -1 never reaches getResourceName, because every branch that fails a lookup
        // overwrites it before the throw.
        int resourceId = -1;
        TextView textView = (TextView) ViewFinder.find(view, ResourceIds.editAccountTitle);
        if (textView != null) {
            View requireView = ViewFinder.find(view, ResourceIds.editAccountHeader);
            if (requireView != null) {
                AddressFormBinding bind = AddressFormBinding.bind(requireView);
                View requireView2 = ViewFinder.find(view, ResourceIds.editAccountDetails);
                if (requireView2 != null) {
                    EditAccountPostalBinding bind2 = EditAccountPostalBinding.bind(requireView2);
                    View requireView3 = ViewFinder.find(view, ResourceIds.editAccountActions);
                    if (requireView3 != null) {
                        PostalAddressBinding bind3 = PostalAddressBinding.bind(requireView3);
                        ProgressBar progressBar = (ProgressBar) ViewFinder.find(view, ResourceIds.editAccountProgress);
                        if (progressBar != null) {
                            // The cast happens only after the progress bar is found and assumes
                            // the passed view is a FrameLayout. The same reference serves as both
                            // root and contentFrame.
                            FrameLayout frameLayout = (FrameLayout) view;
                            Button button = (Button) ViewFinder.find(view, ResourceIds.editAccountSubmit);
                            if (button != null) {
                                View requireView4 = ViewFinder.find(view, ResourceIds.editAccountFooter);
                                if (requireView4 != null) {
                                    ToolbarOnlyBinding bind4 = ToolbarOnlyBinding.bind(requireView4);
                                    View requireView5 = ViewFinder.find(view, ResourceIds.editAccountPricing);
                                    if (requireView5 != null) {
                                        FormFieldsBinding bind5 = FormFieldsBinding.bind(requireView5);
                                        View requireView6 = ViewFinder.find(view, ResourceIds.editAccountSummary);
                                        if (requireView6 != null) {
                                            EditAccountAddressBinding bind6 = EditAccountAddressBinding.bind(requireView6);
                                            CustomScrollView customScrollView = (CustomScrollView) ViewFinder.find(view, ResourceIds.editAccountScroll);
                                            if (customScrollView != null) {
                                                // Arguments follow the constructor's order, not the
                                                // field declarations. editAccountPostalAddress receives the
                                                // EditAccountPostalBinding and editAccountPreferredPhone the
                                                // PostalAddressBinding.
                                                return new EditAccountBinding(frameLayout, textView, bind, bind2, bind3, progressBar, frameLayout, button, bind4, bind5, bind6, customScrollView);
                                            }
                                            resourceId = ResourceIds.editAccountScroll;
                                        } else {
                                            resourceId = ResourceIds.editAccountSummary;
                                        }
                                    } else {
                                        resourceId = ResourceIds.editAccountPricing;
                                    }
                                } else {
                                    resourceId = ResourceIds.editAccountFooter;
                                }
                            } else {
                                resourceId = ResourceIds.editAccountSubmit;
                            }
                        } else {
                            resourceId = ResourceIds.editAccountProgress;
                        }
                    } else {
                        resourceId = ResourceIds.editAccountActions;
                    }
                } else {
                    resourceId = ResourceIds.editAccountDetails;
                }
            } else {
                resourceId = ResourceIds.editAccountHeader;
            }
        } else {
            resourceId = ResourceIds.editAccountTitle;
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // exact missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
    }

    public static EditAccountBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attach false makes inflate return the layout root itself, which bind
        // casts to FrameLayout; passing true would return the parent instead. Attaching is done
        // separately, so viewGroup must be non-null when z is true.
        View inflate = layoutInflater.inflate(LayoutIds.editAccountLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public FrameLayout getRoot() {
        return root;
    }
}
