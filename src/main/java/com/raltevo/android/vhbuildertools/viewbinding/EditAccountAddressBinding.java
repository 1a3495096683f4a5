/*
 * Collects an address-editing form under a ConstraintLayout root into one holder of final fields:
 * search and line inputs with their layouts, two spinners with their labels, postcode and suburb
 * inputs, a suggestion RecyclerView, a footer TextView and two guidelines. bind fetches eighteen
 * children by id, each only after the previous one was found, then passes them by position to the
 * private constructor. The first missing child stops the chain and its id becomes the exception
 * message. Because of this, the order of lookups decides which name is reported when a layout has
 * several gaps.
 */
package com.raltevo.android.vhbuildertools.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.android.vhbuildertools.appwiring.ResourceIds;
import com.raltevo.android.vhbuildertools.views.ViewFinder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivazo.frequentflyer.scenes.editaccount.AddressSearchTextInputEditText;

import fr.ganfra.materialspinner.MaterialSpinner;

public final class EditAccountAddressBinding {
    private final ConstraintLayout rootView;
    /**
     * Filled from the view with id address_search and typed as the custom
     * AddressSearchTextInputEditText, so a view of another class under that id fails the cast in
     * bind.
     */
    public final AddressSearchTextInputEditText editAccountAddressLine1EditText;
    public final TextInputLayout editAccountAddressLine1InputLayout;
    /**
     * Filled from address_input; the field names speak of line1 and line2 while the ids do not, so
     * trace each field through the constructor, not by its name.
     */
    public final TextInputEditText editAccountAddressLine2EditText;
    public final TextInputLayout editAccountAddressLine2InputLayout;
    /**
     * Filled from the view with id container_layout.
     */
    public final LinearLayout editAccountHomeAddressSearchLayout;
    /**
     * Filled from label_one; the state hint below comes from label_two in the same way.
     */
    public final TextView editAccountHomeCountryHintTextView;
    public final MaterialSpinner editAccountHomeCountrySpinner;
    public final TextView editAccountHomeStateHintTextView;
    public final MaterialSpinner editAccountHomeStateSpinner;
    /**
     * Filled from label_three and, unlike its neighbours, named after the id rather than a role.
     */
    public final TextView labelThree;
    public final TextInputEditText editAccountPostCodeEditText;
    public final TextInputLayout editAccountPostCodeInputLayout;
    /**
     * Filled from the view with id suggestion_list.
     */
    public final RecyclerView editAccountHomeAddressRecyclerView;
    /**
     * Filled from city_input; the suburb layout below comes from city_layout.
     */
    public final TextInputEditText editAccountSuburbEditText;
    public final TextInputLayout editAccountSuburbInputLayout;
    /**
     * Declared as a TextView, not a Button, and filled from the view with id footer_text.
     */
    public final TextView editAccountHomeAddressSearchCloseButton;
    /**
     * Both guidelines are required like every other child, so a layout without start_guideline or
     * end_guideline fails bind.
     */
    public final Guideline startGuideline;
    public final Guideline endGuideline;

    /**
     * Parameters are matched to fields by position only, and several share a type: four
     * TextInputLayouts, three TextInputEditTexts, four TextViews, two spinners and two guidelines.
     * Passing same-typed arguments out of order still compiles and silently swaps fields.
     */
    private EditAccountAddressBinding(ConstraintLayout rootView,
            AddressSearchTextInputEditText addressSearch, TextInputLayout addressSearchLayout,
            TextInputEditText addressInput, TextInputLayout addressInputLayout,
            LinearLayout containerLayout, TextView labelOne, MaterialSpinner countrySpinner,
            TextView labelTwo, MaterialSpinner stateSpinner, TextView labelThree,
            TextInputEditText postcodeInput, TextInputLayout postcodeLayout, RecyclerView suggestionList,
            TextInputEditText cityInput, TextInputLayout cityLayout, TextView footerText,
            Guideline startGuideline, Guideline endGuideline) {
        this.rootView = rootView;
        this.editAccountAddressLine1EditText = addressSearch;
        this.editAccountAddressLine1InputLayout = addressSearchLayout;
        this.editAccountAddressLine2EditText = addressInput;
        this.editAccountAddressLine2InputLayout = addressInputLayout;
        this.editAccountHomeAddressSearchLayout = containerLayout;
        this.editAccountHomeCountryHintTextView = labelOne;
        this.editAccountHomeCountrySpinner = countrySpinner;
        this.editAccountHomeStateHintTextView = labelTwo;
        this.editAccountHomeStateSpinner = stateSpinner;
        this.labelThree = labelThree;
        this.editAccountPostCodeEditText = postcodeInput;
        this.editAccountPostCodeInputLayout = postcodeLayout;
        this.editAccountHomeAddressRecyclerView = suggestionList;
        this.editAccountSuburbEditText = cityInput;
        this.editAccountSuburbInputLayout = cityLayout;
        this.editAccountHomeAddressSearchCloseButton = footerText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
    }

    public static EditAccountAddressBinding bind(View rootView) {
        // id always holds the id of the lookup in progress; the error path at the end reads it to
        // name whichever view was missing.
        int id = ResourceIds.address_search;
        // Each cast is unchecked at compile time, so a view of another type under this id throws
        // ClassCastException instead of the missing-view exception.
        AddressSearchTextInputEditText addressSearch = (AddressSearchTextInputEditText) ViewFinder.findChildViewById(rootView, id);
        if (addressSearch != null) {
            // Once one lookup fails, the later lookups are skipped entirely, so only the first gap
            // is reported even when several views are absent.
            id = ResourceIds.address_search_layout;
            TextInputLayout addressSearchLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
            if (addressSearchLayout != null) {
                id = ResourceIds.address_input;
                TextInputEditText addressInput = (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
                if (addressInput != null) {
                    id = ResourceIds.address_input_layout;
                    TextInputLayout addressInputLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
                    if (addressInputLayout != null) {
                        id = ResourceIds.container_layout;
                        LinearLayout containerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                        if (containerLayout != null) {
                            id = ResourceIds.label_one;
                            TextView labelOne = (TextView) ViewFinder.findChildViewById(rootView, id);
                            if (labelOne != null) {
                                id = ResourceIds.country_spinner;
                                MaterialSpinner countrySpinner = (MaterialSpinner) ViewFinder.findChildViewById(rootView, id);
                                if (countrySpinner != null) {
                                    id = ResourceIds.label_two;
                                    TextView labelTwo = (TextView) ViewFinder.findChildViewById(rootView, id);
                                    if (labelTwo != null) {
                                        id = ResourceIds.state_spinner;
                                        MaterialSpinner stateSpinner = (MaterialSpinner) ViewFinder.findChildViewById(rootView, id);
                                        if (stateSpinner != null) {
                                            id = ResourceIds.label_three;
                                            TextView labelThree = (TextView) ViewFinder.findChildViewById(rootView, id);
                                            if (labelThree != null) {
                                                id = ResourceIds.postcode_input;
                                                TextInputEditText postcodeInput = (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
                                                if (postcodeInput != null) {
                                                    id = ResourceIds.postcode_layout;
                                                    TextInputLayout postcodeLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
                                                    if (postcodeLayout != null) {
                                                        id = ResourceIds.suggestion_list;
                                                        RecyclerView suggestionList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
                                                        if (suggestionList != null) {
                                                            id = ResourceIds.city_input;
                                                            TextInputEditText cityInput = (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
                                                            if (cityInput != null) {
                                                                id = ResourceIds.city_layout;
                                                                TextInputLayout cityLayout = (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
                                                                if (cityLayout != null) {
                                                                    id = ResourceIds.footer_text;
                                                                    TextView footerText = (TextView) ViewFinder.findChildViewById(rootView, id);
                                                                    if (footerText != null) {
                                                                        id = ResourceIds.start_guideline;
                                                                        Guideline startGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
                                                                        if (startGuideline != null) {
                                                                            id = ResourceIds.end_guideline;
                                                                            Guideline endGuideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
                                                                            if (endGuideline != null) {
                                                                                // Reached only when all eighteen lookups succeeded;
                                                                                // the root is cast to ConstraintLayout here, so a
                                                                                // root of another type fails only after every child
                                                                                // was found.
                                                                                return new EditAccountAddressBinding((ConstraintLayout) rootView,
                                                                                        addressSearch, addressSearchLayout, addressInput, addressInputLayout,
                                                                                        containerLayout, labelOne, countrySpinner, labelTwo, stateSpinner,
                                                                                        labelThree, postcodeInput, postcodeLayout, suggestionList,
                                                                                        cityInput, cityLayout, footerText, startGuideline,
                                                                                        endGuideline);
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
        // Worked example: if every view up to state_spinner exists but label_three does not, the
        // chain stops at the labelThree check with id equal to ResourceIds.label_three. The
        // message is then the prefix followed by the full resource name that getResourceName
        // returns for that id.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so a caller gets either a
        // fully populated binding or an exception, never a partial one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
