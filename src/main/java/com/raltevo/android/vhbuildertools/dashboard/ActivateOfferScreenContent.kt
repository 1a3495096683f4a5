package com.raltevo.android.vhbuildertools.dashboard

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.raltevo.android.vhbuildertools.offerlist.OfferVerticalList

@Composable
fun ActivateOfferScreenContent(
    offers: List<*>?,
    fragment: VelocityFragment
) {
    // This is forced back to true on every composition, so a close only lasts until the next
    // recomposition.
    var showingActivatedOffers by remember { mutableStateOf(true) }
    showingActivatedOffers = true
    MaterialTheme {
        // A null offer list is shown as an empty list.
        val members = offers ?: emptyList<Nothing>()
        // Both the aligned click and the back click call trackView. Only the aligned click also
        // opens the code dialog.
        OfferVerticalList(
            offers = members,
            onAlignedClick = { promoCode ->
                fragment.presenterInstance.trackView()
                fragment.showCodeDialog(promoCode)
            },
            onBackClick = {
                fragment.presenterInstance.trackView()
            },
            onCloseClick = {
                showingActivatedOffers = false
            },
            isBottomSheetShowing = showingActivatedOffers
        )
    }
}
