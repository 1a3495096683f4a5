/*
 * Builds the For You home section from fragment state: NBA carousel buckets collected from the
 * interactor's flow, onboarding task cards read from the passed state holder, and a loading
 * indicator. A carousel click is first reported to the presenter, then opens the vertical offer
 * list for that carousel's mbox target name.
 */
package com.raltevo.android.vhbuildertools.dashboard

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.bottomsheet.ForYouHomeSection
import com.raltevo.android.vhbuildertools.gamifiedOnboardingCarousel.OnboardingCard
import com.mivazo.frequentflyer.scenes.compose.offer_list.NBAOffersVerticalListActivity

@Composable
fun ForYouSectionContent(
    fragment: VelocityFragment,
    tasksStateHolder: MutableState<List<OnboardingCard>>
) {
    // collectAsState recomposes this section on each new carousel emission.
    val recommendedOffers by fragment.nbaInteractor.carouselItemsFlow.collectAsState()
    val isLoading by fragment.loadingState
    val isErrorState by fragment.refreshingState
    val tasksState by tasksStateHolder

    ForYouHomeSection(
        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
        showLoading = isLoading || isErrorState,
        gobTasks = tasksState,
        nbaBuckets = recommendedOffers,
        onNBACarouselItemClicked = { nbaCarousel ->
            fragment.presenter.onNbaCarouselClicked(nbaCarousel)
            NBAOffersVerticalListActivity.start(
                fragment.requireActivity(),
                nbaCarousel.mboxTargetName
            )
        }
    )
}
