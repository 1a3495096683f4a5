/*
 * Collects the child views of an address form that has already been inflated and whose root is a
 * ConstraintLayout, so callers reach each input, spinner, label and guideline through a public
 * final field instead of searching the tree again. The static bind method is the only way to
 * create an instance. It looks up twenty-one IDs one after another under the given view, stops
 * with a NullPointerException at the first ID that finds nothing, and passes the found views in a
 * fixed order to the private constructor. Nothing is inflated here, so the caller must supply the
 * view tree first.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.raltevo.android.vhbuildertools.res.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivazo.frequentflyer.scenes.editaccount.AddressSearchTextInputEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

public final class AddressFormBinding {
    /**
     * The same object that was passed to bind, cast to ConstraintLayout. It is private and reached
     * only through getRoot, while every child view is a public field.
     */
    private final ConstraintLayout root;

    /**
     * Each public field is set once in the constructor and never reassigned, so a binding always
     * points at the views found by the single bind call that built it. The field names do not
     * follow the lookup IDs; the constructor shows which ID feeds which field.
     */
    public final TextInputLayout editAccountBusinessAddressLine1InputLayout;
    public final AddressSearchTextInputEditText editAccountBusinessAddressLine1EditText;
    public final TextInputLayout editAccountBusinessSuburbInputLayout;
    public final TextInputEditText editAccountBusinessSuburbEditText;
    public final TextInputLayout editAccountBusinessAddressLine2InputLayout;
    public final LinearLayout editAccountBusinessAddressSearchLayout;
    public final TextInputEditText editAccountBusinessAddressLine2EditText;
    public final MaterialSpinner editAccountBusinessCountrySpinner;
    public final TextInputEditText editAccountCompanyNameEditText;
    public final TextInputLayout editAccountCompanyNameInputLayout;
    public final TextView editAccountCountryHintTextView;
    public final RecyclerView editAccountBusinessAddressRecyclerView;
    public final TextView editAccountBusinessStateHintTextView;
    public final MaterialSpinner editAccountBusinessStateSpinner;
    public final TextInputEditText editAccountBusinessPostCodeEditText;
    public final TextInputLayout editAccountBusinessPostCodeInputLayout;
    public final TextView editAccountRemoveBusinessAddressButton;
    public final TextView editAccountBusinessAddressSearchCloseButton;
    public final TextView errorText;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;

    /**
     * Parameters are matched to fields by position, not by name. Traced through bind, the view
     * under R.id.state_layout arrives as stateLayout and lands in
     * editAccountBusinessAddressLine2InputLayout. postcode_field fills
     * editAccountBusinessAddressLine2EditText, and phone_field and phone_layout fill the company
     * name fields. Swapping two same-typed arguments in bind would still compile and would
     * silently move a view into another field.
     */
    private AddressFormBinding(ConstraintLayout root,
                               TextInputLayout streetLayout,
                               AddressSearchTextInputEditText searchField,
                               TextInputLayout cityLayout,
                               TextInputEditText cityField,
                               TextInputLayout stateLayout,
                               LinearLayout container,
                               TextInputEditText postcodeField,
                               MaterialSpinner countrySpinner,
                               TextInputEditText phoneField,
                               TextInputLayout phoneLayout,
                               TextView countryLabel,
                               RecyclerView suggestionList,
                               TextView regionLabel,
                               MaterialSpinner regionSpinner,
                               TextInputEditText zipField,
                               TextInputLayout zipLayout,
                               TextView zipLabel,
                               TextView helperText,
                               TextView errorText,
                               Guideline topGuideline,
                               Guideline bottomGuideline) {
        this.root = root;
        this.editAccountBusinessAddressLine1InputLayout = streetLayout;
        this.editAccountBusinessAddressLine1EditText = searchField;
        this.editAccountBusinessSuburbInputLayout = cityLayout;
        this.editAccountBusinessSuburbEditText = cityField;
        this.editAccountBusinessAddressLine2InputLayout = stateLayout;
        this.editAccountBusinessAddressSearchLayout = container;
        this.editAccountBusinessAddressLine2EditText = postcodeField;
        this.editAccountBusinessCountrySpinner = countrySpinner;
        this.editAccountCompanyNameEditText = phoneField;
        this.editAccountCompanyNameInputLayout = phoneLayout;
        this.editAccountCountryHintTextView = countryLabel;
        this.editAccountBusinessAddressRecyclerView = suggestionList;
        this.editAccountBusinessStateHintTextView = regionLabel;
        this.editAccountBusinessStateSpinner = regionSpinner;
        this.editAccountBusinessPostCodeEditText = zipField;
        this.editAccountBusinessPostCodeInputLayout = zipLayout;
        this.editAccountRemoveBusinessAddressButton = zipLabel;
        this.editAccountBusinessAddressSearchCloseButton = helperText;
        this.errorText = errorText;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
    }

    /**
     * Returns the view given to bind, already typed as ConstraintLayout, so callers can attach it
     * or set it as content without casting.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Precondition: view contains every ID below and is itself a ConstraintLayout. The lookups run
     * in the order written, so when several IDs are absent the exception names only the first. A
     * partial binding is never returned.
     */
    public static AddressFormBinding bind(View view) {
        // Reassigned before each lookup, so that if the lookup fails, the error message is built
        // from the ID that was just searched.
        int id;

        id = R.id.street_layout;
        // The cast runs before the null check. A null result passes the cast and reaches the
        // check, but a view of an unrelated class under this ID raises ClassCastException instead
        // of the NullPointerException below.
        TextInputLayout streetLayout = (TextInputLayout) ViewFinder.findChildViewById(view, id);
        if (streetLayout == null) {
            // getResourceName returns the full name in package:type/entry form, so a missing
            // street layout gives a message ending in ":id/street_layout" rather than a bare
            // integer. getResourceName itself throws Resources.NotFoundException if the ID is
            // unknown to the view's resources.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.search_field;
        // The found view must be an AddressSearchTextInputEditText or a subclass of it. A plain
        // TextInputEditText under search_field fails at this cast.
        AddressSearchTextInputEditText searchField = (AddressSearchTextInputEditText) ViewFinder.findChildViewById(view, id);
        if (searchField == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.city_layout;
        TextInputLayout cityLayout = (TextInputLayout) ViewFinder.findChildViewById(view, id);
        if (cityLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.city_field;
        TextInputEditText cityField = (TextInputEditText) ViewFinder.findChildViewById(view, id);
        if (cityField == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.state_layout;
        TextInputLayout stateLayout = (TextInputLayout) ViewFinder.findChildViewById(view, id);
        if (stateLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The LinearLayout under address_container is the one exposed as
        // editAccountBusinessAddressSearchLayout.
        id = R.id.address_container;
        LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.postcode_field;
        TextInputEditText postcodeField = (TextInputEditText) ViewFinder.findChildViewById(view, id);
        if (postcodeField == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.country_spinner;
        MaterialSpinner countrySpinner = (MaterialSpinner) ViewFinder.findChildViewById(view, id);
        if (countrySpinner == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.phone_field;
        TextInputEditText phoneField = (TextInputEditText) ViewFinder.findChildViewById(view, id);
        if (phoneField == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.phone_layout;
        TextInputLayout phoneLayout = (TextInputLayout) ViewFinder.findChildViewById(view, id);
        if (phoneLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.country_label;
        TextView countryLabel = (TextView) ViewFinder.findChildViewById(view, id);
        if (countryLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The RecyclerView is only located here. No adapter or layout manager is set in this
        // class, so the caller configures it.
        id = R.id.suggestion_list;
        RecyclerView suggestionList = (RecyclerView) ViewFinder.findChildViewById(view, id);
        if (suggestionList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.region_label;
        TextView regionLabel = (TextView) ViewFinder.findChildViewById(view, id);
        if (regionLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.region_spinner;
        MaterialSpinner regionSpinner = (MaterialSpinner) ViewFinder.findChildViewById(view, id);
        if (regionSpinner == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.zip_field;
        TextInputEditText zipField = (TextInputEditText) ViewFinder.findChildViewById(view, id);
        if (zipField == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.zip_layout;
        TextInputLayout zipLayout = (TextInputLayout) ViewFinder.findChildViewById(view, id);
        if (zipLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // zip_label, and helper_text in the next lookup, are plain TextViews. They are stored in
        // the remove address button and search close button fields, so those fields hold these
        // TextViews.
        id = R.id.zip_label;
        TextView zipLabel = (TextView) ViewFinder.findChildViewById(view, id);
        if (zipLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.helper_text;
        TextView helperText = (TextView) ViewFinder.findChildViewById(view, id);
        if (helperText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.error_text;
        TextView errorText = (TextView) ViewFinder.findChildViewById(view, id);
        if (errorText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Both guidelines are looked up and checked like any other child, so the layout must
        // declare both guideline IDs or bind fails.
        id = R.id.top_guideline;
        Guideline topGuideline = (Guideline) ViewFinder.findChildViewById(view, id);
        if (topGuideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.bottom_guideline;
        Guideline bottomGuideline = (Guideline) ViewFinder.findChildViewById(view, id);
        if (bottomGuideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // The root is cast only after every child lookup has succeeded. A root that is not a
        // ConstraintLayout therefore surfaces as ClassCastException here, even when all IDs were
        // found.
        return new AddressFormBinding((ConstraintLayout) view, streetLayout, searchField, cityLayout, cityField, stateLayout, container, postcodeField, countrySpinner, phoneField, phoneLayout, countryLabel, suggestionList, regionLabel, regionSpinner, zipField, zipLayout, zipLabel, helperText, errorText, topGuideline, bottomGuideline);
    }
}
