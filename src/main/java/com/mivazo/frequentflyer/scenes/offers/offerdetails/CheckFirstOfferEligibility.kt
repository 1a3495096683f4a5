/*
 * Decides whether activating an offer should also trigger the first-offer celebration. A local
 * check based on the user's velocity count comes first, and only a potentially eligible user gets
 * the remote eligibility check. A remote failure activates without celebration for auth errors, or
 * shows a connection dialog otherwise. Nothing happens if the channel is closed or the scope is
 * cancelled.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails

import androidx.lifecycle.viewModelScope
import com.raltevo.android.vhbuildertools.appwiring.CelebrationType
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.errors3.AuthException
import com.raltevo.android.vhbuildertools.onboarding3.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive

suspend fun OfferDetailsViewModel.checkFirstOfferEligibility(scope: CoroutineScope) {
    val offerCount = velocityInteractor.velocityCount()
    val isUserPotentiallyEligible = gamifiedOnboardingInteractor.isUserEligible(CelebrationType.FIRSTOFFER, offerCount = offerCount).value == true
    if(!isUserPotentiallyEligible) {
        callActivateOffer()
        return
    }

    // A successful remote check is the only path that activates with celebrate set to true.
    when (val result = gamifiedOnboardingInteractor.checkEligibility(CelebrationType.FIRSTOFFER)) {
        is Result2.Success -> callActivateOffer(celebrate = true)
        is Result2.Failure -> if (!eventChannel.isClosedForSend && viewModelScope.isActive) when (result.exception) {
            is AuthException -> callActivateOffer(celebrate = false)
            else -> scope.launch(dispatcherProvider.io) {
                eventChannel.send(OfferDetailsUiState.Empty)
                val title = resourcesProvider.getString(StringIds.checkConnection)
                val message = resourcesProvider.getString(StringIds.errorMessageWereSorry)
                eventChannel.send(OfferDetailsUiState.InfoDialog(title = title, message = message, cancelable = true))
            }
        }
    }
}
