/*
 * Binds a form layout to typed fields in one pass: one label, six edit-text and input-layout
 * pairs, and a guideline. bind performs fourteen lookups by ID, each only after the previous one
 * succeeded. It then passes the results, in lookup order, to the private constructor, which stores
 * them by position. A missing child ends the chain with a NullPointerException naming that child's
 * resource, and no object is built.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.raltevo.android.vhbuildertools.res.ViewIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormFieldsBinding {
    /**
     * Holds the view passed to bind, cast to ConstraintLayout only when the constructor is called.
     */
    private final ConstraintLayout rootView;
    /**
     * Filled from the view with ID formLabelText.
     */
    public final TextView editAccountEmailHeaderTextView;
    /**
     * The six edit-text/layout field pairs are filled in bind's lookup order: first name, last
     * name, email, phone, card number, date. So this first pair receives the formFirstNameInput
     * and formFirstNameLayout views.
     */
    public final TextInputEditText editAccountAreaCodeEditText;
    public final TextInputLayout editAccountAreaCodeInputLayout;
    public final TextInputEditText editAccountEmailEditText;
    public final TextInputLayout editAccountEmailInputLayout;
    public final TextInputEditText editAccountLandlineCountryCodeEditText;
    public final TextInputLayout editAccountLandlineCountryCodeInputLayout;
    public final TextInputEditText editAccountLandlineEdittext;
    public final TextInputLayout editAccountLandlineInputLayout;
    public final TextInputEditText editAccountMobileCountryCodeEditText;
    public final TextInputLayout editAccountMobileCountryCodeInputLayout;
    public final TextInputEditText editAccountMobileEdittext;
    public final TextInputLayout editAccountMobileInputLayout;
    /**
     * Filled from formGuideline, the last view bind checks.
     */
    public final Guideline guideline;

    /**
     * Arguments are positional and alternate input then layout for each field: area code, email,
     * landline country code, landline, mobile country code, mobile. Swapping two arguments of the same type still
     * compiles but binds the wrong views.
     */
    private FormFieldsBinding(ConstraintLayout regionId, TextView textView, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2,
            TextInputEditText textInputEditText3, TextInputLayout textInputLayout3, TextInputEditText textInputEditText4, TextInputLayout textInputLayout4, TextInputEditText textInputEditText5, TextInputLayout textInputLayout5,
            TextInputEditText textInputEditText6, TextInputLayout textInputLayout6, Guideline viewId) {
        this.rootView = regionId;
        this.editAccountEmailHeaderTextView = textView;
        this.editAccountAreaCodeEditText = textInputEditText;
        this.editAccountAreaCodeInputLayout = textInputLayout;
        this.editAccountEmailEditText = textInputEditText2;
        this.editAccountEmailInputLayout = textInputLayout2;
        this.editAccountLandlineCountryCodeEditText = textInputEditText3;
        this.editAccountLandlineCountryCodeInputLayout = textInputLayout3;
        this.editAccountLandlineEdittext = textInputEditText4;
        this.editAccountLandlineInputLayout = textInputLayout4;
        this.editAccountMobileCountryCodeEditText = textInputEditText5;
        this.editAccountMobileCountryCodeInputLayout = textInputLayout5;
        this.editAccountMobileEdittext = textInputEditText6;
        this.editAccountMobileInputLayout = textInputLayout6;
        this.guideline = viewId;
    }

    /**
     * Each nested if guards one lookup, and the id variable is updated before each lookup so that
     * on failure it identifies the missing view. For example, if formPhoneLayout is absent, eight
     * lookups succeed, id equals formPhoneLayout, and the message ends with that resource's name.
     * Nothing is stored until every check passes.
     */
    public static FormFieldsBinding bind(View view) {
        int id = ViewIds.formLabelText;
        TextView textView = (TextView) ViewFinder.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds.formFirstNameInput;
            // Each lookup casts to the expected widget type. A view that has the right ID but a
            // different class throws ClassCastException instead of the missing-view
            // NullPointerException.
            TextInputEditText textInputEditText = (TextInputEditText) ViewFinder.findChildViewById(view, id);
            if (textInputEditText != null) {
                id = ViewIds.formFirstNameLayout;
                TextInputLayout textInputLayout = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                if (textInputLayout != null) {
                    id = ViewIds.formLastNameInput;
                    TextInputEditText textInputEditText2 = (TextInputEditText) ViewFinder.findChildViewById(view, id);
                    if (textInputEditText2 != null) {
                        id = ViewIds.formLastNameLayout;
                        TextInputLayout textInputLayout2 = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                        if (textInputLayout2 != null) {
                            // The email pair is the third input/layout pair, so by position it
                            // fills editAccountLandlineCountryCodeEditText and
                            // editAccountLandlineCountryCodeInputLayout.
                            id = ViewIds.formEmailInput;
                            TextInputEditText textInputEditText3 = (TextInputEditText) ViewFinder.findChildViewById(view, id);
                            if (textInputEditText3 != null) {
                                id = ViewIds.formEmailLayout;
                                TextInputLayout textInputLayout3 = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                                if (textInputLayout3 != null) {
                                    id = ViewIds.formPhoneInput;
                                    TextInputEditText textInputEditText4 = (TextInputEditText) ViewFinder.findChildViewById(view, id);
                                    if (textInputEditText4 != null) {
                                        id = ViewIds.formPhoneLayout;
                                        TextInputLayout textInputLayout4 = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                                        if (textInputLayout4 != null) {
                                            id = ViewIds.formCardNumberInput;
                                            TextInputEditText textInputEditText5 = (TextInputEditText) ViewFinder.findChildViewById(view, id);
                                            if (textInputEditText5 != null) {
                                                id = ViewIds.formCardNumberLayout;
                                                TextInputLayout textInputLayout5 = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                                                if (textInputLayout5 != null) {
                                                    // The date pair is the sixth and last, so it fills
                                                    // editAccountMobileEdittext and
                                                    // editAccountMobileInputLayout.
                                                    id = ViewIds.formDateInput;
                                                    TextInputEditText textInputEditText6 = (TextInputEditText) ViewFinder.findChildViewById(view, id);
                                                    if (textInputEditText6 != null) {
                                                        id = ViewIds.formDateLayout;
                                                        TextInputLayout textInputLayout6 = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                                                        if (textInputLayout6 != null) {
                                                            id = ViewIds.formGuideline;
                                                            Guideline guideline = (Guideline) ViewFinder.findChildViewById(view, id);
                                                            if (guideline != null) {
                                                                // The root cast happens here, after all fourteen
                                                                // lookups. So a root that is not a ConstraintLayout
                                                                // fails with ClassCastException only once every
                                                                // child was found. The arguments follow lookup
                                                                // order, which the constructor maps onto fields by
                                                                // position.
                                                                return new FormFieldsBinding((ConstraintLayout) view, textView, textInputEditText, textInputLayout, textInputEditText2, textInputLayout2, textInputEditText3, textInputLayout3, textInputEditText4, textInputLayout4,
                                                                        textInputEditText5, textInputLayout5, textInputEditText6, textInputLayout6, guideline);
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
        // Reached from any failed check. id holds the first ID that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
