/*
 * Turns edit-profile screen actions into repository requests and sends the outcomes to the UI as
 * AccountState events through a buffered channel, which is exposed as a flow. handleEvent launches
 * one coroutine per action and routes it to a single private handler. Most handlers subscribe to
 * an Rx source, add the subscription to a shared CompositeDisposable and observe on the main
 * scheduler. Each result then starts a coroutine on the io dispatcher that sends events, so events
 * from separate callbacks are not ordered with respect to each other. countryCodeLoader must be
 * assigned before a DismissAction is handled, and onCleared ends both the subscriptions and the
 * channel.
 */
package com.raltevo.android.vhbuildertools.address

import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.app.CountryList
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.errors.EmailValidationException
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import io.reactivex.disposables.CompositeDisposable
import com.raltevo.android.vhbuildertools.schedulers2.SchedulerSource
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import com.mivazo.frequentflyer.common.model.Address
import com.mivazo.frequentflyer.common.model.Country
import com.mivazo.frequentflyer.common.model.EmailValidationResult
import com.mivazo.frequentflyer.common.model.PhoneNumber
import com.mivazo.frequentflyer.common.model.SearchAddressModel
import com.mivazo.frequentflyer.common.model.States
import com.mivazo.frequentflyer.common.model.User
import java.util.concurrent.TimeUnit

/**
 * Holds no screen state beyond the phone-code lists; everything else reaches the UI only as events
 * on eventChannel.
 */
class ProfileEditViewModel constructor(
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val resourcesProvider: ResourceProvider,
    private val rxSchedulerProvider: SchedulerSource,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Collects every subscription the handlers create, so onCleared can cancel them all in one
     * call.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * With a BUFFERED capacity, send suspends only when the buffer is full, so the io coroutines
     * rarely wait on a slow collector.
     */
    val eventChannel: Channel<AccountState> = Channel(Channel.BUFFERED)

    /**
     * receiveAsFlow hands each event to exactly one collector and does not replay it, so a second
     * collector would split the events with the first.
     */
    val eventFlow: Flow<AccountState> = eventChannel.receiveAsFlow()

    /**
     * Only loadPhoneCodes reads this property, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var countryCodeLoader: CountryList

    /**
     * Built once at construction in the declaration order of the Country enum.
     */
    val countryNames = Country.values().map { it.country }

    /**
     * Starts empty and is replaced as a whole by loadPhoneCodes.
     */
    var countryCodes = emptyList<String>()
        private set

    /**
     * Index-aligned with countryCodes: entry i is the prefix of the country named at i, or "" when
     * that country has no prefix.
     */
    var countryPrefixes = emptyList<String>()
        private set

    val stateNames = States.values().map { it.state }

    companion object {
        const val MAX_VISIBLE_ITEMS = 8
    }

    /** Handles incoming UI events and dispatches relevant network calls to handle them */
    fun handleEvent(event: EditAction) {
        // The handlers subscribe and return without suspending, so this coroutine ends before any
        // network result arrives.
        viewModelScope.launch {
            when (event) {
                is EditAction.FormatUrlAction -> saveAddressByType(event.formatUrl, event.addressType)
                // ClearAction reloads the stored profile, DismissAction refreshes the phone-code
                // lists, and ResetAction only records analytics.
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
        disposables.add(
            useCaseFactory.fetchFormattedUrl(formatUrl)
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe(
                    { address ->
                        viewModelScope.launch(dispatcherProvider.io()) {
                            // PERSONAL results go out as AddressUpdate and BUSINESS results as
                            // SelectedAddress; for any other type the fetched address is dropped.
                            // A fetch error is also ignored.
                            when (type) {
                                Address.AddressType.PERSONAL -> eventChannel.send(AccountState.AddressUpdate(address))
                                Address.AddressType.BUSINESS -> eventChannel.send(AccountState.SelectedAddress(address))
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
        // An empty query starts no request and sends nothing, so the UI keeps whatever list it
        // last received.
        if (searchQuery.isNotEmpty()) {
            disposables.add(
                useCaseFactory.searchMerchants(searchQuery, countryCode)
                    .observeOn(rxSchedulerProvider.mainScheduler)
                    .debounce(200, TimeUnit.MILLISECONDS)
                    .subscribe(
                        { homeList ->
                            viewModelScope.launch(dispatcherProvider.io()) {
                                // filterIsInstance drops any element that is not a
                                // SearchAddressModel. Home results are sent as AddressListResult,
                                // while business results use AddressList, so the UI can tell the
                                // two apart.
                                eventChannel.send(AccountState.AddressListResult(homeList.filterIsInstance<SearchAddressModel>()))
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
        disposables.add(
            useCaseFactory.fetchUserProfile()
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe(
                    { user ->
                        viewModelScope.launch(dispatcherProvider.io()) {
                            // For a null user, all three contact fields are sent as null rather
                            // than the event being skipped.
                            eventChannel.send(AccountState.ContactDetails(user?.emailAddress, user?.mobileNumber, user?.landLineNumber))

                            // The field checker launches its own coroutine, so its Dismissed or
                            // Cancelled events may arrive before or after the events that follow.
                            user?.homeAddress?.also {
                                eventChannel.send(AccountState.HomeAddressUpdate(it))
                                checkHomeAddressFields(it)
                            }

                            // When the user or the business address is null, Loading is sent in
                            // place of BusinessDetails. A missing employer name becomes "".
                            user?.businessAddress?.also {
                                eventChannel.send(AccountState.BusinessDetails(user.employerName ?: "", it))
                                checkBusinessAddressFields(it)
                            } ?: eventChannel.send(AccountState.Loading)

                            // True only when the preferred address is PERSONAL, so a null user or
                            // null preference yields false. The phone flag below follows the same
                            // rule with MOBILE.
                            eventChannel.send(AccountState.FlagDisabled(flag = user?.preferredAddress == Address.AddressType.PERSONAL))
                            eventChannel.send(AccountState.FlagEnabled(flag = user?.preferredPhoneNumber == PhoneNumber.PhoneType.MOBILE))
                            // Sent last, and possibly null, after all the per-field events from
                            // this coroutine.
                            eventChannel.send(AccountState.SelectedUser(user))
                        }
                    },
                    { throwable ->
                        reportError(throwable)
                    }
                )
        )
    }

    /**
     * Sends error details to the UI when a response cannot be obtained from the API
     */
    private fun reportError(throwable: Throwable) {
        // Both sends run in one coroutine, so Retrying always reaches the collector before
        // FailureState.
        viewModelScope.launch(dispatcherProvider.io()) {
            eventChannel.send(AccountState.Retrying)
            eventChannel.send(
                AccountState.FailureState(
                    throwable,
                    resourcesProvider.getString(StringIds.errorTitle), resourcesProvider.getString(StringIds.errorMessage)
                )
            )
        }
    }

    /**
     * Loads the available phone codes for the country prefix selection menu
     */
    private fun loadPhoneCodes() {
        // Both lists are mapped from the same source list, so they keep the same length and order.
        val countryCodePrefixList = countryCodeLoader.countries
        countryCodes = countryCodePrefixList.map { it.displayName }
        countryPrefixes = countryCodePrefixList.map { it.phonePrefix ?: "" }
    }

    /**
     * Sends an update to the relevant services to perform an update on the user's details and sends
     * flags indicating success or error.
     */
    private fun saveUser(user: User) {
        disposables.add(
            useCaseFactory.saveUser(user)
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe(
                    {
                        viewModelScope.launch(dispatcherProvider.io()) {
                            // The analytics call runs before Complete is sent, in the same io
                            // coroutine.
                            analyticsProvider.trackSearchClear()
                            eventChannel.send(AccountState.Complete)
                        }
                    },
                    {
                        // A failed save reports the same Retrying and FailureState pair as a
                        // failed profile load.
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
        // Same rules as searchHomeLocations, including the empty-query skip and the silently
        // ignored error.
        if (searchQuery.isNotEmpty()) {
            disposables.add(
                useCaseFactory.searchMerchants(searchQuery, countryCode)
                    .observeOn(rxSchedulerProvider.mainScheduler)
                    .debounce(200, TimeUnit.MILLISECONDS)
                    .subscribe(
                        { merchantList ->
                            viewModelScope.launch(dispatcherProvider.io()) {
                                eventChannel.send(AccountState.AddressList(merchantList.filterIsInstance<SearchAddressModel>()))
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
        // Unlike the other handlers, this one runs on the main dispatcher and sends no event.
        viewModelScope.launch(dispatcherProvider.main()) {
            analyticsProvider.trackEditAccountCancel()
        }
    }

    /**
     * Sends a flag to the UI containing the results of the email validation or an error message
     * if the api requests fail
     */
    private fun validateEmail(email: String, optIn: Boolean) {
        disposables.add(
            useCaseFactory.validateEmail(email)
                .observeOn(rxSchedulerProvider.mainScheduler)
                .subscribe(
                    { validation ->
                        viewModelScope.launch(dispatcherProvider.io()) {
                            // With SUCCESS and optIn true, only Success is sent. With MAILBOXFULL
                            // and optIn true, ErrorState is sent and then Success; with optIn
                            // false, only ErrorState is sent.
                            if (validation.certainity != EmailValidationResult.ValidationResult.SUCCESS) {
                                val errorMessage = when (validation.certainity) {
                                    EmailValidationResult.ValidationResult.MAILBOXFULL -> resourcesProvider.getString(StringIds.emailMailboxFull)
                                    EmailValidationResult.ValidationResult.SYNTAXERROR -> resourcesProvider.getString(StringIds.emailSyntaxError)
                                    EmailValidationResult.ValidationResult.UNREACHABLE -> resourcesProvider.getString(StringIds.emailUnreachable)
                                    // TIMEOUT reuses the unreachable message rather than having
                                    // its own.
                                    EmailValidationResult.ValidationResult.TIMEOUT -> resourcesProvider.getString(StringIds.emailUnreachable)
                                    else -> resourcesProvider.getString(StringIds.emailGenericError)
                                }
                                eventChannel.send(AccountState.ErrorState(errorMessage))
                            }
                            if (optIn) {
                                eventChannel.send(AccountState.Success)
                            }
                        }
                    },
                    { error ->
                        viewModelScope.launch(dispatcherProvider.io()) {
                            // An EmailValidationException sends no error at all, only Success when
                            // optIn is true. Any other failure sends the generic error and never
                            // Success.
                            if (error is EmailValidationException)
                            {
                                if (optIn) eventChannel.send(AccountState.Success)
                            }
                            else eventChannel.send(AccountState.ErrorState(resourcesProvider.getString(StringIds.emailGenericError)))
                        }
                    }
                )
        )
    }

    /**
     * Notifies the UI when the business address is missing its postal code or its state.
     */
    private fun checkBusinessAddressFields(address: Address) {
        // The two checks are independent: an address missing both its postal code and its state
        // sends Idle and then Empty.
        viewModelScope.launch(dispatcherProvider.io()) {
            if (address.postalCode.isNullOrBlank()) {
                eventChannel.send(AccountState.Idle)
            }
            if (address.state.isNullOrBlank())
                eventChannel.send(AccountState.Empty)
        }
    }

    /**
     * Notifies the UI when the home address is missing its postal code or its state.
     */
    private fun checkHomeAddressFields(address: Address) {
        // Mirrors the business check but with its own events: Dismissed for a blank postal code
        // and Cancelled for a blank state, in that order.
        viewModelScope.launch(dispatcherProvider.io()) {
            if (address.postalCode.isNullOrBlank())
                eventChannel.send(AccountState.Dismissed)
            if (address.state.isNullOrBlank())
                eventChannel.send(AccountState.Cancelled)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing first stops further Rx callbacks from launching new sends. Closing the channel
        // then lets the flow complete once its collectors have received the events still in the
        // buffer.
        disposables.dispose()
        // closes the event channel
        eventChannel.close()
    }
}
