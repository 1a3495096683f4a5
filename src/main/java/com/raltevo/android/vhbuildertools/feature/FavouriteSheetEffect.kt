/*
 * Effects the first-favourite sheet collects to notify dismissal or open another sheet.
 */
package com.raltevo.android.vhbuildertools.feature

sealed class FavouriteSheetEffect {
    object DismissEffect : FavouriteSheetEffect()
    object ShowFavouritesEffect : FavouriteSheetEffect()
}
