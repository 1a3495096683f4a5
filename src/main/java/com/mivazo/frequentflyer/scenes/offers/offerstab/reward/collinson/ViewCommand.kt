/*
 * Layout commands the view model sends to the reward store screen.
 */
package com.mivazo.frequentflyer.scenes.offers.offerstab.reward.collinson

sealed class ViewCommand {
    object ShowLayout : ViewCommand()

    object HideLayout : ViewCommand()
}
