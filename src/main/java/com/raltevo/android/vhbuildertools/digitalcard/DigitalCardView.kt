package com.raltevo.android.vhbuildertools.digitalcard

import android.graphics.Bitmap

/**
 * The digital card screen as DigitalCardPresenter fills it: the holder, the tier's look, the dates
 * and the Aztec barcode.
 */
interface DigitalCardView {
    fun setLoading(isLoading: Boolean)
    fun showNetworkError()
    fun setHolderDetails(name: String, status: String)
    fun showBarcode(bitmap: Bitmap, size: Int)
    fun showVipBadge()
    fun setCardBackground(drawableId: Int)
    fun setCardGradient(gradientId: Int)
    fun setCardStyle(qrColor: Int, tierTextColor: Int, detailTextColor: Int)
    fun setBrandColor(colorId: Int)
    fun showExpiry(date: String)
    fun setSecondaryDate(date: String)
    fun setReviewDate(date: String)
    fun setTierLabel(displayDate: String, tierName: String)
}
