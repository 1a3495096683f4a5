/*
 * Defines the closed set of UI commands that DigitalCardFragment collects from its view model's
 * events and turns into view updates or navigation.
 */
package com.raltevo.android.vhbuildertools.digitalcard2

import com.raltevo.android.vhbuildertools.membership.CardTier

sealed class CardCommand {

    object OpenDigitalCard : CardCommand()
    object NavigateBack : CardCommand()

    class ShowMessage(val message: String?) : CardCommand()
    object Navigate : CardCommand()

    class ShowCard(
            val tier : CardTier?,
            val displayName : String,
            val membershipId : String
    ) : CardCommand()
}
