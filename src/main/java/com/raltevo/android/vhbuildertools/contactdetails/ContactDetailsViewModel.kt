/*
 * Turns a card tier and contact info into screen effects for a contact details screen, and reacts
 * to user events. Events arrive through dispatchEvent, and each one runs in its own coroutine on
 * the IO dispatcher. LoadDetails stores the tier, info and membership id, picks the VIP or regular
 * contact set, and emits the rows to show. Later clicks look up that stored set by position, so
 * LoadDetails must be dispatched before ContactClicked, or the lateinit access throws. Results go
 * out as ContactDetailsEffect values through a buffered channel that the screen collects via
 * events.
 */
package com.raltevo.android.vhbuildertools.contactdetails

import android.graphics.drawable.Drawable
import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.dispatchers.DispatcherProvider
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.ViewModel
import com.mivazo.frequentflyer.data.ipaas.api.model.ContactDetails
import com.mivazo.frequentflyer.data.ipaas.api.model.ContactInfo
import com.mivazo.frequentflyer.data.ipaas.api.model.ContactType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ContactDetailsViewModel(
    private val analyticsProvider: AnalyticsTracker2,
    private val resources: ResourceProvider,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private lateinit var tier: CardTier
    private lateinit var contactInformation: ContactInfo
    private lateinit var contactDetails: ContactDetails
    private lateinit var membershipId: String
    private val disposables = CompositeDisposable()

    /**
     * Buffered so that send rarely suspends while no collector is active; the channel is closed in
     * onCleared, after which send throws.
     */
    val eventChannel = Channel<ContactDetailsEffect>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each effect to only one collector, so a second collector would split the
     * effects rather than see them all.
     */
    val events = eventChannel.receiveAsFlow()

    fun dispatchEvent(event: ContactDetailsEvent) {
        // Each event gets its own coroutine, and events are not awaited against one another.
        viewModelScope.launch(dispatcherProvider.io) {
            when (event) {
                is ContactDetailsEvent.ContactClicked -> performAction(event.position, event.canCall)
                ContactDetailsEvent.BackPressed -> notifyClosed()
                is ContactDetailsEvent.TrackEvent -> sendAnalyticsEvent(event.additionalData)
                is ContactDetailsEvent.LoadDetails -> {
                    setContactData(event.tier, event.contactInfo, event.membershipId)
                }
            }
        }
    }

    private fun sendAnalyticsEvent(eventName: String) {
        analyticsProvider.trackRewardsRedeem(eventName)
    }

    private fun setContactData(tier: CardTier, contactInfo: ContactInfo, membershipId: String) {
        this.tier = tier
        this.contactInformation = contactInfo
        this.membershipId = membershipId
        resolveContactDetails()
    }

    private fun performAction(position: Int, canCall: Boolean) {
        viewModelScope.launch(dispatcherProvider.io) {
            // position indexes the actionables of the chosen tier set, in the same order
            // loadContactItems emitted them; an out-of-range index throws inside this coroutine.
            val item = contactDetails.actionables[position]
            when (item.contactType) {
                ContactType.CALL -> {
                    if (canCall) {
                        // A missing contact is sent as an empty string rather than null.
                        eventChannel.send(ContactDetailsEffect.DialRequested(item.contact ?: ""))
                    } else {
                        // When calling is not allowed, a dialog carrying the number is shown
                        // instead of dialing.
                        eventChannel.send(
                            ContactDetailsEffect.ShowDialog(
                                resources.getString(StringIds.callDialogTitle),
                                resources.getString(StringIds.callDialogMessage),
                                item.contact ?: ""
                            )
                        )
                    }
                }
                ContactType.EMAIL -> {
                    // The membership id is formatted into the email text string so that the
                    // message identifies the member.
                    val context = resources.getString(StringIds.contactEmailText, membershipId)
                    eventChannel.send(ContactDetailsEffect.SendEmail(item.contact ?: "", context))
                }
                else -> { }
            }
            // Logged for every clicked item, whatever its contact type.
            analyticsProvider.trackLinkOpen(item.title)
        }
    }

    private fun loadContactItems(contactDetails: ContactDetails) {
        viewModelScope.launch(dispatcherProvider.io) {
            val actionables = contactDetails.actionables.map {
                // Each row becomes ((title, body), icon), and the icon is null when contactType is
                // null.
                Pair(Pair(it.title, it.body), it.contactType?.let { type -> getContactTypeDrawable(type) })
            }
            eventChannel.send(ContactDetailsEffect.ShowActionableContacts(actionables))
            // Non-actionable rows are sent only when there are some, so an empty list produces no
            // effect at all.
            if (contactDetails.nonActionables.isNotEmpty()) {
                val nonActionables = contactDetails.nonActionables.map {
                    Pair(it.title, it.body)
                }
                eventChannel.send(ContactDetailsEffect.ShowNonActionableContacts(nonActionables))
            }
        }
    }

    private fun resolveContactDetails() {
        // Only VIP uses vipMember; every other tier falls back to regularMember.
        contactDetails = when (tier) {
            CardTier.VIP -> contactInformation.vipMember
            else -> contactInformation.regularMember
        }
        loadContactItems(contactDetails)
    }

    private fun getContactTypeDrawable(contactType: ContactType): Drawable =
        when (contactType) {
            ContactType.CALL -> resources.getDrawable(DrawableIds.icCall)
            ContactType.EMAIL -> resources.getDrawable(DrawableIds.icEmail)
        }

    private fun notifyClosed() {
        analyticsProvider.trackAppOpen()
    }

    override fun onCleared() {
        super.onCleared()

        disposables.dispose()
        // Closing the channel ends the events flow for its collector.
        eventChannel.close()
    }
}
