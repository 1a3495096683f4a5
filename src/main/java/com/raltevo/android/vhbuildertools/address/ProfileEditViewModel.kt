package com.raltevo.android.vhbuildertools.address

import com.raltevo.android.vhbuildertools.analytics.AnalyticsTracker
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.app.CountryList
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.errors.EmailValidationException
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.ru.a
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import com.raltevo.android.vhbuildertools.sv.d
import com.raltevo.android.vhbuildertools.t3.r
import com.raltevo.android.vhbuildertools.t3.s
import com.raltevo.android.vhbuildertools.uv.b
import kotlinx.coroutines.flow.B
import kotlinx.coroutines.flow.f
import com.mivazo.frequentflyer.common.model.Address
import com.mivazo.frequentflyer.common.model.Country
import com.mivazo.frequentflyer.common.model.EmailValidationResult
import com.mivazo.frequentflyer.common.model.PhoneNumber
import com.mivazo.frequentflyer.common.model.States
import com.mivazo.frequentflyer.common.model.User
import java.util.concurrent.TimeUnit

class ProfileEditViewModel constructor(
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker,
    private val resourcesProvider: ResourceProvider,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider
) : r() {

    /**
     * Every request subscription is added here so that all of them are disposed together at the
     * end.
     */
    private val disposables: a = a()

    // -2 selects the channel library's buffered capacity
    val eventChannel: com.raltevo.android.vhbuildertools.uv.d<EditUiEvent> = b(-2)

    val eventFlow: f<EditUiEvent> = eventChannel.B()

    lateinit var countryCodeLoader: CountryList

    /**
     * Ordered by the enum's declaration order.
     */
    val countryNames = Country.values().map { it.country }

    var countryCodes = emptyList<String>()
        private set

    var countryPrefixes = emptyList<String>()
        private set

    /**
     * Ordered by the enum's declaration order.
     */
    val stateNames = States.values().map { it.state }

    companion object {
        const val MAX_VISIBLE_ITEMS = 8
    }

    /** Handles incoming UI events and dispatches relevant network calls to handle them */
    fun handleEvent(event: EditAction) {
        s.a(this).d {
            when (event) {
                is EditAction.FormatUrlAction -> saveAddressByType(event.formatUrl, event.addressType)
                EditAction.ClearAction -> loadUser()
                is EditAction.SearchAction -> searchBusinessLocations(event.searchQuery, event.countryCode)
                EditAction.DismissAction -> loadPhoneCodes()
                is EditAction.SearchRequest -> searchHomeLocations(event.searchQuery, event.countryCode)
                is EditAction.UserUpdate -> saveUser(event.updatedUser)
                EditAction.ResetAction -> trackPageView()
                is EditAction.EmailOptIn -> validateEmail(event.email, event.optIn)
            }
        }
    }

    /**
     * Fetches the address and sends it to the UI as a home address or a business address,
     * depending on the given type
     */
    private fun saveAddressByType(formatUrl: String, type: Address.AddressType) {
        // Failures are ignored without any UI event, and address types other than PERSONAL and
        // BUSINESS send nothing.
        disposables.a(
            useCaseFactory.formatUrl(formatUrl)
                .observeOn(rxSchedulerProvider.observeScheduler())
                .subscribe(
                    { address ->
                        s.a(this).d(dispatcherProvider.io()) {
                            when (type) {
                                Address.AddressType.PERSONAL -> eventChannel.w(EditUiEvent.AddressUpdate(address))
                                Address.AddressType.BUSINESS -> eventChannel.w(EditUiEvent.SelectedAddress(address))
                                else -> Unit
                            }
                        }
                    },
                    { }
                )
        )
    }

    /**
     * Searches for home addresses matching a non-empty query, with a debounce to reduce the
     * amount of network calls, and sends the results to the UI.
     */
    private fun searchHomeLocations(searchQuery: String, countryCode: String) {
        // An empty query makes no request and sends no event, so the last result list stays on
        // screen.
        if (searchQuery.isNotEmpty()) {
            disposables.a(
                useCaseFactory.searchMerchants(searchQuery, countryCode)
                    .observeOn(rxSchedulerProvider.observeScheduler())
                    .debounce(200, TimeUnit.MILLISECONDS)
                    .subscribe(
                        { homeList ->
                            s.a(this).d(dispatcherProvider.io()) {
                                eventChannel.w(EditUiEvent.AddressListResult(homeList))
                            }
                        },
                        { }
                    )
            )
        }
    }

    /**
     * Sends a request for the user's stored address details with fallbacks in place to deal with
     * null addresses
     */
    private fun loadUser() {
        disposables.a(
            useCaseFactory.fetchLoyaltyStatusDefault()
                .observeOn(rxSchedulerProvider.observeScheduler())
                .subscribe(
                    { user ->
                        s.a(this).d(dispatcherProvider.io()) {
                            // Sent even when user is null, with all three fields null, so the
                            // contact fields are always refreshed.
                            eventChannel.w(EditUiEvent.ContactDetails(user?.emailAddress, user?.mobileNumber, user?.landLineNumber))

                            user?.homeAddress?.also {
                                eventChannel.w(EditUiEvent.HomeAddressUpdate(it))
                                checkHomeAddressFields(it)
                            }

                            // also returns the non-null address, so Loading is sent only when
                            // there is no user or no business address, never after
                            // BusinessDetails.
                            user?.businessAddress?.also {
                                eventChannel.w(EditUiEvent.BusinessDetails(user.employerName ?: "", it))
                                checkBusinessAddressFields(it)
                            } ?: eventChannel.w(EditUiEvent.Loading)

                            // A null user or missing preference yields false, the same as a
                            // non-PERSONAL preference.
                            eventChannel.w(EditUiEvent.FlagDisabled(holder = user?.preferredAddress == Address.AddressType.PERSONAL))
                            eventChannel.w(EditUiEvent.FlagEnabled(value = user?.preferredPhoneNumber == PhoneNumber.PhoneType.MOBILE))
                            eventChannel.w(EditUiEvent.SelectedUser(user))
                        }
                    },
                    { c ->
                        reportError(c)
                    }
                )
        )
    }

    /**
     * Sends error details to the UI when a response cannot be obtained from the API
     */
    private fun reportError(c: Throwable) {
        s.a(this).d(dispatcherProvider.io()) {
            // Retrying is always sent before FailureState, so the UI receives them in that order.
            eventChannel.w(EditUiEvent.Retrying)
            eventChannel.w(
                EditUiEvent.FailureState(
                    c,
                    resourcesProvider.getString(StringIds.errorTitle), resourcesProvider.getString(StringIds.errorMessage)
                )
            )
        }
    }

    /**
     * Loads the available phone codes for the country prefix selection menu
     */
    private fun loadPhoneCodes() {
        val countryCodePrefixList = countryCodeLoader.getCountries()
        // countryCodes and countryPrefixes are built from the same list in the same order, so an
        // index into one matches the other. countryCodeLoader must be set before DismissAction is
        // handled, or this read throws.
        countryCodes = countryCodePrefixList.map { it.displayName }
        countryPrefixes = countryCodePrefixList.map { it.dialCode }
    }

    /**
     * Sends an update to the relevant services to perform an update on the user's details and sends
     * flags indicating success or error.
     */
    private fun saveUser(user: User) {
        disposables.a(
            useCaseFactory.updateUser(user)
                .observeOn(rxSchedulerProvider.observeScheduler())
                .subscribe(
                    {
                        s.a(this).d(dispatcherProvider.io()) {
                            // Analytics is recorded before Complete is sent, and only after the
                            // update succeeds; failures go to reportError instead.
                            analyticsProvider.trackSearchClear()
                            eventChannel.w(EditUiEvent.Complete)
                        }
                    },
                    {
                        reportError(it)
                    }
                )
        )
    }

    /**
     * Sends a request for a list of merchants from the api and uses the response to populate the
     * search fields.
     */
    private fun searchBusinessLocations(searchQuery: String, countryCode: String) {
        // An empty query makes no request and sends no event, so the last merchant list stays on
        // screen.
        if (searchQuery.isNotEmpty()) {
            disposables.a(
                useCaseFactory.searchMerchants(searchQuery, countryCode)
                    .observeOn(rxSchedulerProvider.observeScheduler())
                    .debounce(200, TimeUnit.MILLISECONDS)
                    .subscribe(
                        { merchantList ->
                            s.a(this).d(dispatcherProvider.io()) {
                                eventChannel.w(EditUiEvent.AddressList(merchantList))
                            }
                        },
                        { }
                    )
            )
        }
    }

    /**
     * Sends a tracking call to the analytics tracker on the main dispatcher.
     */
    private fun trackPageView() {
        // Unlike the other handlers, this work uses the main dispatcher instead of io.
        s.a(this).d(dispatcherProvider.main()) {
            analyticsProvider.trackStatusClose()
        }
    }

    /**
     * Sends a flag to the UI containing the results of the email validation or an error message
     * if the api requests fail
     */
    private fun validateEmail(email: String, optIn: Boolean) {
        disposables.a(
            useCaseFactory.fetchByEmail(email)
                .observeOn(rxSchedulerProvider.observeScheduler())
                .subscribe(
                    { validation ->
                        s.a(this).d(dispatcherProvider.io()) {
                            // Only a non-SUCCESS result produces ErrorState; TIMEOUT reuses the
                            // unreachable message and any other non-success value falls back to
                            // the generic one.
                            if (validation.certainity != EmailValidationResult.ValidationResult.SUCCESS) {
                                val errorMessage = when (validation.certainity) {
                                    EmailValidationResult.ValidationResult.MAILBOXFULL -> resourcesProvider.getString(StringIds.emailMailboxFull)
                                    EmailValidationResult.ValidationResult.SYNTAXERROR -> resourcesProvider.getString(StringIds.emailSyntaxError)
                                    EmailValidationResult.ValidationResult.UNREACHABLE -> resourcesProvider.getString(StringIds.emailUnreachable)
                                    EmailValidationResult.ValidationResult.TIMEOUT -> resourcesProvider.getString(StringIds.emailUnreachable)
                                    else -> resourcesProvider.getString(StringIds.emailGenericError)
                                }
                                eventChannel.w(EditUiEvent.ErrorState(errorMessage))
                            }
                            // Success depends only on optIn, so with optIn true it follows any
                            // ErrorState sent just above.
                            if (optIn) {
                                eventChannel.w(EditUiEvent.Success)
                            }
                        }
                    },
                    { error ->
                        s.a(this).d(dispatcherProvider.io()) {
                            // An EmailValidationException shows no error message and is handled
                            // like a completed check, sending Success only when optIn is true; any
                            // other failure shows the generic email error.
                            if (error is EmailValidationException)
                            {
                                if (optIn) eventChannel.w(EditUiEvent.Success)
                            }
                            else eventChannel.w(EditUiEvent.ErrorState(resourcesProvider.getString(StringIds.emailGenericError)))
                        }
                    }
                )
        )
    }

    /**
     * Notifies the UI when the business address is missing its postal code or its state.
     */
    private fun checkBusinessAddressFields(address: Address) {
        s.a(this).d(dispatcherProvider.io()) {
            // isNullOrBlank treats a whitespace-only postal code as missing; both checks run
            // independently, so Idle and Empty may both be sent.
            if (address.postalCode.isNullOrBlank()) {
                eventChannel.w(EditUiEvent.Idle)
            }
            if (address.state.isNullOrBlank())
                eventChannel.w(EditUiEvent.Empty)
        }
    }

    /**
     * Notifies the UI when the home address is missing its postal code or its state.
     */
    private fun checkHomeAddressFields(address: Address) {
        s.a(this).d(dispatcherProvider.io()) {
            // A whitespace-only value counts as missing; Dismissed and Cancelled may both be sent
            // for one address.
            if (address.postalCode.isNullOrBlank())
                eventChannel.w(EditUiEvent.Dismissed)
            if (address.state.isNullOrBlank())
                eventChannel.w(EditUiEvent.Cancelled)
        }
    }

    /**
     * Subscriptions are disposed before the event channel is closed, so no request result can
     * arrive afterwards and be sent into a closed channel.
     */
    override fun j() {
        super.j()
        disposables.dispose()
        // closes the event channel
        eventChannel.a()
    }
}
