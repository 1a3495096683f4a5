/*
 * Routes one ExploreTripAction to the view model. Each branch either calls a view-model method or
 * sends an ExploreTripEffect on the view model's event channel. Several branches run more than one
 * step, and those steps run in the order written.
 */
package com.mivazo.frequentflyer.scenes.exploretrip

class ExploreEventHandler(
	private val action: ExploreTripAction,
	private val viewModel: ExploreTripViewModel
) {
	suspend operator fun invoke() {
		when (action) {
			is ExploreTripAction.Init -> {
				// Trip data is stored before the screen view is tracked and the pin is resolved.
				viewModel.setTripData(action.destination, action.globeData, action.filters, action.localMetaData)
				viewModel.trackScreenView()
				viewModel.resolveDestinationPin()
			}
			is ExploreTripAction.ScreenDimensions -> {
				viewModel.onImageSizeMeasured(action.width, action.height)
				// Trip status is observed only after the image size has been passed on.
				viewModel.observeTripStatus()
			}
			ExploreTripAction.PinClicked -> viewModel.onPinClicked()
			ExploreTripAction.CtaClicked -> viewModel.handleBookFlight()
			ExploreTripAction.SecondaryCtaClicked -> viewModel.handlePointsBooster()
			ExploreTripAction.AuthenticationSucceeded -> viewModel.onLoginSucceeded()
			is ExploreTripAction.BiometricError -> viewModel.onLoginFailed(action.code, action.message)
			// Both fallback actions track the detailed view before the PIN screen is opened.
			ExploreTripAction.BiometricFallback, ExploreTripAction.ProceedWithoutBiometric -> {
				viewModel.trackDetailedViewAnalytics()
				viewModel.eventChannel.send(ExploreTripEffect.OpenPinScreen)
			}
			ExploreTripAction.VaWebsiteClicked -> viewModel.sendPrompt()
			ExploreTripAction.RewardSeatTableClicked -> viewModel.sendRewardSeatPrompt()
			ExploreTripAction.ContactUsClicked -> viewModel.openContactUs()
			ExploreTripAction.NavIconClicked -> viewModel.eventChannel.send(ExploreTripEffect.NavigateBack)
			// The confirmation dialog being shown needs no response.
			ExploreTripAction.ConfirmationDialogShown -> Unit
		}
	}
}
