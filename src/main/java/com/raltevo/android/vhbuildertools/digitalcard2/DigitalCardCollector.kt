/*
 * Turns each card value from a flow into one command on the view model's action channel, so card
 * changes reach the screen through the same event stream as its other commands.
 */
package com.raltevo.android.vhbuildertools.digitalcard2

import com.mivazo.frequentflyer.common.model.DigitalCard
import kotlinx.coroutines.flow.FlowCollector

class DigitalCardCollector(val viewModel: DigitalCardViewModel) :
    FlowCollector<DigitalCard?> {
    override suspend fun emit(cardData: DigitalCard?) {
        handleCard(cardData)
    }

    private suspend fun handleCard(cardData: DigitalCard?) {
        if (cardData != null) {
            // Send suspends while the buffered channel is full, so the upstream flow waits until
            // the screen drains commands.
            viewModel.actionChannel.send(
                CardCommand.ShowCard(
                    cardData.tier,
                    cardData.firstName,
                    cardData.membershipId
                )
            )
        } else {
            // A null card yields NavigateBack and never a ShowCard.
            viewModel.actionChannel.send(CardCommand.NavigateBack)
        }
    }
}
