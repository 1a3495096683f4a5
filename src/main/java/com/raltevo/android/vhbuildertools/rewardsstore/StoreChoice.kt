package com.raltevo.android.vhbuildertools.rewardsstore

/**
 * Most variants here have no equals override, so equal fields still compare unequal; match with
 * is.
 */
internal sealed class StoreChoice {
    object Close : StoreChoice()
    object Dismissed : StoreChoice()
    class Toggle(val enabled: Boolean) : StoreChoice()
    class WineStore(
        val wineStoreUrl: String,
        val wineStoreTitle: String
    ) : StoreChoice()

    class LuxuryEscapesStore(
        val luxuryEscapesStoreUrl: String,
        val luxuryEscapesStoreTitle: String
    ) : StoreChoice()

    object Back : StoreChoice()
    class MyerStore(
        val myerStoreUrl: String,
        val myerStoreTitle: String
    ) : StoreChoice()

    class CollinsonStore(
        val collinsonStoreUrl: String,
        val collinsonStoreTitle: String
    ) : StoreChoice()

    class Count(val value: Int) : StoreChoice()
    /**
     * The list is untyped, so elements need a cast before use.
     */
    class RewardStoreCards(val rewardStoreCards: List<*>) : StoreChoice()
    class Dialog2(
        val title: String,
        val message: String,
        val negativeTitle: String,
        val positiveTitle: String
    ) : StoreChoice()
}
