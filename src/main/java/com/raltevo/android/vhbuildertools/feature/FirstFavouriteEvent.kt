/*
 * User and display events that the first-favourite sheet sends to the view model's onEvent.
 */
package com.raltevo.android.vhbuildertools.feature

sealed class FirstFavouriteEvent {
    object FirstFavouriteConfirmed : FirstFavouriteEvent()
    object FirstFavouriteSkipped : FirstFavouriteEvent()
    object FirstFavouriteLearnMore : FirstFavouriteEvent()
    object FirstFavouriteShown : FirstFavouriteEvent()
}
