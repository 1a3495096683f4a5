package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltevo.android.vhbuildertools.appwiring.LayoutIds;
import com.raltevo.android.vhbuildertools.res.ViewIds;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds an edit field, its TextInputLayout wrapper and a helper text for the inputField layout.
 */
public final class InputFieldBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText inputEdit;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView helperText;

    private InputFieldBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText inputEdit,
                              @NonNull TextInputLayout inputLayout, @NonNull TextView helperText) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.helperText = helperText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent only supplies layout params here. Attaching with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.inputField, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFieldBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.inputFieldEdit;
        TextInputEditText input = (TextInputEditText) com.raltevo.android.vhbuildertools.viewutils.ViewFinder.find(rootView, id);
        if (input != null) {
            id = ViewIds.inputFieldLayout;
            TextInputLayout layout = (TextInputLayout) com.raltevo.android.vhbuildertools.viewutils.ViewFinder.find(rootView, id);
            if (layout != null) {
                id = ViewIds.inputFieldHelperText;
                TextView helper = (TextView) com.raltevo.android.vhbuildertools.viewutils.ViewFinder.find(rootView, id);
                if (helper != null) {
                    // Each cast must match the class declared in the layout, otherwise a
                    // ClassCastException is thrown rather than the missing-view error.
                    return new InputFieldBinding((LinearLayout) rootView, input, layout, helper);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
