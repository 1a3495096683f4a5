/*
 * User inputs the fragment passes to its view model; only icon taps exist.
 */
package com.raltevo.android.vhbuildertools.digitalcard2

sealed class CardEvent {

    object ImageClick : CardEvent()

}
