package com.raltevo.android.vhbuildertools.redemption

/**
 * Pay with points: what the member chose on the card or in its sheets, and so which sheet shows.
 * OptIn shows the welcome sheet, HowItWorks the explanation, a points selection the confirmation.
 */
sealed class CardActions {
    /** The card's edit button. */
    object Primary : CardActions()

    /** The card's default action button. */
    object Secondary : CardActions()

    /** The redeemable card's own action button. */
    object Tertiary : CardActions()

    object OptIn : CardActions()

    object HowItWorks : CardActions()

    /** Welcome sheet: the member opts in. */
    object Accept : CardActions()

    /** Welcome sheet: the member declines. */
    object Decline : CardActions()

    object Dismiss : CardActions()

    object Back : CardActions()

    object FullPointsSelection : CardActions()

    object NoPointsSelection : CardActions()

    /** Part of a purchase paid with points; selected once the member has chosen it. */
    data class PartialPointsSelection(private val selected: Boolean) : CardActions() {
        fun isSelected(): Boolean = selected
    }
}
