/*
 * Lists the inputs to the celebration screen: four payload-free signals and a ContentUpdate that
 * carries both a CelebrationStates value and the Celebration content.
 */
package com.mivazo.frequentflyer.ui.celebrationscreen

import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates

sealed class CelebrationEvent {
    object Requested : CelebrationEvent()

    object Retry : CelebrationEvent()

    object Closed : CelebrationEvent()

    object Refreshed : CelebrationEvent()

    class ContentUpdate(
        val celebrationState: CelebrationStates,
        val celebrationContent: Celebration
    ) : CelebrationEvent()
}
