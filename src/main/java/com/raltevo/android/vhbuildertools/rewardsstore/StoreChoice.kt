/*
 * Sealed set of choices a rewards store screen can emit: navigation signals, a toggle, a count, a
 * card list, dialog texts, or one of four stores, each with a URL and a title.
 */
package com.raltevo.android.vhbuildertools.rewardsstore

sealed class StoreChoice {
    object Close : StoreChoice()
    object Dismissed : StoreChoice()
    class Toggle(val enabled: Boolean) : StoreChoice()
    class WineStore(
        val storeUrl: String,
        val storeTitle: String
    ) : StoreChoice()

    class LuxuryEscapesStore(
        val storeUrl: String,
        val storeTitle: String
    ) : StoreChoice()

    object Back : StoreChoice()
    class MyerStore(
        val storeUrl: String,
        val storeTitle: String
    ) : StoreChoice()

    class CollinsonStore(
        val storeUrl: String,
        val storeTitle: String
    ) : StoreChoice()

    class Count(val value: Int) : StoreChoice()
    /**
     * The list is untyped, so each element must be cast before use.
     */
    class RewardStoreCards(val cards: List<*>) : StoreChoice()
    class Dialog(
        val title: String,
        val message: String,
        val negativeTitle: String,
        val positiveTitle: String
    ) : StoreChoice()
}
