package com.raltevo.android.vhbuildertools.cards

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What a banner shows: an optional icon, title and message, up to two text actions, and the colors
 * it is drawn in.
 */
sealed class BannerModel(
    val title: String?,
    val message: String?,
    val icon: Icon?,
    val colors: CardColors,
    val primaryAction: Action? = null,
    val secondaryAction: Action? = null,
) {
    class Icon(@DrawableRes val iconRes: Int, @StringRes val descriptionRes: Int)

    class Action(@StringRes val labelRes: Int, val onClick: () -> Unit)

    /** A message with no action. */
    class Message(message: String, icon: Icon?, colors: CardColors) : BannerModel(null, message, icon, colors)

    /** A message with one action, labelled actionText, that runs onAction (none without a label). */
    class WithAction(
        title: String?,
        message: String,
        icon: Icon?,
        @StringRes actionText: Int?,
        colors: CardColors,
        onAction: () -> Unit,
    ) : BannerModel(title, message, icon, colors, actionText?.let { Action(it, onAction) })
}
