/*
 * Lists the states a consumer in this package can branch on; because the class is sealed, a when
 * over it can be exhaustive. Objects carry no data, while the classes carry payloads such as a
 * progress amount, an image target, button flags, an error or pinned-trip data.
 */
package com.raltevo.android.vhbuildertools.home

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.mivazo.frequentflyer.common.model.Optional
import com.mivazo.frequentflyer.common.model.TravelPin
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData

internal sealed class ScreenState {
    object Idle : ScreenState()
    object Done : ScreenState()
    object Stopped : ScreenState()
    object Closed : ScreenState()
    object Hidden : ScreenState()
    object Skipped : ScreenState()
    object Pending : ScreenState()
    object Empty : ScreenState()
    object Ready : ScreenState()
    object Refresh : ScreenState()
    class Progress(val amount: Int) : ScreenState()
    class Navigate(val metaData: LocalMetaData?) : ScreenState()
    class LoadImage(val imageView: ImageView?, val imageUrl: Uri) : ScreenState()
    class ButtonState(val defaultButton: TripFilter, val primary: Boolean, val secondary: Boolean) : ScreenState()
    class CountUpdate(val count: Int) : ScreenState()
    /**
     * tag and detail default to null, so an error can be built from the throwable alone.
     */
    class ErrorState(
        val throwable: Throwable,
        val tag: String? = null,
        val detail: String? = null
    ) : ScreenState()

    class PinDetails(
        val travelPin: TravelPin,
        val points: Optional<*>,
        val layout: View,
        val metaData: LocalMetaData?,
    ) : ScreenState()
    /**
     * Entries in this list may be null.
     */
    class Pinned(val pinnedTrips: List<TravelPin?>) : ScreenState()
    class Selected(val position: Int) : ScreenState()
}
