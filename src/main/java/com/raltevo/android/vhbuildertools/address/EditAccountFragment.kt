package com.raltevo.android.vhbuildertools.address

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevo.android.vhbuildertools.appwiring.FontIds
import com.raltevo.android.vhbuildertools.appwiring.IntegerIds
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.HapticType
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.datetime.isVisible
import com.raltevo.android.vhbuildertools.datetime.performHapticFeedback
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.datetime.showProgressBar
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.viewbinding.EditAccountBinding
import com.google.android.material.textfield.TextInputLayout
import com.mivazo.frequentflyer.common.model.Address
import com.mivazo.frequentflyer.common.model.Country
import com.mivazo.frequentflyer.common.model.EmailAddress
import com.mivazo.frequentflyer.common.model.PhoneNumber
import com.mivazo.frequentflyer.common.model.SearchAddressModel
import com.mivazo.frequentflyer.common.model.User
import com.mivazo.frequentflyer.common.model.hasPostCodes
import com.mivazo.frequentflyer.common.model.hasStates
import com.mivazo.frequentflyer.common.model.isValidCountryForAddressSearch
import com.mivazo.frequentflyer.common.model.isoCode
import com.mivazo.frequentflyer.scenes.base.vm.VMBaseViewBindingActivity
import com.mivazo.frequentflyer.scenes.editaccount.EditAccountPostalAddressCustomView
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * A fragment for editing the account details.
 *
 * Handles the contact details, the home address and the optional business address,
 * validates the input and sends the updated user to the view model.
 */
class EditAccountFragment : Hilt_EditAccountFragment(), SearchResultsAdapter.AddressSelectionListener {

    // region Fields

    /** ViewModel for this fragment. */
    internal val viewModel: ProfileEditViewModel by viewModels()

    /** Adapter for country spinner entries (home address). */
    private lateinit var homeCountrySpinnerAdapter: AddressSpinnerAdapter

    /** Adapter for state spinner entries (home address). */
    private lateinit var homeStateSpinnerAdapter: AddressSpinnerAdapter

    /** Adapter for country spinner entries (business address). */
    private lateinit var businessCountrySpinnerAdapter: AddressSpinnerAdapter

    /** Adapter for state spinner entries (business address). */
    private lateinit var businessStateSpinnerAdapter: AddressSpinnerAdapter

    /** Adapter for displaying home search results. */
    private lateinit var searchHomeAddressAdapter: SearchResultsAdapter

    /** Adapter for displaying business search results. */
    private lateinit var searchBusinessAddressAdapter: SearchResultsAdapter

    /** Errors handling. */
    @Inject
    lateinit var errorsProvider: ErrorHandler

    /** Flag indicating if the user data has been loaded. */
    private var userLoaded = false

    /** Home address search state flag. */
    private var homeAddressSearchOpen = false

    /** Business address search state flag. */
    private var businessAddressSearchOpen = false

    /** Currently loaded user entity. */
    private var user: User? = null

    /** Selected home country. */
    private var homeCountry: Country? = null

    /** Selected business country. */
    private var businessCountry: Country? = null

    /** The error dialog. */
    private var errorDialog: AlertDialog? = null

    /** When set, changing a country resets the matching address fields. */
    private var addressSearchMarked = false

    /** View binding to access all views in the fragment. */
    internal var binding: EditAccountBinding? = null

    /** Currently selected home state. */
    private var homeState = ""

    /** Currently selected business state. */
    private var businessState = ""

    /** False when the email address was reported as invalid. */
    private var emailValid = true

    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent in onCreate, before any view exists. Anything it leads the view model to emit is
        // applied only once observation starts.
        viewModel.handleEvent(EditAction.DismissAction)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = EditAccountBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every later view access uses the nullable binding, so callbacks that fire after the view
        // is gone do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spinner adapters must exist before address states are applied, because the fill
        // methods look up positions in them. The search adapters are lateinit and must be created
        // before a back press or a results state uses them.
        setupToolbar()
        applySpinnerTypeface(loadSpinnerTypeface())
        setupHomeCountrySpinners()
        setupHomeStateSpinners()
        loadUser()
        setupContactValidation()
        setupHomeValidation()
        setupBusinessValidation()
        setupHomeAddressList()
        setupBusinessAddressList()
        setupHomeAddressListeners()
        setupBusinessAddressListeners()
        setupAddressToggleListeners()
        setupPreferredPhoneListeners()
        setupCountryCodeListeners()
        setupCompleteButton()
    }
    // endregion

    // region Class Methods
    override fun setupViews() {}

    /**
     * Observes the view model output while the fragment is at least started.
     */
    override fun observeViewModel() {
        lifecycleScope.launch {
            // Collects only while the fragment is at least STARTED. Collection starts again each
            // time it returns to STARTED.
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        is AccountState.SelectedUser -> applyUser(state.user)
                        is AccountState.ContactDetails -> fillContactFields(
                            state.emailAddress,
                            state.primaryPhone,
                            state.secondaryPhone
                        )
                        is AccountState.FlagEnabled -> setContactTypeSelection(state.flag)
                        is AccountState.FlagDisabled -> setAddressTypeSelection(state.flag)
                        is AccountState.HomeAddressUpdate -> fillHomeAddressFields(state.homeAddress)
                        is AccountState.BusinessDetails -> fillBusinessAddressFields(
                            state.companyName,
                            state.businessAddress
                        )
                        is AccountState.Loading -> resetAddressErrors()
                        is AccountState.AddressListResult -> showHomeAddressResults(state.addresses)
                        is AccountState.AddressList -> showBusinessAddressResults(state.addresses)
                        is AccountState.AddressUpdate -> applyHomeAddress(state.address)
                        is AccountState.SelectedAddress -> applyBusinessAddress(state.address)
                        is AccountState.Success -> emailValid = true
                        is AccountState.ErrorState -> showEmailError(state.error)
                        is AccountState.Complete -> submitButtonClick()
                        is AccountState.FailureState -> reportError(state.throwable, state.title, state.message)
                        else -> Unit
                    }
                }
        }
    }

    /**
     * Handles the back navigation event.
     *
     * If an address search is open, it closes the search and clears the results.
     * Otherwise, it resets the edit, finishes the activity and defers to the default behavior.
     *
     * @return Returns `true` if the back navigation was handled here.
     */
    override fun onBackPressed(): Boolean {
        // With no search open, back resets the edit and finishes the activity with result 2. With
        // a search open, back only closes both searches and stays on the screen.
        if (!homeAddressSearchOpen && !businessAddressSearchOpen) {
            viewModel.handleEvent(EditAction.ResetAction)

            val activity = requireActivity()
            // 2 is the result for leaving without saving, and it is also used when the error
            // dialog is confirmed. A successful save returns 3.
            activity.setResult(2, Intent())
            activity.finish()

            return super.onBackPressed()
        }
        // Both searches are closed and both result lists are cleared, whichever one was open.
        binding?.editAccountBusinessAddress?.editAccountBusinessAddressSearchLayout?.collapseAndGone()
        binding?.editAccountHomeAddress?.editAccountHomeAddressSearchLayout?.collapseAndGone()
        homeAddressSearchOpen = false
        businessAddressSearchOpen = false
        searchBusinessAddressAdapter.clearResults()
        searchHomeAddressAdapter.clearResults()
        enableScrolling()
        return true
    }

    /**
     * Function triggered when a personal address is clicked in the adapter.
     * @param addressText The address text to show in the search field.
     * @param formatUrl The link used to format the selected address.
     */
    override fun onPersonalAddressSelected(addressText: String, formatUrl: String) {
        binding?.editAccountHomeAddress?.editAccountAddressLine1EditText?.setText(addressText)
        viewModel.handleEvent(EditAction.FormatUrlAction(formatUrl, Address.AddressType.PERSONAL))
    }

    /**
     * Function triggered when a business address is clicked in the adapter.
     * @param addressText The address text to show in the search field.
     * @param formatUrl The link used to format the selected address.
     */
    override fun onBusinessAddressSelected(addressText: String, formatUrl: String) {
        binding?.editAccountBusinessAddress?.editAccountBusinessAddressLine1EditText?.setText(addressText)
        viewModel.handleEvent(EditAction.FormatUrlAction(formatUrl, Address.AddressType.BUSINESS))
    }

    /**
     * Sends the reset event to the view model.
     */
    fun cancelEdit() {
        viewModel.handleEvent(EditAction.ResetAction)
    }

    /**
     * From now on a changed country resets the matching address fields.
     */
    fun markAddressSearchSelected() {
        addressSearchMarked = true
    }

    /**
     * Close the business address search layout.
     * Trigger enabling of the scroll gesture.
     */
    fun hideBusinessAddressSearchResults() {
        businessAddressSearchOpen = false
        binding?.editAccountBusinessAddress?.editAccountBusinessAddressSearchLayout?.collapseAndGone()
        enableScrolling()
    }

    /**
     * Close the home address search layout.
     * Trigger enabling of the scroll gesture.
     */
    fun hideHomeAddressSearchResults() {
        homeAddressSearchOpen = false
        binding?.editAccountHomeAddress?.editAccountHomeAddressSearchLayout?.collapseAndGone()
        enableScrolling()
    }

    // endregion

    // region Private Methods
    /**
     * Hides the soft keyboard of the currently focused view.
     */
    private fun hideKeyboard() {
        val manager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // With no focused view the token is null and no keyboard is hidden.
        manager?.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
    }

    /**
     * Returns the typeface associated with spinner components.
     */
    private fun loadSpinnerTypeface(): Typeface? {
        return ResourcesCompat.getFont(requireContext(), FontIds.spinnerFont)
    }

    /**
     * Applies the given typeface to all country and state spinners.
     */
    private fun applySpinnerTypeface(customTypeface: Typeface?) {
        binding?.editAccountHomeAddress?.editAccountHomeCountrySpinner?.setTypeface(customTypeface)
        binding?.editAccountHomeAddress?.editAccountHomeStateSpinner?.setTypeface(customTypeface)
        binding?.editAccountBusinessAddress?.editAccountBusinessCountrySpinner?.setTypeface(customTypeface)
        binding?.editAccountBusinessAddress?.editAccountBusinessStateSpinner?.setTypeface(customTypeface)
    }

    /**
     * Retrieves the message shown for a required field that is not filled in.
     */
    private fun getUnselectedLabel(): String = getString(StringIds.fieldRequired)

    /**
     * Retrieves the postal address type.
     *
     * @return PERSONAL unless the business address is shown and the business option is selected.
     */
    private fun getBusinessAddressType(): Address.AddressType {
        // Gives PERSONAL when the business section is hidden, even if the business option is still
        // selected.
        return if (binding?.editAccountBusinessAddress?.root?.isVisible() == true) {
            val isHomeSelected = binding?.editAccountPostalAddress?.editAccountPostalHome?.isSelectedState() == true
            if (isHomeSelected) Address.AddressType.PERSONAL else Address.AddressType.BUSINESS
        } else {
            Address.AddressType.PERSONAL
        }
    }

    /**
     * Retrieves the preferred phone type based on the selected UI elements.
     *
     * @return Phone number type enum.
     */
    private fun getPhoneType(): PhoneNumber.PhoneType {
        val isMobile = binding?.editAccountPreferredPhone?.editAccountPreferredMobile?.isSelectedState() == true
        return if (isMobile) {
            PhoneNumber.PhoneType.MOBILE
        } else {
            PhoneNumber.PhoneType.LANDLINE
        }
    }

    /**
     * Sets up the primary toolbar for the fragment.
     */
    private fun setupToolbar() {
        val activity = requireActivity() as VMBaseViewBindingActivity
        binding?.toolbar?.let { toolbar ->
            activity.setSupportActionBar(toolbar.root)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setDisplayShowHomeEnabled(true)
            activity.supportActionBar?.setTitle(activity.getString(StringIds.editAccountTitle))
        }
    }

    /**
     * Disables scrolling of the scroll view.
     */
    private fun disableScrolling() {
        binding?.scrollview?.setScrolling(false)
    }

    /**
     * Enables scrolling of the scroll view.
     */
    private fun enableScrolling() {
        binding?.scrollview?.setScrolling(true)
    }

    /**
     * Hides the progress indicator and makes the screen touchable again.
     */
    private fun hideProgress() {
        requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        binding?.editAccountProgressBar?.hide()
    }

    /**
     * Shows the progress indicator and blocks touches on the screen.
     */
    private fun showProgress() {
        // Passing the flag as both value and mask sets FLAG_NOT_TOUCHABLE and leaves every other
        // window flag as it was.
        requireActivity().window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        binding?.editAccountProgressBar?.showProgressBar()
    }

    /**
     * Shows the home address search results.
     *
     * @param addresses The list of addresses to display.
     */
    private fun showHomeAddressResults(addresses: List<SearchAddressModel>) {
        searchHomeAddressAdapter.setSearchResults(
            addresses,
            binding?.editAccountHomeAddress?.editAccountAddressLine1EditText?.text.toString(),
            this
        )
    }

    /**
     * Shows the business address search results.
     *
     * @param addresses The list of addresses to display.
     */
    private fun showBusinessAddressResults(addresses: List<SearchAddressModel>) {
        searchBusinessAddressAdapter.setSearchResults(
            addresses,
            binding?.editAccountBusinessAddress?.editAccountBusinessAddressLine1EditText?.text.toString(),
            this
        )
    }

    /**
     * Hides the business address section and the postal address choice
     * and shows the option to add a business address.
     */
    private fun resetAddressErrors() {
        // This hides the business section and the postal choice but keeps their field values.
        // buildBusinessAddress still returns null while the section is hidden.
        binding?.editAccountBusinessAddress?.root?.hide()
        binding?.editAccountAddBusinessAddressTextView?.show()
        binding?.editAccountPostalAddress?.root?.hide()
        clearSpinnerErrors()
        clearPostCodeErrorBusiness()
    }

    /**
     * Displays a dialog with the list from the view model to pick from.
     * @param onSelected Callback invoked with the selected index
     */
    private fun showAddressPicker(onSelected: (Int) -> Unit) {
        val list = viewModel.countryCodes
        // The dialog lists the same strings that the callers look up by index.
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            list
        )

        AlertDialog.Builder(requireActivity())
            .setTitle(getString(StringIds.pickerTitle))
            .setAdapter(adapter) { dialog, which ->
                onSelected(which)
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Initiates a search for business addresses in the selected business country.
     *
     * @param input The search term.
     */
    private fun searchBusinessLocations(input: String) {
        // Without a selected country, or with one that has no ISO code, no search is sent.
        businessCountry?.isoCode()?.let { isoCode ->
            viewModel.handleEvent(EditAction.SearchAction(input, isoCode))
        }
    }

    /**
     * Initiates a search for home addresses in the selected home country.
     *
     * @param input The search term.
     */
    private fun searchHomeLocations(input: String) {
        homeCountry?.isoCode()?.let { isoCode ->
            viewModel.handleEvent(EditAction.SearchRequest(input, isoCode))
        }
    }

    /**
     * Shows the progress indicator and requests the user data.
     */
    private fun loadUser() {
        showProgress()
        viewModel.handleEvent(EditAction.ClearAction)
    }

    /**
     * Configures click listeners for the postal address choice (home or business).
     */
    private fun setupAddressToggleListeners() {
        // The two options form an exclusive pair: selecting one always clears the other.
        binding?.editAccountPostalAddress?.editAccountPostalHome?.setOnClickListener { view ->
            (view as EditAccountPostalAddressCustomView).setSelectedState(true)
            binding?.editAccountPostalAddress?.editAccountPostalBusiness?.setSelectedState(false)
        }
        binding?.editAccountPostalAddress?.editAccountPostalBusiness?.setOnClickListener { view ->
            (view as EditAccountPostalAddressCustomView).setSelectedState(true)
            binding?.editAccountPostalAddress?.editAccountPostalHome?.setSelectedState(false)
        }
    }

    /**
     * Configures click listeners for the preferred phone choice (mobile or landline).
     */
    private fun setupPreferredPhoneListeners() {
        binding?.editAccountPreferredPhone?.editAccountPreferredMobile?.setOnClickListener { view ->
            (view as EditAccountPostalAddressCustomView).setSelectedState(true)
            binding?.editAccountPreferredPhone?.editAccountPreferredLandline?.setSelectedState(false)
            // Changing the preferred phone re-checks the matching number at once, so its error
            // appears or clears without saving.
            validateEmail(true)
        }
        binding?.editAccountPreferredPhone?.editAccountPreferredLandline?.setOnClickListener { view ->
            (view as EditAccountPostalAddressCustomView).setSelectedState(true)
            binding?.editAccountPreferredPhone?.editAccountPreferredMobile?.setSelectedState(false)
            validateEmail(false)
        }
    }

    /**
     * Opens the picker for the mobile and landline country calling codes.
     */
    private fun setupCountryCodeListeners() {
        // The picked index is looked up in countryPrefixes, which is in the same order as the
        // countryCodes shown in the picker.
        binding?.editAccountContactDetails?.editAccountMobileCountryCodeEditText?.setOnClickListener {
            showAddressPicker { position ->
                binding?.editAccountContactDetails?.editAccountMobileCountryCodeEditText
                    ?.setText(viewModel.countryPrefixes[position])
            }
        }
        binding?.editAccountContactDetails?.editAccountLandlineCountryCodeEditText?.setOnClickListener {
            showAddressPicker { position ->
                binding?.editAccountContactDetails?.editAccountLandlineCountryCodeEditText
                    ?.setText(viewModel.countryPrefixes[position])
            }
        }
    }

    /**
     * Initializes the RecyclerView for the business address search results.
     */
    private fun setupBusinessAddressList() {
        searchBusinessAddressAdapter = SearchResultsAdapter(emptyList(), Address.AddressType.BUSINESS)

        binding?.editAccountBusinessAddress?.editAccountBusinessAddressRecyclerView?.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = searchBusinessAddressAdapter
        }
    }

    /**
     * Initializes the RecyclerView for the home address search results.
     */
    private fun setupHomeAddressList() {
        searchHomeAddressAdapter = SearchResultsAdapter(emptyList(), Address.AddressType.PERSONAL)

        binding?.editAccountHomeAddress?.editAccountHomeAddressRecyclerView?.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = searchHomeAddressAdapter
        }
    }

    /**
     * Called after a successful update: confirms with haptic feedback and finishes the activity.
     */
    private fun submitButtonClick() {
        binding?.editAccountSaveButton?.performHapticFeedback(HapticType.CONFIRM)
        // The touch block set when saving is lifted before the activity finishes with result 3.
        hideProgress()
        val activity = requireActivity()
        activity.setResult(3, Intent())
        activity.finish()
    }

    /**
     * Sets up the save button: checks the email and submits the form.
     */
    private fun setupCompleteButton(): Unit? = binding?.editAccountSaveButton?.setOnClickListener {
        hideKeyboard()
        // Touches are blocked from here until hideProgress runs. That happens on a failed
        // validation, an invalid email state, a successful update or the user load. Any new exit
        // path has to call hideProgress too, or the screen stays untouchable.
        showProgress()
        // An empty email only scrolls to the field and hides the progress. It does not return, so
        // the email check below still runs and decides whether the form is submitted.
        if (binding?.editAccountContactDetails?.editAccountEmailEditText?.text.toString().isEmpty()) {
            binding?.editAccountContactDetails?.editAccountEmailEditText?.requestFocus()
            hideProgress()
            val point = Point()
            binding?.let {
                accumulateOffset(it.scrollview, it.editAccountContactDetails.editAccountEmailInputLayout, point)
            }
            binding?.scrollview?.animateScrollTo(point)
        }
        binding?.editAccountContactDetails?.let {
            // The form is submitted only from this callback, so submitEditAccount runs only when
            // the email check lets it continue.
            it.editAccountEmailEditText.validateNotEmpty(it.editAccountEmailInputLayout) {
                submitEditAccount()
            }
        }
    }

    /**
     * Validates the home address section and scrolls to the first invalid field.
     *
     * @param childOffset Collects the offset of the invalid field.
     * @return True if all shown fields are valid.
     */
    private fun validateHomeAddress(childOffset: Point): Boolean {
        val homeCountryName = homeCountry?.country
        if (homeCountryName != null && homeCountryName.isNotEmpty()) {
            // The state is required only while its spinner is shown, which is when the country has
            // states or matches no Country.
            if (binding?.editAccountHomeAddress?.editAccountHomeStateSpinner?.isVisible() == true &&
                homeState.isEmpty()
            ) {
                binding?.editAccountHomeAddress?.editAccountHomeStateSpinner?.showSpinnerError(getUnselectedLabel())
                binding?.let {
                    accumulateOffset(it.scrollview, it.editAccountHomeAddress.editAccountHomeStateHintTextView, childOffset)
                }
                return false
            }

            val isAddressLine1Invalid = binding?.let {
                !it.editAccountHomeAddress.editAccountAddressLine1EditText.validateNotEmpty(
                    it.editAccountHomeAddress.editAccountAddressLine1InputLayout
                )
            } == true
            if (isAddressLine1Invalid) {
                binding?.editAccountHomeAddress?.editAccountAddressLine1EditText?.requestFocus()
                binding?.let {
                    accumulateOffset(it.scrollview, it.editAccountHomeAddress.editAccountAddressLine1InputLayout, childOffset)
                }
                return false
            }

            // A hidden post code field is never required. Countries without post codes hide it
            // through the country spinner callback.
            val isPostCodeVisible = binding?.editAccountHomeAddress?.editAccountPostCodeInputLayout?.isVisible() == true
            val isPostCodeInvalid = binding?.let {
                !it.editAccountHomeAddress.editAccountPostCodeEditText.validateNotEmptyAndMinLength(
                    it.editAccountHomeAddress.editAccountPostCodeInputLayout
                )
            } == true
            if (isPostCodeVisible && isPostCodeInvalid) {
                binding?.editAccountHomeAddress?.editAccountPostCodeEditText?.requestFocus()
                binding?.let {
                    accumulateOffset(it.scrollview, it.editAccountHomeAddress.editAccountPostCodeInputLayout, childOffset)
                }
                return false
            }

            val isSuburbVisible = binding?.editAccountHomeAddress?.editAccountSuburbInputLayout?.isVisible() == true
            val isSuburbInvalid = binding?.let {
                !it.editAccountHomeAddress.editAccountSuburbEditText.validateNotEmpty(
                    it.editAccountHomeAddress.editAccountSuburbInputLayout
                )
            } == true
            if (isSuburbVisible && isSuburbInvalid) {
                binding?.editAccountHomeAddress?.editAccountSuburbEditText?.requestFocus()
                binding?.let {
                    accumulateOffset(it.scrollview, it.editAccountHomeAddress.editAccountSuburbInputLayout, childOffset)
                }
                return false
            }
            return true
        }

        // Reached when no country is selected or its name is empty. No other home field is checked
        // until a country is chosen.
        binding?.editAccountHomeAddress?.editAccountHomeCountrySpinner?.showSpinnerError(getUnselectedLabel())
        binding?.let {
            accumulateOffset(it.scrollview, it.editAccountHomeAddress.editAccountHomeCountryHintTextView, childOffset)
        }
        return false
    }

    /**
     * Validates the business address section, if shown, and scrolls to the first invalid field.
     *
     * @param childOffset Collects the offset of the invalid field.
     * @return True if the section is hidden or all of its fields are valid.
     */
    private fun validateBusinessAddress(childOffset: Point): Boolean {
        // A hidden business section always passes, and buildBusinessAddress then returns null.
        if (binding?.editAccountBusinessAddress?.root?.isVisible() == true) {
            val businessCountryName = businessCountry?.country
            if (businessCountryName == null || businessCountryName.isEmpty()) {
                binding?.editAccountBusinessAddress?.editAccountBusinessCountrySpinner?.showSpinnerError(getUnselectedLabel())
                binding?.let {
                    accumulateOffset(it.scrollview, it.editAccountBusinessAddress.editAccountCountryHintTextView, childOffset)
                }
                return false
            }

            if (binding?.editAccountBusinessAddress?.editAccountBusinessStateSpinner?.isVisible() == true &&
                businessState.isEmpty()
            ) {
                binding?.editAccountBusinessAddress?.editAccountBusinessStateSpinner?.showSpinnerError(getUnselectedLabel())
                binding?.let {
                    accumulateOffset(
                        it.scrollview,
                        it.editAccountBusinessAddress.editAccountBusinessStateHintTextView,
                        childOffset
                    )
                }
                return false
            }

            val isAddressLine1Invalid = binding?.let {
                !it.editAccountBusinessAddress.editAccountBusinessAddressLine1EditText.validateNotEmpty(
                    it.editAccountBusinessAddress.editAccountBusinessAddressLine1InputLayout
                )
            } == true
            if (isAddressLine1Invalid) {
                binding?.editAccountBusinessAddress?.editAccountBusinessAddressLine1EditText?.requestFocus()
                binding?.let {
                    accumulateOffset(
                        it.scrollview,
                        it.editAccountBusinessAddress.editAccountBusinessAddressLine1InputLayout,
                        childOffset
                    )
                }
                return false
            }

            val isPostCodeVisible =
                binding?.editAccountBusinessAddress?.editAccountBusinessPostCodeInputLayout?.isVisible() == true
            val isPostCodeInvalid = binding?.let {
                !it.editAccountBusinessAddress.editAccountBusinessPostCodeEditText.validateNotEmptyAndMinLength(
                    it.editAccountBusinessAddress.editAccountBusinessPostCodeInputLayout
                )
            } == true
            if (isPostCodeVisible && isPostCodeInvalid) {
                binding?.editAccountBusinessAddress?.editAccountBusinessPostCodeEditText?.requestFocus()
                binding?.let {
                    accumulateOffset(
                        it.scrollview,
                        it.editAccountBusinessAddress.editAccountBusinessPostCodeInputLayout,
                        childOffset
                    )
                }
                return false
            }

            // Unlike the home suburb, the business suburb is required whenever the section is
            // shown, with no visibility check.
            val isSuburbInvalid = binding?.let {
                !it.editAccountBusinessAddress.editAccountBusinessSuburbEditText.validateNotEmpty(
                    it.editAccountBusinessAddress.editAccountBusinessSuburbInputLayout
                )
            } == true
            if (isSuburbInvalid) {
                binding?.editAccountBusinessAddress?.editAccountBusinessSuburbEditText?.requestFocus()
                binding?.let {
                    accumulateOffset(
                        it.scrollview,
                        it.editAccountBusinessAddress.editAccountBusinessSuburbInputLayout,
                        childOffset
                    )
                }
                return false
            }
        }
        return true
    }

    /**
     * Validates the whole form: email, phone numbers, home address, business address and preferred phone.
     *
     * @param childOffset Collects the offset of the first invalid field.
     * @return True if the form is valid.
     */
    private fun validateForm(childOffset: Point): Boolean {
        // The order of checks is email, phone numbers, home address, business address, then
        // preferred phone. Only the first failure is focused and scrolled to.
        if (!emailValid) {
            binding?.editAccountContactDetails?.editAccountEmailEditText?.requestFocus()
            binding?.let {
                accumulateOffset(it.scrollview, it.editAccountContactDetails.editAccountEmailHeaderTextView, childOffset)
            }
            return false
        }
        if (!validateNames(resources.getInteger(IntegerIds.minPhoneNumberLength))) {
            binding?.let {
                accumulateOffset(it.scrollview, it.editAccountContactDetails.editAccountEmailInputLayout, childOffset)
            }
            return false
        }
        if (!validateHomeAddress(childOffset)) {
            return false
        }
        if (!validateBusinessAddress(childOffset)) {
            return false
        }
        // validateEmail checks the preferred phone number, not the email. It runs last so that a
        // missing preferred number is reported only after every other field is valid.
        val isPreferredPhoneInvalid = binding?.let {
            !validateEmail(it.editAccountPreferredPhone.editAccountPreferredMobile.isSelectedState())
        } == true
        if (isPreferredPhoneInvalid) {
            binding?.let {
                accumulateOffset(it.scrollview, it.editAccountContactDetails.editAccountEmailInputLayout, childOffset)
            }
            return false
        }
        return true
    }

    /**
     * Opens the address search, or searches with the current text when it is already open.
     *
     * @param isHomeAddress True for the home address, false for the business address.
     */
    private fun showHomeAddressSearch(isHomeAddress: Boolean) {
        if (userLoaded) {
            val isValidCountry = if (isHomeAddress) {
                homeCountry?.isValidCountryForAddressSearch() ?: false
            } else {
                businessCountry?.isValidCountryForAddressSearch() ?: false
            }

            if (isValidCountry) {
                if (isHomeAddress) {
                    if (!homeAddressSearchOpen) {
                        binding?.editAccountHomeAddress?.let {
                            scrollToAddressSearch(
                                it.editAccountHomeAddressSearchLayout,
                                it.editAccountAddressLine1EditText,
                                true,
                                it.editAccountAddressLine1InputLayout
                            )
                        }
                    } else {
                        searchHomeLocations(
                            binding?.editAccountHomeAddress?.editAccountAddressLine1EditText?.text.toString()
                        )
                    }
                } else if (!isHomeAddress) {
                    if (!businessAddressSearchOpen) {
                        binding?.editAccountBusinessAddress?.let {
                            scrollToAddressSearch(
                                it.editAccountBusinessAddressSearchLayout,
                                it.editAccountBusinessAddressLine1EditText,
                                false,
                                it.editAccountBusinessAddressLine1InputLayout
                            )
                        }
                    } else {
                        searchBusinessLocations(
                            binding?.editAccountBusinessAddress?.editAccountBusinessAddressLine1EditText?.text.toString()
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens the address search and disables scrolling.
     * Shows an error on the country spinner when no country is selected.
     *
     * @param isHomeAddress True for the home address, false for the business address.
     */
    private fun showBusinessAddressSearch(isHomeAddress: Boolean) {
        // This always scrolls to the search and opens it, and it blocks scrolling right away. A
        // missing country gets a spinner error. A country that is selected but not valid for
        // search does nothing and shows no error.
        if (userLoaded) {
            val isValidCountry = if (isHomeAddress) {
                if (homeCountry == null) {
                    binding?.editAccountHomeAddress?.editAccountHomeCountrySpinner?.showSpinnerError(getUnselectedLabel())
                }
                homeCountry?.isValidCountryForAddressSearch() ?: false
            } else {
                if (businessCountry == null) {
                    binding?.editAccountBusinessAddress?.editAccountBusinessCountrySpinner
                        ?.showSpinnerError(getUnselectedLabel())
                }
                businessCountry?.isValidCountryForAddressSearch() ?: false
            }

            if (isValidCountry) {
                if (isHomeAddress) {
                    binding?.editAccountHomeAddress?.let {
                        scrollToAddressSearch(
                            it.editAccountHomeAddressSearchLayout,
                            it.editAccountAddressLine1EditText,
                            true,
                            it.editAccountAddressLine1InputLayout
                        )
                    }
                } else if (!isHomeAddress) {
                    binding?.editAccountBusinessAddress?.let {
                        scrollToAddressSearch(
                            it.editAccountBusinessAddressSearchLayout,
                            it.editAccountBusinessAddressLine1EditText,
                            false,
                            it.editAccountBusinessAddressLine1InputLayout
                        )
                    }
                }
                // Scrolling is disabled here and again when the scroll animation finishes. Only
                // closing the search, picking a result or pressing Done or Enter turns it back on.
                disableScrolling()
            }
        }
    }

    /**
     * Sets up validation of the email address and of the mobile and landline numbers.
     */
    private fun setupContactValidation() {
        binding?.editAccountContactDetails?.let {
            it.editAccountEmailEditText.validateMandatoryField(
                getUnselectedLabel(),
                it.editAccountEmailInputLayout
            ) { email ->
                sendEmailChange(email)
            }
        }

        binding?.editAccountContactDetails?.let {
            it.editAccountMobileEdittext.validateContactInCombinationWith(
                it.editAccountLandlineEdittext,
                it.editAccountMobileInputLayout,
                it.editAccountLandlineInputLayout
            )
        }

        binding?.editAccountContactDetails?.let {
            it.editAccountLandlineEdittext.validateContactInCombinationWith(
                it.editAccountMobileEdittext,
                it.editAccountLandlineInputLayout,
                it.editAccountMobileInputLayout
            )
        }
    }

    /**
     * Sets up validation of the home suburb and post code fields.
     */
    private fun setupHomeValidation() {
        binding?.editAccountHomeAddress?.let {
            it.editAccountSuburbEditText.validateMandatoryField(getUnselectedLabel(), it.editAccountSuburbInputLayout)
        }
        binding?.editAccountHomeAddress?.let {
            it.editAccountPostCodeEditText.validatePostCode(
                getUnselectedLabel(),
                it.editAccountPostCodeInputLayout,
                resources.getInteger(IntegerIds.minPostCodeLength),
                getString(StringIds.invalidPostCode)
            )
        }
    }

    /**
     * Sets up validation of the business suburb and post code fields.
     */
    private fun setupBusinessValidation() {
        binding?.editAccountBusinessAddress?.let {
            it.editAccountBusinessSuburbEditText.validateMandatoryField(
                getUnselectedLabel(),
                it.editAccountBusinessSuburbInputLayout
            )
        }
        binding?.editAccountBusinessAddress?.let {
            it.editAccountBusinessPostCodeEditText.validatePostCode(
                getUnselectedLabel(),
                it.editAccountBusinessPostCodeInputLayout,
                resources.getInteger(IntegerIds.minPostCodeLength),
                getString(StringIds.invalidPostCode)
            )
        }
    }

    /**
     * Sends the changed email address to the view model.
     * @param email The new email address.
     */
    private fun sendEmailChange(email: String) {
        viewModel.handleEvent(EditAction.EmailOptIn(email, false))
    }

    /**
     * Configures the listeners of the home address search.
     */
    private fun setupHomeAddressListeners() {
        binding?.editAccountHomeAddress?.let {
            it.editAccountAddressLine1EditText.validateMandatoryAddressField(
                getString(StringIds.fieldRequired),
                it.editAccountAddressLine1InputLayout,
                { showBusinessAddressSearch(true) },
                { showHomeAddressSearch(true) }
            )
        }

        binding?.editAccountHomeAddress?.editAccountHomeAddressSearchCloseButton?.setOnClickListener {
            hideHomeAddressSearchResults()
            homeAddressSearchOpen = false
        }

        binding?.editAccountHomeAddress?.editAccountAddressLine1EditText?.setOnEditorActionListener { _, actionId, event ->
            var handled = false
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                enableScrolling()
                homeAddressSearchOpen = false
                binding?.editAccountHomeAddress?.editAccountHomeAddressSearchLayout?.collapseAndGone()
                binding?.editAccountHomeAddress?.editAccountAddressLine2EditText?.requestFocus()
                handled = true
            }
            handled
        }

        binding?.editAccountHomeAddress?.editAccountAddressLine1EditText?.setKeyboardBackPressedListener {
            hideHomeAddressSearchResults()
            homeAddressSearchOpen = false
        }
    }

    /**
     * Configures the listeners of the business address section and its search.
     */
    private fun setupBusinessAddressListeners() {
        binding?.editAccountBusinessAddress?.editAccountRemoveBusinessAddressButton?.setOnClickListener {
            binding?.editAccountBusinessAddress?.root?.hide()
            binding?.editAccountAddBusinessAddressTextView?.show()
            binding?.editAccountPostalAddress?.root?.hide()
            // Home is reselected as the postal address so that the removed business address cannot
            // stay selected.
            binding?.editAccountPostalAddress?.editAccountPostalHome?.setSelectedState(true)
            binding?.editAccountPostalAddress?.editAccountPostalBusiness?.setSelectedState(false)
            // The state is reset to the first entry before it is hidden, so reopening the section
            // does not show the old selection.
            binding?.editAccountBusinessAddress?.editAccountBusinessStateSpinner?.setSelection(0)
            binding?.editAccountBusinessAddress?.editAccountBusinessStateSpinner?.hide()
            binding?.editAccountBusinessAddress?.editAccountBusinessStateHintTextView?.hide()
            binding?.editAccountBusinessAddress?.editAccountBusinessCountrySpinner?.resetSpinner()
            binding?.editAccountBusinessAddress?.let {
                it.editAccountBusinessPostCodeEditText.resetField(it.editAccountBusinessPostCodeInputLayout)
            }
            binding?.editAccountBusinessAddress?.let {
                it.editAccountCompanyNameEditText.resetField(it.editAccountCompanyNameInputLayout)
            }
            binding?.editAccountBusinessAddress?.let {
                it.editAccountBusinessSuburbEditText.resetField(it.editAccountBusinessSuburbInputLayout)
            }
            businessAddressSearchOpen = false
            // With the country cleared, the business search stays unavailable and validation asks
            // for a country if the section is shown again.
            businessCountry = null
            businessState = ""
            binding?.editAccountBusinessAddress?.let {
                it.editAccountBusinessAddressLine1EditText.resetField(it.editAccountBusinessAddressLine1InputLayout)
            }
            binding?.editAccountBusinessAddress?.let {
                it.editAccountBusinessAddressLine2EditText.resetField(it.editAccountBusinessAddressLine2InputLayout)
            }
        }

        // Adding a business address also shows the postal address choice. Without a business
        // address the choice is hidden and the postal type stays PERSONAL.
        binding?.editAccountAddBusinessAddressTextView?.setOnClickListener { view ->
            view.hide()
            binding?.editAccountBusinessAddress?.root?.show()
            binding?.editAccountPostalAddress?.root?.show()
        }

        binding?.editAccountBusinessAddress?.let {
            it.editAccountBusinessAddressLine1EditText.validateMandatoryAddressField(
                getString(StringIds.fieldRequired),
                it.editAccountBusinessAddressLine1InputLayout,
                { showBusinessAddressSearch(false) },
                { showHomeAddressSearch(false) }
            )
        }

        binding?.editAccountBusinessAddress?.editAccountBusinessAddressSearchCloseButton?.setOnClickListener {
            hideBusinessAddressSearchResults()
            businessAddressSearchOpen = false
        }

        binding?.editAccountBusinessAddress?.editAccountBusinessAddressLine1EditText
            ?.setOnEditorActionListener { _, actionId, event ->
                var handled = false
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    enableScrolling()
                    businessAddressSearchOpen = false
                    binding?.editAccountBusinessAddress?.editAccountBusinessAddressSearchLayout?.collapseAndGone()
                    binding?.editAccountBusinessAddress?.editAccountBusinessAddressLine2EditText?.requestFocus()
                    handled = true
                }
                handled
            }

        binding?.editAccountBusinessAddress?.editAccountBusinessAddressLine1EditText?.setKeyboardBackPressedListener {
            hideBusinessAddressSearchResults()
            businessAddressSearchOpen = false
        }
    }

    /**
     * Processes the form submission, validates inputs, and sends the updated user.
     */
    private fun submitEditAccount() {
        val point = Point()

        // validateForm stops at the first invalid field, so the point holds the offset of only one
        // field. If it went on after a failure, the offsets of several fields would be summed into
        // one meaningless position.
        if (!validateForm(point)) {
            binding?.scrollview?.animateScrollTo(point)
            hideProgress()
            return
        }

        // Starts from the loaded mobile number when there is one, so its other fields carry over.
        // The landline always starts from a new PhoneNumber with only the values in the form.
        val mobileNumber = user?.mobileNumber ?: PhoneNumber(deviceType = PhoneNumber.PhoneType.MOBILE)
        mobileNumber.number = binding?.editAccountContactDetails?.editAccountMobileEdittext?.text.toString()
        // Strips one leading "+", so "+44" is sent as "44". Codes without a "+" are sent
        // unchanged.
        mobileNumber.countryCallingCode =
            binding?.editAccountContactDetails?.editAccountMobileCountryCodeEditText?.text.toString().removePrefix("+")

        val landlineNumber = PhoneNumber(deviceType = PhoneNumber.PhoneType.LANDLINE)
        landlineNumber.number = binding?.editAccountContactDetails?.editAccountLandlineEdittext?.text.toString()
        landlineNumber.countryCallingCode =
            binding?.editAccountContactDetails?.editAccountLandlineCountryCodeEditText?.text.toString().removePrefix("+")
        landlineNumber.areaCode = binding?.editAccountContactDetails?.editAccountAreaCodeEditText?.text.toString()

        val emailAddress = user?.emailAddress!!.copy(
            address = binding?.editAccountContactDetails?.editAccountEmailEditText?.text.toString()
        )

        user?.let { currentUser ->
            val companyName = binding?.editAccountBusinessAddress?.editAccountCompanyNameEditText?.text.toString()
            // copy keeps every user field not listed here.
            val updatedUser = currentUser.copy(
                homeAddress = buildHomeAddress(),
                businessAddress = buildBusinessAddress(),
                employerName = companyName,
                mobileNumber = mobileNumber,
                landLineNumber = landlineNumber,
                emailAddress = emailAddress,
                preferredAddress = getBusinessAddressType(),
                preferredPhoneNumber = getPhoneType()
            )
            viewModel.handleEvent(EditAction.UserUpdate(updatedUser))
        }
    }

    private fun buildHomeAddress(): Address {
        return Address(
            binding?.editAccountHomeAddress?.editAccountAddressLine1EditText?.text.toString(),
            binding?.editAccountHomeAddress?.editAccountAddressLine2EditText?.text.toString(),
            homeCountry,
            binding?.editAccountHomeAddress?.editAccountSuburbEditText?.text.toString(),
            binding?.editAccountHomeAddress?.editAccountPostCodeEditText?.text.toString(),
            homeState,
            Address.AddressType.PERSONAL
        )
    }

    /**
     * Builds the business address, or returns `null` when the business section is hidden.
     */
    private fun buildBusinessAddress(): Address? {
        // The business address is built only while its section is shown. Removing the section
        // therefore sends a null business address.
        val isBusinessShown = binding?.editAccountBusinessAddress?.root?.isVisible() ?: true
        if (!isBusinessShown) {
            return null
        }
        return Address(
            binding?.editAccountBusinessAddress?.editAccountBusinessAddressLine1EditText?.text.toString(),
            binding?.editAccountBusinessAddress?.editAccountBusinessAddressLine2EditText?.text.toString(),
            businessCountry,
            binding?.editAccountBusinessAddress?.editAccountBusinessSuburbEditText?.text.toString(),
            binding?.editAccountBusinessAddress?.editAccountBusinessPostCodeEditText?.text.toString(),
            businessState,
            Address.AddressType.BUSINESS
        )
    }

    /**
     * Finds a country by its name.
     * @param matchingString The name of the country to match.
     * @return The corresponding Country, or `null` if not found.
     */
    private fun findCountryByName(matchingString: String): Country? {
        // The name must match exactly, case included. The first matching value is returned, and
        // null when none matches.
        for (country in Country.values()) {
            if (country.country == matchingString) {
                return country
            }
        }
        return null
    }

    /**
     * Checks that the number of the preferred phone type is filled in.
     * The error of the other number is cleared.
     *
     * @param isMobileSelected Indicates if mobile is the preferred phone type.
     * @return true if the number of the preferred type is not empty.
     */
    private fun validateEmail(isMobileSelected: Boolean): Boolean {
        var isValid = true

        // Only the preferred number is required. The error on the other number is always cleared.
        if (isMobileSelected) {
            if (binding?.editAccountContactDetails?.editAccountMobileEdittext?.text.toString().isEmpty()) {
                binding?.editAccountContactDetails?.editAccountMobileInputLayout?.error =
                    getString(StringIds.preferredPhoneRequired)
                binding?.editAccountContactDetails?.editAccountMobileInputLayout?.isErrorEnabled = true
                isValid = false
            } else {
                binding?.editAccountContactDetails?.editAccountMobileInputLayout?.isErrorEnabled = false
            }
            // The area code error is cleared on the field itself, while the landline and mobile
            // errors are cleared on their input layouts.
            binding?.editAccountContactDetails?.editAccountAreaCodeEditText?.error = null
            binding?.editAccountContactDetails?.editAccountLandlineInputLayout?.isErrorEnabled = false
        } else {
            if (binding?.editAccountContactDetails?.editAccountLandlineEdittext?.text.toString().isEmpty()) {
                binding?.editAccountContactDetails?.editAccountLandlineInputLayout?.error =
                    getString(StringIds.preferredPhoneRequired)
                binding?.editAccountContactDetails?.editAccountLandlineInputLayout?.isErrorEnabled = true
                isValid = false
            } else {
                binding?.editAccountContactDetails?.editAccountLandlineInputLayout?.isErrorEnabled = false
            }
            binding?.editAccountContactDetails?.editAccountMobileInputLayout?.isErrorEnabled = false
        }

        return isValid
    }

    /**
     * Validates the mobile and landline numbers.
     * At least one of them is required, and each one that is entered needs the minimum length.
     *
     * @param minLength The minimum length of an entered number.
     */
    private fun validateNames(minLength: Int): Boolean {
        val mobileNumber = binding?.editAccountContactDetails?.editAccountMobileEdittext?.text.toString()
        val landlineNumber = binding?.editAccountContactDetails?.editAccountLandlineEdittext?.text.toString()

        // At least one of the two numbers is required. An empty number is never checked against
        // the minimum length.
        if (mobileNumber.isEmpty() && landlineNumber.isEmpty()) {
            binding?.editAccountContactDetails?.editAccountLandlineInputLayout?.isErrorEnabled = true
            binding?.editAccountContactDetails?.editAccountLandlineInputLayout?.error =
                getString(StringIds.phoneNumberRequired)
            binding?.editAccountContactDetails?.editAccountMobileInputLayout?.isErrorEnabled = true
            binding?.editAccountContactDetails?.editAccountMobileInputLayout?.error =
                getString(StringIds.phoneNumberRequired)
            return false
        }

        var isValid = true
        // A short mobile number marks the form invalid but does not return, so the landline is
        // still checked. Example: with a minimum of 8, "1234567" fails and "12345678" passes.
        if (mobileNumber.isNotEmpty() && mobileNumber.length < minLength) {
            binding?.editAccountContactDetails?.editAccountMobileEdittext?.requestFocus()
            binding?.editAccountContactDetails?.editAccountMobileInputLayout?.isErrorEnabled = true
            binding?.editAccountContactDetails?.editAccountMobileInputLayout?.error =
                getString(StringIds.phoneNumberTooShort)
            isValid = false
        }

        // A short landline returns at once. When both numbers are short both fields show an error,
        // and the landline keeps the focus because it requested it last.
        if (landlineNumber.isNotEmpty() && landlineNumber.length < minLength) {
            binding?.editAccountContactDetails?.editAccountLandlineEdittext?.requestFocus()
            binding?.editAccountContactDetails?.editAccountLandlineInputLayout?.isErrorEnabled = true
            binding?.editAccountContactDetails?.editAccountLandlineInputLayout?.error =
                getString(StringIds.phoneNumberTooShort)
            return false
        }

        return isValid
    }

    /**
     * Sets up the country spinners of the home and business addresses.
     */
    private fun setupHomeCountrySpinners() {
        // Home and business share one country list, so one position means the same country in both
        // spinners.
        val countries = viewModel.countryNames

        homeCountrySpinnerAdapter = AddressSpinnerAdapter(
            requireContext(),
            LayoutIds.spinnerItem,
            countries
        ).apply {
            setDropDownViewResource(LayoutIds.spinnerItem)
        }
        binding?.editAccountHomeAddress?.editAccountHomeCountrySpinner?.adapter = homeCountrySpinnerAdapter

        businessCountrySpinnerAdapter = AddressSpinnerAdapter(
            requireContext(),
            LayoutIds.spinnerItem,
            countries
        ).apply {
            setDropDownViewResource(LayoutIds.spinnerItem)
        }
        binding?.editAccountBusinessAddress?.editAccountBusinessCountrySpinner?.adapter = businessCountrySpinnerAdapter

        setupBusinessCountryListeners(countries)
    }

    /**
     * Sets up the state spinners of the home and business addresses.
     */
    private fun setupHomeStateSpinners() {
        val states = viewModel.stateNames

        homeStateSpinnerAdapter = AddressSpinnerAdapter(
            requireContext(),
            LayoutIds.spinnerItem,
            states
        ).apply {
            setDropDownViewResource(LayoutIds.spinnerItem)
        }
        binding?.editAccountHomeAddress?.editAccountHomeStateSpinner?.adapter = homeStateSpinnerAdapter

        businessStateSpinnerAdapter = AddressSpinnerAdapter(
            requireContext(),
            LayoutIds.spinnerItem,
            states
        ).apply {
            setDropDownViewResource(LayoutIds.spinnerItem)
        }
        binding?.editAccountBusinessAddress?.editAccountBusinessStateSpinner?.adapter = businessStateSpinnerAdapter

        setupStateListeners(states)
    }

    /**
     * Sets up listeners for the home and business country spinners.
     * Shows or hides the state and post code fields based on the selected country.
     */
    private fun setupBusinessCountryListeners(countries: List<String>) {
        binding?.editAccountHomeAddress?.editAccountHomeCountrySpinner?.setOnItemSelectedCallback { position ->
            if (userLoaded) {
                // The position indexes the same list that was given to the adapter, so the two
                // must stay in the same order.
                val country = findCountryByName(countries[position])
                // A name that matches no Country gives null. In that case the state and post code
                // fields are shown, and homeCountry becomes null, so validation then asks for a
                // country.
                if (country != null && !country.hasStates()) {
                    clearStateErrors()
                } else {
                    binding?.editAccountHomeAddress?.editAccountHomeStateSpinner?.show()
                    binding?.editAccountHomeAddress?.editAccountHomeStateHintTextView?.show()
                }

                if (country != null && !country.hasPostCodes()) {
                    clearPostCodeError()
                } else {
                    binding?.editAccountHomeAddress?.editAccountPostCodeInputLayout?.show()
                }

                homeCountry = country

                // Until markAddressSearchSelected is called, a country change keeps the entered
                // address. After it, every home country change clears the home address fields and
                // the state spinner.
                if (addressSearchMarked) {
                    clearHomeErrors()
                }
            }
        }

        binding?.editAccountBusinessAddress?.editAccountBusinessCountrySpinner?.setOnItemSelectedCallback { position ->
            if (userLoaded) {
                val country = findCountryByName(countries[position])
                if (country != null && !country.hasStates()) {
                    // For a country without states the business state spinner and hint are hidden,
                    // so the state is no longer required.
                    clearSpinnerErrors()
                } else {
                    binding?.editAccountBusinessAddress?.editAccountBusinessStateSpinner?.show()
                    binding?.editAccountBusinessAddress?.editAccountBusinessStateHintTextView?.show()
                }

                if (country != null && !country.hasPostCodes()) {
                    clearPostCodeErrorBusiness()
                } else {
                    binding?.editAccountBusinessAddress?.editAccountBusinessPostCodeInputLayout?.show()
                }

                businessCountry = country

                // Same rule for the business address: the fields are cleared only once
                // markAddressSearchSelected has been called.
                if (addressSearchMarked) {
                    clearBusinessErrors()
                }
            }
        }
    }

    /**
     * Sets up listeners for the state spinners to update the home and business states.
     */
    private fun setupStateListeners(states: List<String>) {
        binding?.editAccountHomeAddress?.editAccountHomeStateSpinner?.setOnItemSelectedCallback { position ->
            if (userLoaded) {
                // Stays "" until a state is picked after the user is loaded. validateHomeAddress
                // treats "" as not selected while the state spinner is shown.
                homeState = states[position]
            }
        }

        binding?.editAccountBusinessAddress?.editAccountBusinessStateSpinner?.setOnItemSelectedCallback { position ->
            if (userLoaded) {
                businessState = states[position]
            }
        }
    }

    /**
     * Fills the home address fields with the given address.
     * @param homeAddress The personal address
     */
    private fun fillHomeAddressFields(homeAddress: Address) {
        binding?.editAccountHomeAddress?.editAccountAddressLine1EditText?.setText(homeAddress.line1)
        binding?.editAccountHomeAddress?.editAccountAddressLine2EditText?.setText(homeAddress.line2)
        binding?.editAccountHomeAddress?.editAccountSuburbEditText?.setText(homeAddress.cityName)
        binding?.editAccountHomeAddress?.editAccountPostCodeEditText?.setText(homeAddress.postalCode)

        val country = homeAddress.country
        // A null country leaves the spinner on its current selection.
        if (country != null) {
            binding?.editAccountHomeAddress?.editAccountHomeCountrySpinner
                ?.setSelection(homeCountrySpinnerAdapter.getPosition(country.country))
        }

        val state = homeAddress.state
        // A null or empty state leaves the state spinner on its current selection.
        if (!state.isNullOrEmpty()) {
            binding?.editAccountHomeAddress?.editAccountHomeStateSpinner
                ?.setSelection(homeStateSpinnerAdapter.getPosition(state))
        }
    }

    /**
     * Fills the business address fields with the given company name and address.
     * @param companyName The company name
     * @param businessAddress The business address
     */
    private fun fillBusinessAddressFields(companyName: String, businessAddress: Address) {
        binding?.editAccountBusinessAddress?.editAccountCompanyNameEditText?.setText(companyName)
        binding?.editAccountBusinessAddress?.editAccountBusinessAddressLine1EditText?.setText(businessAddress.line1)
        binding?.editAccountBusinessAddress?.editAccountBusinessAddressLine2EditText?.setText(businessAddress.line2)
        binding?.editAccountBusinessAddress?.editAccountBusinessSuburbEditText?.setText(businessAddress.cityName)
        binding?.editAccountBusinessAddress?.editAccountBusinessPostCodeEditText?.setText(businessAddress.postalCode)

        val country = businessAddress.country
        if (country != null) {
            binding?.editAccountBusinessAddress?.editAccountBusinessCountrySpinner
                ?.setSelection(businessCountrySpinnerAdapter.getPosition(country.country))
        }

        val state = businessAddress.state
        if (!state.isNullOrEmpty()) {
            binding?.editAccountBusinessAddress?.editAccountBusinessStateSpinner
                ?.setSelection(businessStateSpinnerAdapter.getPosition(state))
        }
    }

    /**
     * Fills the email and phone fields.
     *
     * @param emailAddress The current user's email address
     * @param mobileNumber The current user's mobile phone number.
     * @param landlineNumber The user's landline phone number.
     */
    private fun fillContactFields(
        emailAddress: EmailAddress?,
        mobileNumber: PhoneNumber?,
        landlineNumber: PhoneNumber?
    ) {
        // A missing email clears the field. A missing phone number below leaves its fields
        // unchanged.
        binding?.editAccountContactDetails?.editAccountEmailEditText?.setText(emailAddress?.address ?: "")

        if (mobileNumber != null) {
            binding?.editAccountContactDetails?.editAccountMobileEdittext?.setText(mobileNumber.number)
            binding?.editAccountContactDetails?.editAccountMobileCountryCodeEditText
                ?.setText(mobileNumber.countryCallingCode ?: "")
        }

        if (landlineNumber != null) {
            binding?.editAccountContactDetails?.editAccountLandlineEdittext?.setText(landlineNumber.number)
            binding?.editAccountContactDetails?.editAccountLandlineCountryCodeEditText
                ?.setText(landlineNumber.countryCallingCode ?: "")
            binding?.editAccountContactDetails?.editAccountAreaCodeEditText?.setText(landlineNumber.areaCode ?: "")
        }
    }

    /**
     * Stores the loaded user and marks it as loaded.
     * @param user The loaded user.
     */
    private fun applyUser(user: User?) {
        // Later saves copy this user, so every field the form does not edit keeps its loaded
        // value.
        this.user = user
        // userLoaded is set only here. It gates the spinner callbacks and both address search
        // entry points.
        userLoaded = true
        hideProgress()
    }

    /**
     * Closes the home address search and fills in the selected address.
     * @param address The selected home address.
     */
    private fun applyHomeAddress(address: Address) {
        binding?.editAccountHomeAddress?.editAccountHomeAddressSearchLayout?.collapseAndGone()
        // Filling the fields here also moves the spinners, which may report a country change and,
        // once marked, clear the fields again.
        fillHomeAddressFields(address)
        homeAddressSearchOpen = false
        enableScrolling()
    }

    /**
     * Closes the business address search and fills in the selected address.
     * @param address The selected business address.
     */
    private fun applyBusinessAddress(address: Address) {
        binding?.editAccountBusinessAddress?.editAccountBusinessAddressSearchLayout?.collapseAndGone()
        // The formatted address has no company name, so the company name already typed is kept.
        val companyName = binding?.editAccountBusinessAddress?.editAccountCompanyNameEditText?.text.toString()
        fillBusinessAddressFields(companyName, address)
        businessAddressSearchOpen = false
        enableScrolling()
    }

    /**
     * Selects mobile or landline as the preferred phone.
     */
    private fun setContactTypeSelection(isMobile: Boolean) {
        // Both options are cleared first, so exactly one stays selected whatever the previous
        // state was.
        binding?.editAccountPreferredPhone?.editAccountPreferredMobile?.setSelectedState(false)
        binding?.editAccountPreferredPhone?.editAccountPreferredLandline?.setSelectedState(false)

        if (isMobile) {
            binding?.editAccountPreferredPhone?.editAccountPreferredMobile?.setSelectedState(true)
        } else {
            binding?.editAccountPreferredPhone?.editAccountPreferredLandline?.setSelectedState(true)
        }
    }

    /**
     * Selects the home or business address as the postal address.
     */
    private fun setAddressTypeSelection(isHome: Boolean) {
        // Same rule for the postal choice: both are cleared, then one is selected.
        binding?.editAccountPostalAddress?.editAccountPostalHome?.setSelectedState(false)
        binding?.editAccountPostalAddress?.editAccountPostalBusiness?.setSelectedState(false)

        if (isHome) {
            binding?.editAccountPostalAddress?.editAccountPostalHome?.setSelectedState(true)
        } else {
            binding?.editAccountPostalAddress?.editAccountPostalBusiness?.setSelectedState(true)
        }
    }

    /**
     * Lets the error provider handle the error and then shows the error dialog.
     */
    private fun reportError(throwable: Throwable, title: String, message: String) {
        // The dialog is shown only when the handler invokes this callback.
        errorsProvider.handleError(throwable, null, null) {
            showErrorDialog(title, message)
        }
    }

    /**
     * Shows a modal error dialog with the given title and message.
     *
     * The dialog is created only once. Confirming it sets the activity result to 2
     * and finishes the activity.
     *
     * @param title The title text to be displayed in the dialog.
     * @param message The message body to be displayed in the dialog.
     */
    private fun showErrorDialog(title: String, message: String) {
        // The dialog is built once and kept until it is confirmed. Later errors show it again with
        // the first title and message.
        if (errorDialog == null) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(StringIds.ok) { _, _ ->
                errorDialog = null
                val activity = requireActivity()
                activity.setResult(2, Intent())
                activity.finish()
            }
            errorDialog = builder.create()
        }

        errorDialog?.show()
    }

    /**
     * Resets all business address fields.
     */
    private fun clearBusinessErrors() {
        binding?.editAccountBusinessAddress?.let {
            it.editAccountBusinessAddressLine1EditText.resetField(it.editAccountBusinessAddressLine1InputLayout)
        }
        binding?.editAccountBusinessAddress?.let {
            it.editAccountBusinessAddressLine2EditText.resetField(it.editAccountBusinessAddressLine2InputLayout)
        }
        binding?.editAccountBusinessAddress?.let {
            it.editAccountBusinessPostCodeEditText.resetField(it.editAccountBusinessPostCodeInputLayout)
        }
        binding?.editAccountBusinessAddress?.let {
            it.editAccountBusinessSuburbEditText.resetField(it.editAccountBusinessSuburbInputLayout)
        }
        binding?.editAccountBusinessAddress?.editAccountBusinessStateSpinner?.resetSpinner()
    }

    /**
     * Resets all home address fields.
     */
    private fun clearHomeErrors() {
        binding?.editAccountHomeAddress?.let {
            it.editAccountAddressLine1EditText.resetField(it.editAccountAddressLine1InputLayout)
        }
        binding?.editAccountHomeAddress?.let {
            it.editAccountAddressLine2EditText.resetField(it.editAccountAddressLine2InputLayout)
        }
        binding?.editAccountHomeAddress?.let {
            it.editAccountPostCodeEditText.resetField(it.editAccountPostCodeInputLayout)
        }
        binding?.editAccountHomeAddress?.let {
            it.editAccountSuburbEditText.resetField(it.editAccountSuburbInputLayout)
        }
        binding?.editAccountHomeAddress?.editAccountHomeStateSpinner?.resetSpinner()
    }

    /**
     * Hides the business state hint and spinner.
     */
    private fun clearSpinnerErrors() {
        binding?.editAccountBusinessAddress?.editAccountBusinessStateHintTextView?.hide()
        binding?.editAccountBusinessAddress?.editAccountBusinessStateSpinner?.hide()
    }

    /**
     * Marks the email as invalid and shows the given error.
     */
    private fun showEmailError(error: String) {
        // Stays false until an EmailValid state arrives, and validateForm rejects the form while
        // it is false.
        emailValid = false
        binding?.editAccountContactDetails?.editAccountEmailInputLayout?.error = error
        hideProgress()
    }

    /**
     * Hides the home state hint and spinner.
     */
    private fun clearStateErrors() {
        binding?.editAccountHomeAddress?.editAccountHomeStateHintTextView?.hide()
        binding?.editAccountHomeAddress?.editAccountHomeStateSpinner?.hide()
    }

    /**
     * Hides the home post code field.
     */
    private fun clearPostCodeError() {
        binding?.editAccountHomeAddress?.editAccountPostCodeInputLayout?.hide()
    }

    /**
     * Hides the business post code field.
     */
    private fun clearPostCodeErrorBusiness() {
        binding?.editAccountBusinessAddress?.editAccountBusinessPostCodeInputLayout?.hide()
    }

    /**
     * Computes the total offset of a view relative to its ancestor.
     *
     * This function recursively traverses up the view hierarchy from the child view
     * to the main parent view, accumulating the x and y offsets.
     *
     * @param mainParent The topmost parent view in the hierarchy.
     * @param child The view whose offset is to be accumulated.
     * @param accumulatedOffset A Point object to store the accumulated x and y offsets.
     */
    private fun accumulateOffset(mainParent: ViewGroup, child: View, accumulatedOffset: Point) {
        // Walks up from child through its parents, adding each view's left and top, and stops once
        // the parent is mainParent, so the last view added is mainParent's direct child. Example:
        // a field at top 40 inside a section at top 600 whose parent is the scroll view gives y =
        // 640. The child must sit under mainParent. Offsets are added to whatever the point
        // already holds, so each caller starts from a fresh Point.
        val parent = child.parent as ViewGroup
        accumulatedOffset.x += child.left
        accumulatedOffset.y += child.top
        if (parent == mainParent) {
            return
        }
        accumulateOffset(mainParent, parent, accumulatedOffset)
    }

    /**
     * Scrolls to the address field and opens the address search when the scroll is finished.
     *
     * @param searchLayout The layout holding the search results.
     * @param addressEditText The address search field.
     * @param isHomeAddress True for the home address, false for the business address.
     * @param inputLayout The view the scroll offset is calculated for.
     */
    private fun scrollToAddressSearch(
        searchLayout: LinearLayout,
        addressEditText: EditText,
        isHomeAddress: Boolean,
        inputLayout: TextInputLayout
    ) {
        val point = Point()
        binding?.let { accumulateOffset(it.scrollview, inputLayout, point) }
        // The search opens only after the scroll animation ends. Until then the search layout
        // stays hidden and the open flag stays unset, so a back press during the scroll takes the
        // leave-the-screen branch.
        binding?.scrollview?.animateScrollTo(point)?.addAnimationFinishListener {
            searchLayout.show()
            disableScrolling()
            addressEditText.requestFocus()
            if (isHomeAddress) {
                homeAddressSearchOpen = true
                searchHomeLocations(addressEditText.text.toString())
            } else {
                businessAddressSearchOpen = true
                searchBusinessLocations(addressEditText.text.toString())
            }
        }
    }
    // endregion

    companion object
}
