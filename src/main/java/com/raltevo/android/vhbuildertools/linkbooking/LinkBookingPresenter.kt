/*
 * Drives a screen that links membership numbers to passengers of a reservation held in
 * LinkBookingData. onCreate reads that data from the bundle and builds the passenger list;
 * showResults gathers numbers from unlinked rows, linkPassengers sends them through the dispatcher
 * to DashboardRepository.saveVelocityNumbers, and handleLinkResponses pairs each request with its
 * result to update the reservation, log analytics and show a success dialog or an error.
 * linkBookingData is the shared state: list building, saving and tracking do nothing while it is
 * null. Every save subscription goes into one CompositeDisposable that onDestroy clears.
 */
package com.raltevo.android.vhbuildertools.linkbooking

import android.os.Bundle
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.linkpassenger.AddPassengerInfo
import com.raltevo.android.vhbuildertools.linkpassenger.LinkMember
import com.raltevo.android.vhbuildertools.linkpassenger.LinkMemberName
import com.raltevo.android.vhbuildertools.linkpassenger.LinkNoneType
import com.raltevo.android.vhbuildertools.linkpassenger.LinkPassengerDetails
import com.raltevo.android.vhbuildertools.linkpassenger.LinkPassengerType
import com.raltevo.android.vhbuildertools.linkpassenger.SectionHeader
import com.raltevo.android.vhbuildertools.co.PassengerMembership
import com.raltevo.android.vhbuildertools.errors2.ErrorHandler
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import io.reactivex.disposables.CompositeDisposable
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.dispatch.ObservableDispatcher
import com.raltevo.android.vhbuildertools.base3.BasePresenter
import com.mivazo.frequentflyer.common.model.Passenger
import com.mivazo.frequentflyer.common.model.Reservation
import com.mivazo.frequentflyer.data.vait.api.model.LinkVelocityNumberRequest
import com.mivazo.frequentflyer.scenes.linkbooking.model.LinkBookingData

class LinkBookingPresenter(
    val view: LinkBookingScreen,
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val dispatcher: ObservableDispatcher,
    private val resources: ResourceProvider,
    private val errorProvider: ErrorHandler,
) :
    BasePresenter(),
    LinkBookingListView {

    /**
     * Set only in onCreate; handleLinkResponses writes newly linked memberships back into its
     * reservation.
     */
    private var linkBookingData: LinkBookingData? = null
    private val disposables = CompositeDisposable()

    /**
     * One instance is handed to every LinkPassengerDetails row built in refreshPassengerList, and
     * it keeps the latest text per index.
     */
    private val velocityListener = object : LinkBookingCallback {
        private val numbersByIndex = HashMap<Int, String>()
        private val uniqueNumbers = mutableListOf<String>()

        override fun onResultChanged(velocityNumber: String, index: Int) {
            // Rebuilt from scratch on every change, so an entry edited away from 10 characters
            // drops out of what the view shows.
            uniqueNumbers.clear()
            numbersByIndex[index] = velocityNumber

            // Only entries of exactly 10 characters count; a row cleared to an empty string stays
            // in the map but fails this check.
            val filteredValidNumbers = numbersByIndex.filter { it.value.length == 10 }
            // The filter is used for its side effect of appending each valid value to
            // uniqueNumbers. Example: index 0 holding 1234567890 and index 1 holding 123 leads to
            // showPage(1, [1234567890]).
            val filteredUniqueNumbers = filteredValidNumbers.filter { uniqueNumbers.add(it.value) }

            view.showPage(uniqueNumbers.size, ArrayList(uniqueNumbers))
        }
    }

    /**
     * If the bundle has no entry under LINK_BOOKING_DATA_KEY, linkBookingData stays null and no
     * list is shown.
     */
    override fun onCreate(inState: Bundle) {
        super.onCreate(inState)
        linkBookingData = inState.getParcelable("LINK_BOOKING_DATA_KEY")
        refreshPassengerList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any save still in flight, so its callbacks no longer reach the view.
        disposables.clear()
    }

    override fun onStop() {
        super.onStop()
        analyticsProvider.trackScreen("link_passenger")
    }

    /**
     * Shows loading unless at least one item is an unlinked-passenger row; an empty list therefore
     * shows loading.
     */
    override fun showItems(passengerListVisitors: List<Any?>) {
        if (passengerListVisitors.any { it is LinkPassengerDetails }) {
            view.dismissDialog()
        } else {
            view.showLoading()
        }
    }

    override fun showResults(passengerListVisitors: List<Any?>) {
        val passengerMembershipList = mutableListOf<PassengerMembership>()

        // Only unlinked rows with a non-null memberNumber become PassengerMembership(memberId,
        // number); all other items are skipped.
        passengerListVisitors.forEach {
            if (it is LinkPassengerDetails) {
                val membership = it.memberNumber
                if (membership != null) {
                    passengerMembershipList.add(PassengerMembership(it.memberId, membership))
                }
            }
        }
        // An empty list still goes through, giving a save call with no requests and, if that
        // succeeds, the single-passenger success dialog.
        linkPassengers(passengerMembershipList)
    }

    private fun linkPassengers(passengerMembershipList: List<PassengerMembership>) {
        linkBookingData?.let { data ->
            view.showEmpty()
            val velocityNumberRequestList = mutableListOf<LinkVelocityNumberRequest?>()

            passengerMembershipList.forEach { passengerMembership ->
                val passenger = data.reservation.passengers.find { it.id == passengerMembership.passengerId }
                val passengerToLink = passenger?.let {
                    LinkVelocityNumberRequest.createLinkVelocityNumberRequest(
                        currentUserPassenger = it,
                        velocityNumber = passengerMembership.velocityMembershipNumber,
                        reservation = data.reservation,
                    )
                }
                velocityNumberRequestList.add(passengerToLink)
            }

            val validRequests: List<LinkVelocityNumberRequest> = velocityNumberRequestList.filterNotNull()

            val disposable = dispatcher.dispatch(useCaseFactory.saveVelocityNumbers(validRequests))
                .subscribe(
                    { linkingResults ->
                        // Handle successful results by calling a separate method
                        view.hideLoading()
                        // zip pairs by position and stops at the shorter list, so results must
                        // come back in request order; any surplus request or result is left out.
                        val linkingResultsZipped: List<Pair<LinkVelocityNumberRequest, LinkVelocityNumberTask.LinkResult>> =
                            validRequests.zip(linkingResults)
                        handleLinkResponses(linkingResultsZipped, data.reservation)
                    },
                    { error ->
                        // Handle error
                        view.hideLoading()
                        // Failures are only logged; no error dialog appears and the list is not
                        // rebuilt.
                        errorProvider.logError(error)
                    },
                )
            disposables.add(disposable)
        }
    }

    private fun showLinkResultDialog(results: List<LinkVelocityNumberTask.LinkResult>) {
        // Any Failed result wins, so only the generic message shows, even if matching errors are also
        // present.
        val matchingErrorExists = results.any { it is LinkVelocityNumberTask.LinkResult.Failed }

        if (matchingErrorExists) {
            val toastTitle = resources.getString(StringIds.link_other_error_title)
            val toastMessage = resources.getString(StringIds.link_other_error_message)
            view.showError(toastTitle, toastMessage)
        } else {
            // Reached only when no result is Failed; one result uses the single wording, while
            // three, for example, use the multiple wording formatted with "Three".
            val toastTitle = if (results.size == 1) {
                resources.getString(StringIds.link_matching_error_title_single) // Only one passenger for linking
            } else {
                resources.getString(StringIds.link_matching_error_title_multiple) // Multiple passengers for linking
            }

            val toastMessage = if (results.size == 1) {
                resources.getString(StringIds.link_matching_error_message_single) // Only one passenger for linking
            } else {
                resources.getString(StringIds.link_matching_error_message_multiple, numberToWord(results.size)) // Multiple passengers for linking
            }

            view.showError(toastTitle, toastMessage)
        }
    }

    private fun handleLinkResponses(
        linkingResultsZipped: List<Pair<LinkVelocityNumberRequest, LinkVelocityNumberTask.LinkResult>>,
        reservation: Reservation,
    ) {
        // Each error keeps the first request passenger's id and membership id, or empty strings
        // when missing; only the result part is used below.
        val linkingErrors = mutableListOf<Pair<Pair<String, String>, LinkVelocityNumberTask.LinkResult>>()

        linkingResultsZipped.forEach { (request, result) ->
            trackLinkResult(result)

            if (result !is LinkVelocityNumberTask.LinkResult.Linked) {
                val failedPassengerId = request.passengers.firstOrNull()?.id ?: ""
                val failedPassengerLoyaltyProgramId = request.passengers.firstOrNull()?.loyaltyMembership?.membershipId ?: ""

                linkingErrors.add(Pair(Pair(failedPassengerId, failedPassengerLoyaltyProgramId), result))
            } else {
                // On success, the matching reservation passenger gets the requested membership
                // with no tier.
                val index = reservation.passengers.indexOfFirst { it.id == request.passengers.firstOrNull()?.id }
                if (index != -1) {
                    request.passengers.firstOrNull()?.loyaltyMembership?.let { loyaltyMembership ->
                        reservation.passengers[index].loyaltyMembership = Passenger.LoyaltyMembership(
                            programId = loyaltyMembership.programId,
                            membershipId = loyaltyMembership.membershipId,
                            tier = null,
                        )
                        // Reassigns the stored data's passengers with the list just updated, so a
                        // later refreshPassengerList shows the new membership.
                        linkBookingData?.reservation?.passengers = reservation.passengers
                    }
                }
            }
        }

        // Only the error path rebuilds the list before its dialog. Success wording depends on the
        // count: two results give the multiple message, while one or zero give the single one.
        if (linkingErrors.size != 0) {
            refreshPassengerList()
            showLinkResultDialog(linkingErrors.map { it.second })
        } else {
            val newSubtitle = if (linkingResultsZipped.size > 1) {
                resources.getString(StringIds.link_success_message_multiple)
            } else {
                resources.getString(StringIds.link_success_message_single)
            }
            view.showDialog(
                false,
                resources.getString(StringIds.link_success_title),
                newSubtitle,
            )
        }
    }

    private fun hasItems(list: List<*>): Boolean {
        return list.isNotEmpty()
    }

    /**
     * Spells out 2 through 8; any other count, such as 9, is shown as digits.
     */
    private fun numberToWord(number: Int): String {
        return when (number) {
            2 -> "Two"
            3 -> "Three"
            4 -> "Four"
            5 -> "Five"
            6 -> "Six"
            7 -> "Seven"
            8 -> "Eight"
            else -> number.toString()
        }
    }

    /**
     * Sorts passengers with comparePassengers, splits them by linkStatus, then builds rows in
     * fixed order: info row; unlinked header, unlinked rows and a LinkNoneType row, only when
     * unlinked passengers exist; then a linked header that always appears, even with count 0,
     * followed by LINKED_TO_VFF and LINKED_TO_OTHER rows. Example: A NOT_LINKED, B
     * LINKED_TO_OTHER, C LINKED_TO_VFF gives info, header(1), A, none row, header(2), C, B.
     */
    private fun refreshPassengerList() {
        val passengerList: MutableList<LinkPassengerType> = mutableListOf()
        val currentUserList: MutableList<LinkPassengerType> = mutableListOf()
        val linkPassengerList: MutableList<LinkPassengerDetails> = mutableListOf()
        val linkToOtherList: MutableList<LinkMemberName> = mutableListOf()

        linkBookingData?.let {
            it.reservation.passengers
                .sortedWith { passenger1, passenger2 ->
                    comparePassengers(passenger1, passenger2, it.currentUserPassenger)
                }
                .map { passenger: Passenger ->
                    when (passenger.linkStatus) {
                        // Requires a non-null membershipNumber for LINKED_TO_VFF passengers; null
                        // makes this cast throw.
                        Passenger.LinkStatus.LINKED_TO_VFF -> currentUserList.add(LinkMember(passenger.fullName, passenger.membershipNumber as String))
                        Passenger.LinkStatus.LINKED_TO_OTHER -> linkToOtherList.add(LinkMemberName(passenger.fullName))
                        Passenger.LinkStatus.NOT_LINKED -> linkPassengerList.add(
                            LinkPassengerDetails(
                                passenger.id,
                                passenger.fullName,
                                passenger.membershipNumber,
                                it.currentUserPassenger,
                                velocityListener,
                            ),
                        )
                    }
                }
            passengerList.add(AddPassengerInfo(resources.getString(StringIds.link_passenger_info)))
            if (hasItems(linkPassengerList)) passengerList.add(SectionHeader(linkPassengerList.size, resources.getString(StringIds.unlinked_passengers_header)))
            passengerList.addAll(linkPassengerList)
            if (hasItems(linkPassengerList)) passengerList.add(LinkNoneType())
            passengerList.add(SectionHeader(currentUserList.size + linkToOtherList.size, resources.getString(StringIds.linked_passengers_header)))
            passengerList.addAll(currentUserList)
            passengerList.addAll(linkToOtherList)
            view.showList(ArrayList(passengerList))
        }
    }

    /**
     * Rank 0 for a passenger who has no membership number and is not the current user, 1
     * otherwise; rank 0 sorts first, then full names ascending. Example: current user Zoe and Adam
     * both lack numbers and Ben has one, giving Adam, Ben, Zoe.
     */
    private fun comparePassengers(
        p1: Passenger,
        p2: Passenger,
        current: Passenger,
    ): Int {
        val isP1CurrentUser = p1 == current
        val isP2CurrentUser = p2 == current

        val result1 = if (p1.membershipNumber == null && !isP1CurrentUser) 0 else 1
        val result2 = if (p2.membershipNumber == null && !isP2CurrentUser) 0 else 1

        return when {
            result1 != result2 -> if (result2 > result1) -1 else 1
            p1.fullName.compareTo(p2.fullName) < 0 -> -1
            else -> 1
        }
    }

    /**
     * Does nothing without linkBookingData. Each event carries the record locator and the first
     * itinerary's fare brand code, or an empty string when there is none; Linked goes to
     * trackFilterApplied, while Skipped and Failed go to trackPurchase as MatchingError and
     * OtherError.
     */
    private fun trackLinkResult(result: LinkVelocityNumberTask.LinkResult) {
        linkBookingData?.let {
            val pnr: String = it.reservation.recordLocator
            val fareBrand: String = it.reservation.itineraries.firstOrNull()?.fareBrand?.code ?: ""

            when (result) {
                is LinkVelocityNumberTask.LinkResult.Linked -> {
                    analyticsProvider.trackFilterApplied(pnr, fareBrand)
                }
                is LinkVelocityNumberTask.LinkResult.Skipped -> {
                    analyticsProvider.trackPurchase("MatchingError", pnr, fareBrand)
                }
                is LinkVelocityNumberTask.LinkResult.Failed -> {
                    analyticsProvider.trackPurchase("OtherError", pnr, fareBrand)
                }
            }
        }
    }

    companion object
}
