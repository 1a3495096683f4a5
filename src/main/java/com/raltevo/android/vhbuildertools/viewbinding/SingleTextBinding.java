/*
 * Binds a layout with a LinearLayout root and one required TextView, exposed as
 * offerDetailsTermsTextView. bind looks the text view up by ViewIds.singleTextMessageText and
 * throws if it is absent.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raltevo.android.vhbuildertools.res.ViewIds;

public final class SingleTextBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView offerDetailsTermsTextView;

    /**
     * The messageText argument is stored in offerDetailsTermsTextView, and that field is the only
     * way callers reach it.
     */
    private SingleTextBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.offerDetailsTermsTextView = messageText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.singleTextMessageText;
        TextView message = (TextView) com.raltevo.android.vhbuildertools.views.ViewFinder.find(rootView, id);
        if (message != null) {
            return new SingleTextBinding((LinearLayout) rootView, message);
        }
        // With only one lookup, this line is reached only when the message text is missing, so the
        // message always names ViewIds.singleTextMessageText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
