/*
 * Shows the "For You" home section. While loading it shows a placeholder. If there is content, it
 * shows a white title above a horizontal row of onboarding task cards followed by NBA carousel
 * items. With neither, it emits nothing. Item clicks in the carousel go to the caller through
 * `onNBACarouselItemClicked`.
 */
package com.raltevo.android.vhbuildertools.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.resources3.StringResources
import com.raltevo.android.vhbuildertools.nba.NBACarousel as NbaCarousel
import com.raltevo.android.vhbuildertools.nbacarousel.Loading
import com.raltevo.android.vhbuildertools.nbacarousel.addNbaCarouselItems
import com.raltevo.android.vhbuildertools.gamifiedOnboardingCarousel.gobTaskItems
import com.raltevo.android.vhbuildertools.gamifiedOnboardingCarousel.OnboardingCard as GobTask
import com.raltevo.android.vhbuildertools.theme.typography

@Composable
fun ForYouHomeSection(
    modifier: Modifier = Modifier,
    showLoading: Boolean,
    gobTasks: List<GobTask>,
    nbaBuckets: List<NbaCarousel>,
    onNBACarouselItemClicked: (NbaCarousel) -> Unit,
) {
    // Loading takes priority even when content is present. There is no else branch, so with no
    // content nothing is composed.
    when {
        showLoading -> Loading(modifier = modifier)
        // The section shows if there is at least one task or one bucket with an undismissed offer.
        // With no tasks and every bucket fully dismissed, nothing renders.
        gobTasks.isNotEmpty() ||
            nbaBuckets.any { !it.isAllOffersDismissed } -> {
        // The caller's modifier goes on whichever root is shown, either Loading or this Column.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = StringResources.forYouSectionTitle),
                modifier = Modifier.padding(16.dp),
                style = typography.h6.copy(color = Color.White),
            )
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Tasks are added first, so they lead the row ahead of the NBA items.
                gobTaskItems(gobTasks)
                // The LazyRow's list scope is passed in explicitly as `scope` rather than used as
                // the receiver.
                addNbaCarouselItems(
                    scope = this,
                    buckets = nbaBuckets,
                    onNBACarouselItemClicked = onNBACarouselItemClicked
                )
            }
        }
      }
    }
}
