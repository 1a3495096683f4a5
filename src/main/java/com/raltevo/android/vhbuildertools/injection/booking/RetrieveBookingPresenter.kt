/*
 * Handles a booking-retrieval screen. It checks a typed reference number and surname, then either
 * finds the reference in a reservation list restored from the bundle or fetches the booking from
 * the repository. It then decides whether the account holder from the trip preferences can be
 * linked to that booking. onCreate must run first: it fills reservations and starts the
 * trip-preferences fetch that sets linkState, which both the routing and the post-link steps read.
 * Failures from retrieval, routing and linking all end in trackErrorAndShow, which chooses the
 * message, dialog title, button action and analytics labels from the exception type. Every
 * subscription goes into one CompositeDisposable that onDestroy clears.
 */
package com.raltevo.android.vhbuildertools.injection.booking

import android.os.Bundle
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.errors.NetworkError
import com.raltevo.android.vhbuildertools.mp.BookingException
import com.raltevo.android.vhbuildertools.mp.FlowException
import com.raltevo.android.vhbuildertools.mp.IpaasConfigResponse
import com.raltevo.android.vhbuildertools.mp.ParseResult
import com.raltevo.android.vhbuildertools.customtabs2.ChromeTabsProvider
import com.raltevo.android.vhbuildertools.datetime.isLineBreak
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.base3.BasePresenter
import com.raltevo.android.vhbuildertools.dispatch.ObservableDispatcher
import com.mivazo.frequentflyer.common.model.Passenger
import com.mivazo.frequentflyer.common.model.Reservation
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import com.mivazo.frequentflyer.data.vait.api.model.LinkVelocityNumberRequest
import com.mivazo.frequentflyer.scenes.linkbooking.model.LinkBookingData

/**
 * Each public callback here is an override from BookingActivityView. The presenter drives the
 * screen only through the BookingScreen held in view.
 */
class RetrieveBookingPresenter(
    val view: BookingScreen,
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val dispatcher: ObservableDispatcher,
    private val resources: ResourceProvider,
    private val errorProvider: ErrorHandler,
    private val chromeTabsProvider: ChromeTabsProvider,
    private val sharedPreferencesStore: AppPreferences
) : BasePresenter(), BookingActivityView {

    /**
     * This stays null until the trip preferences fetch succeeds. Its failures are only logged; while
     * it is null, showSurname does nothing and a retrieved booking shows the technical problem.
     */
    private var linkState: IpaasConfigResponse? = null
    /**
     * Holds every subscription this presenter starts, including retry subscriptions. onDestroy
     * clears it, which disposes pending requests so their callbacks no longer reach the view after
     * teardown.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Replaced only by setReservations in onCreate. retrieveFromList and handleMatchedReservation
     * compare each entry's recordLocator with the entered reference by exact, case-sensitive
     * equality.
     */
    private var reservations = emptyList<Reservation>()

    /**
     * Stays "" until fetchBaseUrlData succeeds in showToast, so a hideKeyboard call before then
     * hands the view an empty string.
     */
    private var baseUrl: String = ""

    /**
     * The parameter is passed straight to fetchBaseUrlData. Only a successful result changes
     * state: it is stored, and then showLoadingState runs.
     */
    override fun showToast(baseUrl: String) {
        val observable = dispatcher.dispatch(
            useCaseFactory.fetchBaseUrlData(baseUrl)
        )

        // Adding the subscription lets onDestroy cancel a fetch that is still running.
        disposables.add(
            observable.subscribe(
                {
                    // The value is stored before showLoadingState enables the view, so a
                    // hideKeyboard triggered after that already sees the new baseUrl.
                    this.baseUrl = it
                    showLoadingState()
                },
                {
                    // errors are ignored
                }
            )
        )
    }

    /**
     * Disables the view before handing it the stored baseUrl. It then records two analytics
     * events, the second tagged "retrieve_booking".
     */
    override fun hideKeyboard() {
        view.setEnabled(false)
        view.showBaseUrl(baseUrl)
        analyticsProvider.trackLocationClose()
        analyticsProvider.trackTabSelected("retrieve_booking")
    }

    /**
     * Only tracks and calls showNoNetwork. That same view call is the dialog action that
     * createErrorAction builds.
     */
    override fun finishScreen() {
        analyticsProvider.trackMapOpen()
        view.showNoNetwork()
    }

    /**
     * A non-empty value of 1 to 5 characters shows the invalid-reference message. Six or more
     * characters make no view call at all, so an earlier message is not cleared here.
     */
    override fun showSnackbar(referenceNumber: String) {
        // The keyboard callbacks pass the field as it is, so an empty one shows no error yet.
        if (referenceNumber.isNotEmpty() && parseReferenceNumber(referenceNumber) is ParseResult.ErrorResult) {
            view.showMessage(resources[StringIds.invalid_reference_number_error])
        }
    }

    /**
     * Validates both fields and handles all four combinations, because parseReferenceNumber and
     * parseSurname return only ErrorResult or ValueResult. For example, ("ABC12", "") shows the
     * combined message, ("ABC123", "") shows only the empty-surname message, and ("ABC123",
     * "Smith") starts retrieval.
     */
    override fun showAlert(referenceNumber: String, surname: String) {
        val parsedReferenceNumber = parseReferenceNumber(referenceNumber)
        val parsedSurname = parseSurname(surname)

        when {
            parsedReferenceNumber is ParseResult.ErrorResult &&
                parsedSurname is ParseResult.ErrorResult -> {
                view.showMessage(resources[StringIds.invalid_reference_and_surname_error])
            }
            parsedReferenceNumber is ParseResult.ValueResult &&
                parsedSurname is ParseResult.ValueResult -> {
                // onRetrieveStart comes first; retrieveFromList then shows the spinner and chooses
                // between the restored list and the network.
                view.onRetrieveStart()
                retrieveFromList(
                    reservations, parsedReferenceNumber.value,
                    parsedSurname.value
                )
            }
            parsedReferenceNumber is ParseResult.ErrorResult &&
                parsedSurname is ParseResult.ValueResult -> {
                view.showMessage(parsedReferenceNumber.errorMessage)
            }
            parsedReferenceNumber is ParseResult.ValueResult &&
                parsedSurname is ParseResult.ErrorResult -> {
                view.showMessage(parsedSurname.errorMessage)
            }
        }
    }

    override fun showEmptyState() {
        analyticsProvider.trackCouponOpen()
    }

    /**
     * Tracks with the same "retrieve_booking" label used by hideKeyboard and onStop.
     */
    override fun onBackPressed() {
        analyticsProvider.trackCarOpen("retrieve_booking")
    }

    override fun showErrorCode(errorCode: Int, errorMessage: String) {
        // The view is disabled even when the dialog below is suppressed.
        view.setEnabled(false)
        // The dialog only appears when isLineBreak(errorCode) is false. Its body is the given message, one
        // space, then the shared suffix.
        if (!errorCode.isLineBreak) {
            val message =
                errorMessage + " " + resources[StringIds.error_message_suffix]
            // fillForm takes four strings in this order: title, message, positive button label,
            // negative button label.
            view.fillForm(
                resources[StringIds.error_dialog_title],
                message,
                resources[StringIds.error_dialog_positive_button],
                resources[StringIds.error_dialog_negative_button]
            )
        }
    }

    /**
     * Public Functions
     */
    override fun showTitle(text: String) {
        // Only an input of exactly MAX_CODE_LENGTH characters starts a search. For example,
        // "ABC12" (5) or "ABC1234" (7) just calls showEmpty.
        when (text.length) {
            MAX_CODE_LENGTH -> {
                searchByReference(text)
            }
            else -> {
                view.showEmpty()
            }
        }
    }

    override fun showLoading() {
        // The view is disabled before refresh is requested.
        view.setEnabled(false)
        view.refresh()
    }

    override fun hideLoading() {
        analyticsProvider.trackBackPressed()
    }

    /**
     * Lifecycle
     */
    override fun onCreate(inState: Bundle) {
        super.onCreate(inState)
        // Retained here and released in onDestroy, so the two calls stay paired over the
        // presenter's lifetime.
        chromeTabsProvider.retain()

        // A missing key leaves the list empty, so every reference then goes to the network
        // lookup.
        setReservations(
            inState.getParcelableArrayList<Reservation>(PARCELABLE_LIST_RESERVATIONS_KEY) ?: emptyList()
        )
        // Started after reservations are set. The fetch is asynchronous, so a booking retrieved
        // before it succeeds takes the technical-problem path in routeLinkedReservation.
        observeLinkState()
    }

    override fun onStop() {
        super.onStop()
        analyticsProvider.trackScreen("retrieve_booking")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The provider is released before the disposables are cleared; clearing disposes any
        // retrieval, link or preferences request still running.
        chromeTabsProvider.release()
        disposables.clear()
    }

    /**
     * Private Functions
     */
    private fun showLoadingState() {
        // Re-enables input and passes the stored biometric flag to setLoading. It runs only after
        // a successful base-URL fetch.
        view.setEnabled(true)
        view.setLoading(sharedPreferencesStore.isBiometricAuthentication())
    }

    /**
     * True when every passenger has a membership number and is not linked. An empty passenger list
     * also gives true, since 0 equals 0. For example, three passengers who all have numbers and
     * are unlinked give true, while one passenger without a number makes it false.
     */
    private fun hasOnlyUnlinkedMembers(reservation: Reservation) =
        reservation.passengers
            .filter { it.membershipNumber != null && !it.isLinkedToVelocity }
            .size == reservation.passengers.size

    /**
     * Runs right after linkState is set. The last name falls back to "" when the account summary
     * or its lastName is null.
     */
    private fun showSurname() {
        linkState?.let { state ->
            val surname = state.accountSummary?.lastName ?: ""
            view.showError(surname)
        }
    }

    /**
     * Builds the "passenger_number" analytics value. null gives "", 1 gives "Single Passenger",
     * and any other count, including 0, gives "Multiple Passenger".
     */
    private fun describePassengerCount(passengerCount: Int?): String =
        when (passengerCount) {
            null -> ""
            1 -> "Single Passenger"
            else -> "Multiple Passenger"
        }

    /**
     * Returns the first passenger, in list order, whose given name and surname both equal the
     * account's first and last names, ignoring case. A null account summary always gives null.
     */
    private fun findMatchingPassenger(
        reservation: Reservation,
        accountSummary: AccountSummary?
    ) = if (accountSummary == null) null else reservation.passengers.firstOrNull { passenger ->
        passenger.givenName.equals(accountSummary.firstName, true) &&
            passenger.surname.equals(accountSummary.lastName, true)
    }

    /**
     * True only when exactly one passenger lacks a membership number and that passenger equals
     * (==) the matched one. For example, with A (no number) and B (numbered), a match on A gives
     * true and a match on B gives false.
     */
    private fun isSoleUnlinkedPassenger(
        reservation: Reservation,
        passenger: Passenger?
    ) = reservation.passengers
        .filter { it.membershipNumber == null }
        .let { list -> list.size == 1 && list.firstOrNull() == passenger }

    /**
     * A null passenger gives false.
     */
    private fun isLinkedToVelocity(passenger: Passenger?) =
        passenger?.isLinkedToVelocity == true

    /**
     * When the null check fails the result is false; when it passes, passenger is known to be
     * non-null for the isLinkedToVelocity read.
     */
    private fun isUnlinkedMember(passenger: Passenger?) =
        passenger?.membershipNumber != null && !passenger.isLinkedToVelocity

    private fun setReservations(reservationList: List<Reservation>) {
        reservations = reservationList
    }

    /**
     * Until linkState has loaded, a retrieved booking is tracked and the technical problem shown.
     * The order of the branches matters: the sole-unlinked case is checked before the linked and
     * unlinked-member cases. If no branch matches, including when no passenger matched, the
     * booking goes to linkBookingToVelocity.
     */
    private fun routeLinkedReservation(booking: Reservation) {
        // prompted is true only for a booking with exactly one passenger; the fare code is taken
        // from the first itinerary, or "" when there is none.
        val prompted = (booking.passengers.size == 1)
        val pnr = booking.recordLocator
        val booking_fare = booking.itineraries.firstOrNull()?.fareBrand?.code ?: ""
        // This is tracked before any branch, so every retrieved booking is recorded even when it
        // then ends in an error dialog.
        analyticsProvider.trackToggle(prompted, pnr, booking_fare)

        // Without the trip preferences the account holder can't be matched: unlock and say so.
        if (linkState == null) {
            view.onRetry()
            reportError(NetworkError(), booking)
        }
        linkState?.let { state ->
            val matchingPassenger = findMatchingPassenger(booking, state.accountSummary)
            val isSolUnlinked = isSoleUnlinkedPassenger(booking, matchingPassenger)

            // A null matchingPassenger fails the first three branches and reaches
            // linkBookingToVelocity. linkPassengerToReservation then shows the user-not-in-booking
            // dialog.
            when {
                isSolUnlinked -> {
                    // The account's membershipId is the number to link; linkSoleTraveller turns a
                    // null into "".
                    linkSoleTraveller(booking, matchingPassenger, state.accountSummary?.membershipId)
                }
                isLinkedToVelocity(matchingPassenger) -> {
                    view.onRetry()
                    reportError(FlowException.ServerFailure(), booking)
                }
                isUnlinkedMember(matchingPassenger) -> {
                    when {
                        // For a matched passenger who holds an unlinked membership: a
                        // one-passenger booking gives NotFound, a booking where every passenger is
                        // an unlinked member gives ConnectionLost, and any other gives
                        // Unauthorized. For example, two passengers both numbered and unlinked
                        // give the all-passengers-linked dialog.
                        booking.passengers.size == 1 -> {
                            view.onRetry()
                            reportError(FlowException.NotFound(), booking)
                        }
                        hasOnlyUnlinkedMembers(booking) -> {
                            view.onRetry()
                            reportError(FlowException.ConnectionLost(), booking)
                        }
                        else -> {
                            view.onRetry()
                            reportError(FlowException.Unauthorized(), booking)
                        }
                    }
                }
                else -> linkBookingToVelocity(booking, matchingPassenger, state.accountSummary?.membershipId)
            }
        }
    }

    /**
     * Does analytics only; the dialog is chosen later by errorProvider. NoReservation records the
     * typed reference. The five other listed cases record the reservation carried by the
     * exception, and any other error records nothing here.
     */
    private fun routeLinkError(error: Throwable, reference: String) {
        when (error) {
            is BookingException.NoReservation -> {
                analyticsProvider.trackSearchQuery(reference)
            }
            is BookingException.ExpiredReservation -> trackBookingError(error.reservation)
            is BookingException.PartialReservation -> trackBookingError(error.reservation)
            is BookingException.CancelledReservation -> trackBookingError(error.reservation)
            is BookingException.ConflictingReservation -> trackBookingError(error.reservation)
            is BookingException.ModifiedReservation -> trackBookingError(error.reservation)
        }
    }

    /**
     * Used when the entered reference is already in reservations. The view is unlocked, and
     * trackErrorAndShow then shows the already-linked message through showMessage, not a dialog.
     */
    private fun showLinkedUserError(booking: Reservation) {
        view.onRetry()
        val error = BookingException.EmptyReservation()
        val fareBrandCode = booking.itineraries.firstOrNull()?.fareBrand?.code
        val recordLocator = booking.recordLocator
        val passengerCount = booking.passengers.size

        trackErrorAndShow(error, fareBrandCode, recordLocator, passengerCount)
    }

    /**
     * Records the same toggle event as the start of routeLinkedReservation, but for a reservation
     * taken from a booking exception.
     */
    private fun trackBookingError(booking: Reservation) {
        val prompted = (booking.passengers.size == 1)
        val pnr = booking.recordLocator
        val booking_fare = booking.itineraries.firstOrNull()?.fareBrand?.code
            ?: ""

        analyticsProvider.trackToggle(prompted, pnr, booking_fare)
    }

    /**
     * Used wherever a Reservation object is at hand. The network-failure fallback in
     * retrieveReservation instead reads the fare code and count from the exception.
     */
    private fun reportError(error: Throwable, booking: Reservation) {
        val fareBrandCode = booking.itineraries.firstOrNull()?.fareBrand?.code
        val recordLocator = booking.recordLocator
        val passengerCount = booking.passengers.size

        trackErrorAndShow(error, fareBrandCode, recordLocator, passengerCount)
    }

    /**
     * With no passenger, no request is made and the user-not-in-booking dialog is shown at once.
     * Otherwise the link call runs first, and flatMap starts the re-fetch by record locator and
     * surname only after it emits; a failure in either step reaches the error callback.
     */
    private fun linkPassengerToReservation(
        booking: Reservation,
        passenger: Passenger?,
        velocityNumber: String,
        onLinkingComplete: (Reservation) -> Unit
    ) {
        if (passenger == null) {
            view.onRetry()
            val error = FlowException.UnknownFlowFailure()
            val fareBrandCode = booking.itineraries.firstOrNull()?.fareBrand?.code
            val recordLocator = booking.recordLocator
            val passengerCount = booking.passengers.size

            trackErrorAndShow(error, fareBrandCode, recordLocator, passengerCount)
        } else {
            val request =
                LinkVelocityNumberRequest.createLinkVelocityNumberRequest(passenger, velocityNumber, booking)
            val linkVelocityObservable = useCaseFactory.delayLinkVelocity(request, 2L)
                .flatMap { response -> useCaseFactory.fetchByReference(booking.recordLocator, passenger.surname ?: "") }
            val observable = dispatcher.dispatch(linkVelocityObservable)

            disposables.add(
                observable.subscribe(
                    { refreshedBooking -> onLinkingComplete(refreshedBooking) },
                    { error -> view.onRetry(); reportError(error, booking) }
                )
            )
        }
    }

    /**
     * The completion callback does not use the refreshed booking. It tracks two events with the
     * original booking's locator and fare code, then clears the inputs; it does not call onRetry.
     */
    private fun linkSoleTraveller(
        booking: Reservation,
        passenger: Passenger?,
        velocityNumber: String?
    ) {
        linkPassengerToReservation(booking, passenger, velocityNumber ?: "") {
            val fareBrand = booking.itineraries.firstOrNull()?.fareBrand?.code ?: ""
            analyticsProvider.trackChatResponse(booking.recordLocator, fareBrand)
            analyticsProvider.trackHistorySelect(booking.recordLocator, fareBrand)
            view.clearInputs()
        }
    }

    /**
     * On success it unlocks the view, then matches the account holder again against the refreshed
     * booking. If linkState is null or no passenger matches, onRetry is the only visible result.
     */
    private fun linkBookingToVelocity(
        booking: Reservation,
        passenger: Passenger?,
        velocityNumber: String?
    ) {
        linkPassengerToReservation(booking, passenger, velocityNumber ?: "") { refreshedBooking ->
            view.onRetry()
            linkState?.let { state ->
                val matchingPassenger = findMatchingPassenger(refreshedBooking, state.accountSummary)
                if (matchingPassenger != null) {
                    // The velocity number from the routing step, or "" when it was null, is passed
                    // on with the refreshed booking and the re-matched passenger.
                    val linkBookingData = LinkBookingData(
                        refreshedBooking,
                        matchingPassenger,
                        velocityNumber ?: ""
                    )
                    val fareBrand = refreshedBooking.itineraries.firstOrNull()?.fareBrand?.code ?: ""
                    analyticsProvider.trackFormSubmit(refreshedBooking.recordLocator, fareBrand)
                    analyticsProvider.trackMessageSelect(refreshedBooking.recordLocator, fareBrand)
                    view.showBooking(linkBookingData)
                }
            }
        }
    }

    /**
     * A success goes to routeLinkedReservation. A failure unlocks the view, records analytics, and
     * then lets errorProvider choose one of three callbacks: retry, no-network, or unhandled.
     */
    private fun retrieveReservation(referenceNumber: String, surname: String) {
        val observable = dispatcher.dispatch(
            useCaseFactory.fetchByReference(referenceNumber, surname)
        )

        disposables.add(
            observable.subscribe(
                { booking -> routeLinkedReservation(booking) },
                { error ->
                    view.onRetry()
                    routeLinkError(error, referenceNumber)
                    errorProvider.handleError(error, {
                        view.showSpinner()
                        // Each retry calls this method again with the same arguments, which adds a
                        // new subscription to disposables.
                        retrieveReservation(referenceNumber, surname) // Retry again
                    }, {
                        view.showNoNetwork()
                    }, { unhandledError ->
                        val fareBrandCode = getErrorReference(error)
                        val recordLocator = referenceNumber
                        val passengerCount = getErrorCode(error)

                        trackErrorAndShow(unhandledError, fareBrandCode, recordLocator, passengerCount)
                    })
                }
            )
        )
    }

    /**
     * Runs in three steps: look up the message, build the base analytics map, then show the view
     * output and set labels per type before one analytics call at the end. For example,
     * PartialReservation shows the booking-cancelled dialog with a retry-style action and tracks
     * field "cancel_booking" with form "ReservationError.BookingCancelled".
     */
    private fun trackErrorAndShow(
        error: Throwable,
        fareBrandCode: String?,
        recordLocator: String?,
        passengerCount: Int?
    ) {
        val errorMessage = getErrorMessage(error)
        val passengerCountType = describePassengerCount(passengerCount)
        // Both labels start empty and stay "" for any case that does not set them.
        var trackField = ""
        var trackForm = ""

        // These three keys are always present; a passenger count of 1 puts "Single Passenger"
        // under "passenger_number".
        val analyticValues = mutableMapOf<String, Any>(
            "fare_type" to (fareBrandCode ?: ""),
            "pnr" to (recordLocator ?: ""),
            "passenger_number" to passengerCountType
        )

        when (error) {
            is BookingException -> {
                when (error) {
                    is BookingException.EmptyReservation -> {
                        // This is the only case that adds "booking_linked" and fires
                        // trackFlightClose; it shows the message inline rather than in a dialog.
                        analyticValues["booking_linked"] = errorMessage
                        analyticsProvider.trackFlightClose()
                        view.showMessage(errorMessage)

                        // Split out the actual business logic ---> ReservationError.UserAlreadyLinked
                        trackForm = "ReservationError.UserAlreadyLinked"

                        // Leave the trackField value empty ""
                    }
                    is BookingException.UnknownReservation -> {
                        // Split out the actual business logic ---> ReservationError.NoBookingFound
                        trackForm = "ReservationError.NoBookingFound"

                        // No title, and createErrorAction returns null for this type, so the
                        // dialog has no action.
                        view.showDialog(null, errorMessage, createErrorAction(error))
                    }
                    is BookingException.PartialReservation -> {
                        // Split out the actual business logic ---> ReservationError.BookingCancelled
                        trackForm = "ReservationError.BookingCancelled"
                        trackField = "cancel_booking"

                        view.showDialog(
                            resources[StringIds.booking_cancelled_title],
                            errorMessage,
                            createErrorAction(error)
                        )
                    }
                    is BookingException.CancelledReservation -> {
                        // Split out the actual business logic ---> ReservationError.FlightAlreadyTaken
                        trackForm = "ReservationError.FlightAlreadyTaken"
                        trackField = "past_booking"

                        view.showDialog(
                            resources[StringIds.flight_already_taken_title],
                            errorMessage,
                            createErrorAction(error)
                        )
                    }
                    is BookingException.ExpiredReservation -> {
                        // Split out the actual business logic ---> ReservationError.LargeGroup
                        trackForm = "ReservationError.LargeGroup"
                        trackField = "group_bookings"

                        view.showDialog(
                            resources[StringIds.large_group_title],
                            errorMessage,
                            createErrorAction(error)
                        )
                    }
                    is BookingException.ConflictingReservation -> {
                        // Split out the actual business logic ---> ReservationError.StaffBooking
                        trackForm = "ReservationError.StaffBooking"
                        trackField = "staff_booking"

                        view.showDialog(
                            resources[StringIds.staff_booking_title],
                            errorMessage,
                            createErrorAction(error)
                        )
                    }
                    is BookingException.ModifiedReservation -> {
                        // Split out the actual business logic ---> ReservationError.DutyTravelBooking
                        trackForm = "ReservationError.DutyTravelBooking"
                        trackField = "duty_travel"

                        // Reuses the staff-booking title; getErrorMessage also gives it the
                        // staff-booking message.
                        view.showDialog(
                            resources[StringIds.staff_booking_title],
                            errorMessage,
                            createErrorAction(error)
                        )
                    }
                    is BookingException.NoReservation -> {
                        // Don't track this one!

                        // Leave the trackField value empty ""
                        // Leave the trackForm value empty ""
                        view.showDialog(
                            resources[StringIds.no_reservation_title],
                            errorMessage,
                            createErrorAction(error)
                        )
                    }
                }
            }
            is FlowException -> {
                when (error) {
                    is FlowException.UnknownFlowFailure -> {
                        // Split out the actual business logic ---> LinkingError.UserNotInBooking
                        trackForm = "LinkingError.UserNotInBooking"

                        // Leave the trackField value empty ""
                        view.showDialog(
                            resources[StringIds.user_not_in_booking_title],
                            errorMessage,
                            createErrorAction(error)
                        )
                    }
                    is FlowException.NotFound -> {
                        // Split out the actual business logic ---> LinkingError.LinkedToAnotherProgramSolePassenger
                        trackForm = "LinkingError.LinkedToAnotherProgramSolePassenger"

                        // Leave the trackField value empty ""
                        view.showDialog(
                            resources[StringIds.linked_to_another_program_title],
                            errorMessage,
                            createErrorAction(error)
                        )
                    }
                    is FlowException.Unauthorized -> {
                        // Split out the actual business logic ---> LinkingError.AppUserNotSolePassengerAndNotLinkedToVA
                        trackForm = "LinkingError.AppUserNotSolePassengerAndNotLinkedToVA"

                        // Leave the trackField value empty ""
                        view.showDialog(
                            resources[StringIds.linked_to_another_program_title],
                            errorMessage,
                            createErrorAction(error)
                        )
                    }
                    is FlowException.ConnectionLost -> {
                        // Split out the actual business logic ---> LinkingError.AllPassengersLinkedToAnotherProgram
                        trackForm = "LinkingError.AllPassengersLinkedToAnotherProgram"

                        // Leave the trackField value empty ""
                        view.showDialog(
                            resources[StringIds.all_passengers_linked_title],
                            errorMessage,
                            createErrorAction(error)
                        )
                    }
                    is FlowException.ServerFailure -> {
                        // Split out the actual business logic ---> LinkingError.NotPaid
                        trackForm = "LinkingError.NotPaid"

                        // Leave the trackField value empty ""
                        view.showDialog(
                            resources[StringIds.not_paid_title],
                            errorMessage,
                            createErrorAction(error)
                        )
                    }
                    is FlowException.Forbidden -> {
                        // Split out the actual business logic ---> LinkingError.DataMismatch
                        trackForm = "LinkingError.DataMismatch"

                        // Leave the trackField value empty ""
                        view.showDialog(
                            resources[StringIds.data_mismatch_title],
                            errorMessage,
                            createErrorAction(error)
                        )
                    }
                }
            }
            is NetworkError -> {
                // Split out the actual business logic ---> TechnicalProblemException
                trackForm = "TechnicalProblemException"
                trackField = "TechnicalProblemException"

                view.showDialog(
                    resources[StringIds.technical_problem_title],
                    errorMessage,
                    createErrorAction(error)
                )
            }
            else -> {
                // Split out the actual business logic ---> OtherException
                trackForm = "OtherException"
                trackField = "OtherException"
                
                // No title and no action. The message is the exception's localizedMessage, or ""
                // when that is null.
                view.showDialog(null, errorMessage, null)
            }
        }

        // Any FlowException is sent with trackForm only, since trackField stays "" for those
        // cases. NoReservation sends nothing, and every other error goes through trackFormError
        // with both labels.
        when (error) {
            is FlowException -> {
                analyticsProvider.trackSupportAction(trackForm, analyticValues)
            }
            // don't track booking no reservation exceptions
            is BookingException.NoReservation -> {
                // NOOP
            }
            else -> {
                analyticsProvider.trackFormError(trackField, trackForm, analyticValues)
            }
        }
    }

    /**
     * Reads the passenger count carried by a BookingException; trackErrorAndShow passes it on as
     * the count. Any other error gives null.
     */
    private fun getErrorCode(error: Throwable): Int? {
        return when (error) {
            is BookingException -> error.passengerCount
            else -> null
        }
    }

    /**
     * Reads the fare brand code from a BookingException; any other error gives null.
     */
    private fun getErrorReference(error: Throwable): String? {
        return when (error) {
            is BookingException -> error.fareBrandCode
            else -> null
        }
    }

    /**
     * Returns a showNoNetwork callback except for EmptyReservation, UnknownReservation,
     * NoReservation, Forbidden and any error that is not a BookingException, FlowException or
     * NetworkError, which all get null.
     */
    private fun createErrorAction(error: Throwable): (() -> Unit)? {
        return when (error) {
            is BookingException -> {
                when (error) {
                    is BookingException.EmptyReservation -> null
                    is BookingException.UnknownReservation -> null
                    is BookingException.NoReservation -> null
                    else -> {
                        { view.showNoNetwork() }
                    }
                }
            }
            is FlowException -> {
                when (error) {
                    is FlowException.Forbidden -> null
                    else -> {
                        { view.showNoNetwork() }
                    }
                }
            }
            is NetworkError -> {
                { view.showNoNetwork() }
            }
            else -> null
        }
    }

    /**
     * The inner whens are used as values, so they compile only while they list every subtype. A
     * new BookingException or FlowException subtype must be added here.
     */
    private fun getErrorMessage(error: Throwable): String {
        return when (error) {
            is BookingException -> {
                when (error) {
                    is BookingException.EmptyReservation ->
                        resources[StringIds.user_already_linked_message]
                    is BookingException.UnknownReservation ->
                        resources[StringIds.no_booking_found_message]
                    is BookingException.PartialReservation ->
                        resources[StringIds.booking_cancelled_message]
                    is BookingException.CancelledReservation ->
                        resources[StringIds.flight_already_taken_message]
                    is BookingException.ExpiredReservation ->
                        resources[StringIds.large_group_message]
                    is BookingException.NoReservation ->
                        resources[StringIds.no_reservation_message]
                    is BookingException.ConflictingReservation ->
                        resources[StringIds.staff_booking_message]
                    is BookingException.ModifiedReservation ->
                        resources[StringIds.staff_booking_message]
                }
            }
            is FlowException -> {
                when (error) {
                    is FlowException.UnknownFlowFailure ->
                        resources[StringIds.user_not_in_booking_message]
                    is FlowException.Unauthorized,
                    is FlowException.NotFound ->
                        resources[StringIds.linked_to_another_program_message]
                    is FlowException.ConnectionLost ->
                        resources[StringIds.all_passengers_linked_message]
                    is FlowException.ServerFailure ->
                        resources[StringIds.not_paid_message]
                    is FlowException.Forbidden ->
                        resources[StringIds.data_mismatch_message]
                }
            }
            is NetworkError ->
                resources[StringIds.technical_problem_message]
            else ->
                error.localizedMessage ?: ""
        }
    }

    /**
     * Shows the spinner, then looks for an exact recordLocator match in the restored list. A hit
     * reports the user as already linked without any network call; a miss fetches. For example,
     * "abc123" does not match a stored "ABC123", so it goes to the network.
     */
    private fun retrieveFromList(referenceList: List<Reservation>, referenceNumber: String, surname: String) {
        view.showSpinner()
        val json = referenceList.firstOrNull { it.recordLocator == referenceNumber }
        if (json != null) {
            showLinkedUserError(json)
        } else {
            retrieveReservation(referenceNumber, surname)
        }
    }

    /**
     * A match reports EmptyReservation without calling onRetry; no match only hides progress and
     * dismisses.
     */
    private fun handleMatchedReservation(referenceList: List<Reservation>, referenceNumber: String) {
        val reservation = referenceList.firstOrNull { it.recordLocator == referenceNumber }
        if (reservation != null) {
            reportError(BookingException.EmptyReservation(), reservation)
        } else {
            view.hideProgress()
            view.dismiss()
        }
    }

    /**
     * Reached from showTitle with a 6-character input, which parseReferenceNumber always accepts.
     * navigateBack runs before the lookup.
     */
    private fun searchByReference(referenceNumber: String) {
        val parsedReferenceNumber = parseReferenceNumber(referenceNumber)
        if (parsedReferenceNumber is ParseResult.ValueResult) {
            view.navigateBack()
            handleMatchedReservation(reservations, parsedReferenceNumber.value)
        } else {
            view.hideProgress()
            view.dismiss()
            view.scrollToTop()
        }
    }

    /**
     * A single fetch started from onCreate. Success stores the result and fills the surname;
     * failure is only logged, and nothing here retries.
     */
    private fun observeLinkState() {
        val observable = dispatcher.dispatch(useCaseFactory.fetchTripPreferences())
        disposables.add(
            observable.subscribe(
                {
                    linkState = it
                    showSurname()
                },
                { error ->
                    errorProvider.logError(error)
                }
            )
        )
    }

    /**
     * Lengths 0 to 5 are rejected, while any length of 6 or more passes as a value. For example,
     * "ABC12" gives an error, "ABC123" passes, and "" also gives an error.
     */
    private fun parseReferenceNumber(referenceNumber: String): ParseResult {
        return if (referenceNumber.length in 0..5) {
            ParseResult.ErrorResult(resources[StringIds.invalid_reference_number_error])
        } else {
            ParseResult.ValueResult(referenceNumber)
        }
    }

    private fun parseSurname(text: String): ParseResult {
        // Only an empty string is rejected, so a surname of " " passes as a value.
        return if (text.isEmpty()) {
            ParseResult.ErrorResult(resources[StringIds.empty_surname_error])
        } else {
            ParseResult.ValueResult(text)
        }
    }

    companion object {
        /**
         * showTitle searches only at exactly this length, while parseReferenceNumber accepts any
         * length of 6 or more.
         */
        private const val MAX_CODE_LENGTH = 6
        /**
         * The bundle key that onCreate reads the Reservation list from.
         */
        private const val PARCELABLE_LIST_RESERVATIONS_KEY = "PARCELABLE_LIST_RESERVATIONS_KEY"
    }
}
