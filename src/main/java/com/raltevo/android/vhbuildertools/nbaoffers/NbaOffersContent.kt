/*
 * Lays out the NBA offers screen in a padded column, with the header first and then either a
 * spinner or the list. Only the NBAOffer items in offers are shown, keyed by offerId. When none
 * remain, emptyViewSwitcher is asked to show the empty state instead.
 */
package com.raltevo.android.vhbuildertools.nbaoffers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.nba.NBAOffer

/**
 * The NBA offers list: its header, then a spinner while loading, the offer cards, or the empty
 * state when none is left. Tapping a card opens it; its close button dismisses it.
 */
@Composable
fun NbaOffersContent(
    modifier: Modifier = Modifier,
    offers: List<Any>,
    headerTitle: String,
    isLoading: Boolean,
    onBack: () -> Unit,
    onItemClick: (NBAOffer) -> Unit,
    onItemSave: (NBAOffer) -> Unit,
    onRetry: () -> Unit
) {
    Column(modifier = modifier.padding(16.dp)) {
        // The header stays up in every state, so onBack can be reached while loading.
        HeaderWithCloseButton(title = headerTitle, onCloseClicked = onBack)
        if (isLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            // offers is untyped, and anything that is not an NBAOffer is dropped, so a list
            // holding only other items counts as empty.
            val nbaOffers = offers.filterIsInstance<NBAOffer>()
            LazyColumn(
                contentPadding = PaddingValues(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The empty state's done button leads to onBack, and its other action leads to
                // onRetry.
                emptyViewSwitcher(
                    showNoData = nbaOffers.isEmpty(),
                    noDataContent = { NBAOffersEmptyState(onDoneClicked = onBack, onEmptyState = onRetry) }
                ) {
                    // offerId keys must be unique, because a lazy list throws on duplicate keys.
                    // The card's onOfferClick goes to onItemSave, and its onOfferDetail goes to
                    // onItemClick.
                    items(nbaOffers, key = { it.offerId }) { offer ->
                        NBAOfferCard(
                            modifier = Modifier.fillMaxWidth(),
                            offer = offer,
                            onOfferClick = onItemSave,
                            onOfferDetail = onItemClick
                        )
                    }
                }
            }
        }
    }
}
