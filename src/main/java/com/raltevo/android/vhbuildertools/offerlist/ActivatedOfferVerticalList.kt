/*
 * Shows a full-screen dialog listing activated offers while showDialog is true. The public
 * composable gates everything on that flag, reports the dialog's appearance through onDialogShown,
 * and passes the offers and callbacks to a private layout. The layout stacks a close-button row, a
 * header and a scrolling column of cards, and each card click sends that offer's promoCode up
 * through onCardClicked. The scrolling column's measured size is kept in state and fed back to
 * choose each card's hero image width.
 */
package com.raltevo.android.vhbuildertools.offerlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mivazo.frequentflyer.R
import com.mivazo.frequentflyer.common.model.Offer
import com.raltevo.android.vhbuildertools.bottomsheet.BottomSheetComposableSingletons
import com.raltevo.android.vhbuildertools.theme.AppTypography
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource

@Composable
fun ActivatedOfferVerticalList(
    offers: List<Offer>,
    onCardClicked: (code: String) -> Unit,
    onDialogShown: () -> Unit,
    onCloseClicked: () -> Unit,
    showDialog: Boolean,
    modifier: Modifier = Modifier,
) {
    // Only the caller closes the dialog: it must set showDialog to false, and doing so also
    // removes the LaunchedEffect so it can fire again on the next show.
    if (showDialog) {
        // This runs once each time showDialog turns true, not on every recomposition while it
        // stays true.
        LaunchedEffect(Unit) {
            onDialogShown.invoke()
        }
        // The empty onDismissRequest means back presses and outside taps do not close the dialog.
        // Turning off the platform default width lets the Surface span the full screen.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // The caller's modifier goes on the Surface, so the inner layout always gets its own
            // default Modifier.
            Surface(modifier.fillMaxSize()) {
                ActivatedOfferVerticalListLayout(
                    offers = offers,
                    onCardClicked = { promoCode -> onCardClicked(promoCode) },
                    onCloseClicked = { onCloseClicked() }
                )
            }
        }
    }
}

@Composable
private fun ActivatedOfferVerticalListLayout(
    offers: List<Offer>,
    modifier: Modifier = Modifier,
    onCardClicked: (code: String) -> Unit,
    onCloseClicked: () -> Unit = {},
) {

    // Starts at IntSize.Zero, so the first composition asks for an image sized for a width of 0.
    // The onSizeChanged callback below then stores the real pixel size, which recomposes the cards
    // with the measured width.
    var size: IntSize by remember { mutableStateOf(IntSize.Zero) }
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The weighted spacer takes up all the free width, which pushes the close button to
            // the right edge.
            Spacer(modifier = Modifier.weight(1f))

            IconButton(
                modifier = Modifier.size(24.dp),
                onClick = { onCloseClicked() },
                content = BottomSheetComposableSingletons.closeIconLambda
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(horizontal = 24.dp, vertical = 0.dp)
                .padding(top = 13.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            ActivatedOffersHeader()

            // This spacer has no size of its own; its top padding only adds a 24dp gap under the
            // header.
            Spacer(modifier = Modifier.padding(top = 24.dp))

            // The measured size is used only for its width, in pixels, which
            // getClosestSizeImageUrl receives for every card.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .onSizeChanged { size = it },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With an empty offers list, only the close row and the header are shown.
                for (offer in offers) {
                    ActivatedOffersCard(
                        title = offer.aemContent.title,
                        imageUrl = offer.aemContent.heroImageRendition.getClosestSizeImageUrl(viewWidthInPixels = size.width),
                        logo = offer.aemContent.partner.logo,
                        promoIconUrl = offer.aemContent.promoIconUrl,
                        promoLabel = offer.aemContent.promoLabelTitle,
                        promoLabelColor = offer.aemContent.promoLabelColor,
                        onClick = { onCardClicked(offer.aemContent.promoCode) }
                    )
                }
            }
        }
    }
}

/** Title over the activated offers. */
@Composable
private fun ActivatedOffersHeader() {
    // The title text comes from a string resource and uses the app's h2 text style.
    Text(text = stringResource(R.string.activatedTabTitle), style = AppTypography.typography.h2)
}
