package com.raltevo.android.vhbuildertools.cards

/**
 * The image a card shows; the onboarding cards use drawable resources.
 */
sealed class CardImage {
    data class Resource(val resourceId: Int) : CardImage()
}
