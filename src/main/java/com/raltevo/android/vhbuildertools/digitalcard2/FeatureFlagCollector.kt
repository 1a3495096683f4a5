/*
 * Handles each feature flag value by first sending Navigate if needed and then sending ShowMessage
 * with the flag's metadata on the view model's action channel.
 */
package com.raltevo.android.vhbuildertools.digitalcard2

import com.mivazo.frequentflyer.common.model.FeatureFlags
import kotlinx.coroutines.flow.FlowCollector

class FeatureFlagCollector(val viewModel: DigitalCardViewModel) :
    FlowCollector<FeatureFlags.FeatureFlag?> {
    override suspend fun emit(value: FeatureFlags.FeatureFlag?) {
        handleFeatureFlag(value)
    }

    private suspend fun handleFeatureFlag(value: FeatureFlags.FeatureFlag?) {
        // Navigate is sent only when key values exist and the check returns false, since null key
        // values make the comparison null.
        if (value != null) {

            // Flag values present but inactive or outside their time window
            if (value.featureFlagKeyValues?.isActiveAndWithinTimeframe() == false) {
                viewModel.actionChannel.send(CardCommand.Navigate)
            }
        }

        // Runs for every emission, null included, in which case the metadata is null.
        viewModel.actionChannel.send(CardCommand.ShowMessage(value?.featureFlagKeyValues?.metaData))
    }
}
