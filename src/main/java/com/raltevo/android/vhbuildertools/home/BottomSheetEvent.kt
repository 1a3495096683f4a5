package com.raltevo.android.vhbuildertools.home

import android.view.View
import android.widget.ImageView
import com.mivazo.frequentflyer.common.model.Location
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData

/**
 * Sealed, so a `when` over these events can be exhaustive without an else branch.
 */
sealed class BottomSheetEvent {
    object Loaded : BottomSheetEvent()
    object Dismissed : BottomSheetEvent()
    object Reset : BottomSheetEvent()
    object Opened : BottomSheetEvent()
    object Shown : BottomSheetEvent()
    object Cancelled : BottomSheetEvent()

    /**
     * Contains a layout and its index
     * @property index The index of the layout
     * @property layout The layout view
     */
    class LayoutAttached(val index: Int, val layout: View, val visible: Boolean) : BottomSheetEvent()

    /**
     * Contains a layout and its index
     * @property index The index of the layout
     * @property layout The layout view
     */
    class LayoutDetached(val index: Int, val layout: View, val visible: Boolean) : BottomSheetEvent()

    /**
     * @property label The new label
     */
    class LabelChanged(val label: String?, val enabled: Boolean) : BottomSheetEvent()

    /**
     * @property filterButtonState The new state of the filter button
     */
    class FilterButtonChanged(
        val filterButtonState: TripFilter,
        val enabled: Boolean,
    ) : BottomSheetEvent()

    object Refreshed : BottomSheetEvent()

    /**
     * @property location The selected location
     */
    class LocationSelected(
        val location: Location,
    ) : BottomSheetEvent()

    /**
     * The count may be null while visible is still true, so consumers handle both separately.
     */
    class BadgeUpdated(
        val badgeCount: Int?,
        val visible: Boolean
    ) : BottomSheetEvent()

    class TabSelected(
        val tabIndex: Int
    ) : BottomSheetEvent()

    class PageSelected(
        val pageIndex: Int
    ) : BottomSheetEvent()

    /**
     * A data class compares by metaData. The plain classes here compare by identity, so two events
     * with equal fields are not equal.
     */
    data class HandleAdditionalMetaData(
        val metaData: LocalMetaData?
    ) : BottomSheetEvent()

    /**
     * The image reference may be null even when width and height are given.
     */
    class ImageSized(
        val index: Int,
        val width: Float,
        val height: Float,
        val image: ImageView?
    ) : BottomSheetEvent()

    /**
     * A data object gets a readable toString, while the plain objects print an identity hash.
     */
    data object OnBottomSheetCloseTapped : BottomSheetEvent()
    data class OnBottomSheetCtaTapped(val ctaLabel: String) : BottomSheetEvent()
    object Retried : BottomSheetEvent()

}
