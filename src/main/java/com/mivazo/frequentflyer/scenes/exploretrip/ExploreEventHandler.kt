package com.mivazo.frequentflyer.scenes.exploretrip

class ExploreEventHandler(
	private val action: ExploreTripAction,
	private val viewModel: ExploreTripViewModel
) {
	/**
	 * Carries a single action; invoke forwards it and its payload to the matching view model call.
	 * Object actions match by equality, while `is` branches let the action's fields be read
	 * through a smart cast.
	 */
	suspend operator fun invoke() {
		when (action) {
			ExploreTripAction.LoadInitial -> viewModel.forwardLoadInitial()
			is ExploreTripAction.ReportError -> viewModel.forwardShowError(action.code, action.errorMsg)
			ExploreTripAction.ResolvePin -> viewModel.forwardResolvePin()
			is ExploreTripAction.RefreshProgress -> viewModel.forwardRefreshProgress(action.progress, action.isSeatMapCall)
			ExploreTripAction.LoadDetails -> viewModel.forwardLoadDetails()
			ExploreTripAction.SendPrompt -> viewModel.forwardSendPrompt()
			ExploreTripAction.SendRewardSeatPrompt -> viewModel.forwardSendRewardSeatPrompt()
			ExploreTripAction.BookFlight -> viewModel.forwardBookFlight()
			ExploreTripAction.ObserveFlight -> viewModel.forwardObserveFlight()
			ExploreTripAction.PointsBooster -> viewModel.forwardPointsBooster()
			ExploreTripAction.TrackDetailedView -> viewModel.forwardTrackDetailedView()
			ExploreTripAction.TrackDetailedAnalytics -> viewModel.forwardTrackDetailedAnalytics()
			ExploreTripAction.TrackScreen -> viewModel.forwardTrackScreen()
			ExploreTripAction.HandleBoosterAuth -> viewModel.forwardHandleBoosterAuth()
			is ExploreTripAction.StoreTripState -> viewModel.forwardStoreTripState(action.destination, action.pinResponse, action.flightProperty,action.localMetaData)
		}
	}
}
