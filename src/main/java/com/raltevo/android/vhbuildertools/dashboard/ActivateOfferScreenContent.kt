/*
 * Shows the activated-offer list inside MaterialTheme, giving it only the Offer entries of the
 * untyped offers list. Card clicks and the dialog being shown are reported to the fragment's
 * presenter, a card click also opens that offer's detail, and closing clears the remembered flag
 * that feeds showDialog.
 */
package com.raltevo.android.vhbuildertools.dashboard

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.raltevo.android.vhbuildertools.offerlist.ActivatedOfferVerticalList
import com.mivazo.frequentflyer.common.model.Offer

@Composable
fun ActivateOfferScreenContent(
    offers: List<*>?,
    fragment: VelocityFragment
) {
    var showingActivatedOffers by remember { mutableStateOf(true) }
    showingActivatedOffers = true
    MaterialTheme {
        // A null offers list is treated as empty, so no cards show; entries that are not Offer are
        // dropped by the filterIsInstance call below.
        val members = offers ?: emptyList<Nothing>()
        // Both a card click and the list's showing report the activate-offer information. Only the
        // card click also opens the offer.
        ActivatedOfferVerticalList(
            offers = members.filterIsInstance<Offer>(),
            onCardClicked = { promoCode ->
                fragment.presenter.onGamifiedOnboardingInfoShown()
                fragment.openOfferDetail(promoCode, null)
            },
            onDialogShown = {
                fragment.presenter.onGamifiedOnboardingInfoShown()
            },
            onCloseClicked = {
                showingActivatedOffers = false
            },
            showDialog = showingActivatedOffers
        )
    }
}
