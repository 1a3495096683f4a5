/*
 * Records the chosen pin on the destination and refreshes the pinned card text. Then, if the event
 * channel is open and the view model scope is active, it sends a confirmation dialog and
 * HideSpinner. For a first pin it also sends a success celebration whose title includes the
 * destination city.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

import com.raltevo.android.vhbuildertools.appwiring.StringIds
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.isActive
import com.mivazo.frequentflyer.common.model.Destination
import com.mivazo.frequentflyer.common.model.TravelPin
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEffect.HideSpinner
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEffect.ShowConfirmationDialog
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEffect.ShowCelebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates

private class FirstPinCelebrationEffect(
    private val destination: Destination,
    private val pin: TravelPin,
    private val viewModel: ExploreTripViewModel,
    private val isFirstPin: Boolean
) {
    suspend fun execute() {
        // These two steps run before the guard, so the pin is stored even when no events are sent
        // afterwards.
        destination.pinnedId = pin.identifier

        viewModel.sendPinnedCardText()

        // Stop when the channel is closed or the owner's scope is no longer active
        if (viewModel.eventChannel.isClosedForSend || !viewModel.viewModelScope.isActive) return

        viewModel.eventChannel.send(ShowConfirmationDialog)
        viewModel.eventChannel.send(HideSpinner)

        // Show celebration only for the first pin
        if (isFirstPin) {
            // Sent last, after HideSpinner; the title string is formatted with destination.city.
            viewModel.eventChannel.send(
                ShowCelebration(
                    state = CelebrationStates.SUCCESS,
                    content = Celebration(
                        title = viewModel.resources.getString(StringIds.firstPinTitle, destination.city),
                        description = viewModel.resources.getString(StringIds.firstPinMessage),
                        taskCodeString = "FIRSTPIN"
                    )
                )
            )
        }
    }
}
