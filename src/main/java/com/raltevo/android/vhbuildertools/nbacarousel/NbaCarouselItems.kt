/*
 * Draws the For You carousel: a centred spinner while loading, and one tappable card per bucket
 * that still has an offer left. addNbaCarouselItems feeds a LazyListScope, so the caller's lazy
 * row lays the cards out. Each tap hands the bucket back through the caller's callback.
 */
package com.raltevo.android.vhbuildertools.nbacarousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.nba.NBACarousel

/**
 * The For You section while its buckets load.
 */
@Composable
fun Loading(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * Adds one card per next-best-action bucket to the row; buckets whose offers are all dismissed are
 * left out, as the section counts them.
 */
fun addNbaCarouselItems(
    scope: LazyListScope,
    buckets: List<NBACarousel>,
    onNBACarouselItemClicked: (NBACarousel) -> Unit
) {
    // Filtering before items means dismissed buckets take no slot. If the list is empty or every
    // bucket is dismissed, no card is added.
    scope.items(buckets.filter { !it.isAllOffersDismissed }) { bucket ->
        NbaCarouselItem(bucket = bucket, onClick = onNBACarouselItemClicked)
    }
}

@Composable
private fun NbaCarouselItem(bucket: NBACarousel, onClick: (NBACarousel) -> Unit) {
    // Clipped before clickable, so the press ripple keeps the 8 dp rounded corners. The width is
    // fixed at 160 dp whatever the title's length.
    Column(
        modifier = Modifier
            .width(160.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick(bucket) }
    ) {
        // An id of 0 means no image, since painterResource cannot load id 0. Such a card shows
        // only its title.
        if (bucket.imageResource != 0) {
            Image(
                painter = painterResource(bucket.imageResource),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(96.dp),
                contentScale = ContentScale.Crop
            )
        }
        Text(text = bucket.title, modifier = Modifier.padding(8.dp), color = Color.White)
    }
}
