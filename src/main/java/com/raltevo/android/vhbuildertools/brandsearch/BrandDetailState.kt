package com.raltevo.android.vhbuildertools.brandsearch

import com.mivazo.frequentflyer.common.model.BrandContent
import com.mivazo.frequentflyer.common.model.BrandItem
import com.mivazo.frequentflyer.common.model.Merchant
import com.mivazo.frequentflyer.scenes.deeplinking.DeepLinkPayload
import com.mivazo.frequentflyer.ui.celebrationscreen.model.Celebration
import com.mivazo.frequentflyer.ui.celebrationscreen.model.CelebrationStates

/**
 * Sealed, so a when expression over these states is exhaustive without an else branch, and adding
 * a subclass stops each such expression compiling until it is handled. The payload subclasses are
 * plain classes, compared by reference rather than by field values.
 */
sealed class BrandDetailState {

    /**
     * A single shared instance with no payload, so every use compares equal to every other.
     */
    object Idle : BrandDetailState()

    /**
     * Also a single payload-free instance; unlike the classes below it needs no construction and
     * is always equal to itself.
     */
    object Closed : BrandDetailState()

    /**
     * This is to pass the Search/Select brand Item Details
     *
     * @property brandItem This is [BrandItem]
     * @property position This is Index Position of the brand item
     */
    class BrandItemPicked(val position: Int, val brandItem: BrandItem) :
        BrandDetailState()

    /**
     * This is to pass the Search/Select brand Content
     *
     * @property brandContent This is [BrandContent]
     * @property deepLinkPayload This is to determine the deep link info to be opened
     * otherwise will pass this value as null
     */
    class BrandContentOpened(
        val brandContent: BrandContent,
        val deepLinkPayload: DeepLinkPayload?
    ) :
        BrandDetailState()

    /**
     * This is to pass the Search/Select Merchant Details
     *
     * @property merchant This is [Merchant]
     * @property deepLinkPayload This is to determine the deep link info to be
     * opened otherwise will pass this value as null
     */
    class MerchantOpened(
        val merchant: Merchant,
        val deepLinkPayload: DeepLinkPayload?
    ) : BrandDetailState()

    /**
     * This is to pass a message on the screen
     *
     * @property title This is message title
     * @property message This is message body
     */
    class MessageShown(val title: String, val message: String) :
        BrandDetailState()

    /**
     * This is to pass the brand list that is to be shown on the screen with the initial page load
     * or searched terms
     *
     * @property brands The list of [BrandItem] to be shown
     */
    class BrandListLoaded(val brands: List<BrandItem>) : BrandDetailState()

    /**
     * This is to pass the celebration screen state and it's data
     *
     * @property celebrationState State of celebration screen [CelebrationStates]
     * @property celebrationContent Celebration data [Celebration]
     */
    class CelebrationShown(
        val celebrationState: CelebrationStates,
        val celebrationContent: Celebration
    ) : BrandDetailState()
}
