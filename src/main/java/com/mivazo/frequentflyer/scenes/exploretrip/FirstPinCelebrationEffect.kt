package com.mivazo.frequentflyer.scenes.exploretrip

import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.sv.i0
import com.raltevo.android.vhbuildertools.t3.s
import com.mivazo.frequentflyer.common.model.Destination
import com.mivazo.frequentflyer.common.model.TravelPin
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEvent.Completed
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEvent.PinSaved
import com.mivazo.frequentflyer.scenes.exploretrip.ExploreTripEvent.ShowCelebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates

private class FirstPinCelebrationEffect(
    private val destination: Destination,
    private val pin: TravelPin,
    private val viewModel: ExploreTripViewModel,
    private val isFirstPin: Boolean
) {
    suspend fun execute() {
        // The pin id is stored before the stop check, so it is kept even when no events are sent.
        destination.pinnedId = pin.identifier

        // This also runs before the stop check, so it is called on every execution.
        viewModel.forwardSendPinStatus()

        // Stop when the channel is closed or the owner's scope is no longer active
        if (viewModel.eventChannel.x() || !i0.g(s.a(viewModel))) return

        // PinSaved and Completed are sent for every pin; only the celebration depends on
        // isFirstPin.
        viewModel.eventChannel.w(PinSaved)
        viewModel.eventChannel.w(Completed)

        // Show celebration only for the first pin
        if (isFirstPin) {
            viewModel.eventChannel.w(
                ShowCelebration(
                    state = CelebrationStates.SUCCESS,
                    content = Celebration(
                        title = viewModel.stringResolver[StringIds.firstPinTitle, destination.city],
                        description = viewModel.stringResolver[StringIds.firstPinMessage],
                        taskCodeString = "FIRSTPIN"
                    )
                )
            )
        }
    }
}
