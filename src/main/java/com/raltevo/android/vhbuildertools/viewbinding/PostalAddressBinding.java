/*
 * Binds two EditAccountPostalAddressCustomView children and an error TextView under a
 * ConstraintLayout root. bind looks up postalAddressStart, postalAddressEnd and postalAddressError
 * in that order and throws naming the first one that is absent. The root is kept only in a private
 * field, with no getRoot or inflate.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.mivazo.frequentflyer.scenes.editaccount.EditAccountPostalAddressCustomView;

public final class PostalAddressBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds the view found under postalAddressStart.
     */
    public final EditAccountPostalAddressCustomView editAccountPreferredMobile;

    /**
     * Holds the view found under postalAddressEnd.
     */
    public final EditAccountPostalAddressCustomView editAccountPreferredLandline;

    public final TextView errorView;

    private PostalAddressBinding(ConstraintLayout rootView, EditAccountPostalAddressCustomView startAddressView, EditAccountPostalAddressCustomView endAddressView, TextView errorView) {
        this.rootView = rootView;
        this.editAccountPreferredMobile = startAddressView;
        this.editAccountPreferredLandline = endAddressView;
        this.errorView = errorView;
    }

    public static PostalAddressBinding bind(View rootView) {

        int id;
        missingId: {
            id = ResourceIds.postalAddressStart;
            // Both address views have the same type, so only the id decides which field each one
            // lands in. Swapping the two ids would swap the fields without any error.
            EditAccountPostalAddressCustomView startAddressView = ViewFinder.find(rootView, id);
            if (startAddressView != null) {
                id = ResourceIds.postalAddressEnd;
                EditAccountPostalAddressCustomView endAddressView = ViewFinder.find(rootView, id);
                if (endAddressView != null) {
                    id = ResourceIds.postalAddressError;
                    TextView errorView = ViewFinder.find(rootView, id);
                    if (errorView != null) {
                        // The root is cast to ConstraintLayout only after all three lookups have
                        // succeeded.
                        return new PostalAddressBinding((ConstraintLayout) rootView, startAddressView, endAddressView, errorView);
                    }
                }
            }
            break missingId;
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
