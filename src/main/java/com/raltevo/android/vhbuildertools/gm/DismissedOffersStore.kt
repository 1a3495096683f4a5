package com.raltevo.android.vhbuildertools.gm

import kotlinx.coroutines.flow.Flow

/**
 * Keeps the ids of the NBA offers a member has dismissed, so they stay hidden for good.
 */
interface DismissedOffersStore {
    fun clearDismissedOffers()
    fun dismissOffers(offerIds: List<String>)
    fun getDismissedOffers(): Flow<String?>
}
