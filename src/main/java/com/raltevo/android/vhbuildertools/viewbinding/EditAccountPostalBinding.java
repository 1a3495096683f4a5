/*
 * Binds two postal-address custom views and an error TextView under a ConstraintLayout root. bind
 * fetches them in the order from_address, to_address, error_text and builds the holder only if all
 * three are present. A missing one ends the lookup and its resource name is thrown in a
 * NullPointerException; getRoot returns the cast root.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.scenes.editaccount.EditAccountPostalAddressCustomView;

public final class EditAccountPostalBinding {
    private final ConstraintLayout rootView;
    /**
     * editAccountPostalHome and editAccountPostalBusiness share a type and are told apart only by the ids from_address and
     * to_address. Swapping those ids in the layout swaps the fields without any error.
     */
    public final EditAccountPostalAddressCustomView editAccountPostalHome;
    /**
     * Filled from the view with id to_address, which is passed second to the constructor.
     */
    public final EditAccountPostalAddressCustomView editAccountPostalBusiness;
    public final TextView errorText;

    private EditAccountPostalBinding(ConstraintLayout rootView,
            EditAccountPostalAddressCustomView fromAddress,
            EditAccountPostalAddressCustomView toAddress, TextView errorText) {
        this.rootView = rootView;
        this.editAccountPostalHome = fromAddress;
        this.editAccountPostalBusiness = toAddress;
        this.errorText = errorText;
    }

    /**
     * Returns the same view that bind received, cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EditAccountPostalBinding bind(View rootView) {
        int id = ResourceIds.from_address;
        EditAccountPostalAddressCustomView fromAddress = (EditAccountPostalAddressCustomView) ViewFinder.findChildViewById(rootView, id);
        if (fromAddress != null) {
            id = ResourceIds.to_address;
            EditAccountPostalAddressCustomView toAddress = (EditAccountPostalAddressCustomView) ViewFinder.findChildViewById(rootView, id);
            if (toAddress != null) {
                id = ResourceIds.error_text;
                TextView errorText = (TextView) ViewFinder.findChildViewById(rootView, id);
                if (errorText != null) {
                    // The root is cast here rather than checked, so a root of another type throws
                    // ClassCastException once all three children are found.
                    return new EditAccountPostalBinding((ConstraintLayout) rootView,
                            fromAddress, toAddress, errorText);
                }
            }
        }
        // id holds whichever of the three ids failed; for example, it is error_text when both
        // address views were found but the error text was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
