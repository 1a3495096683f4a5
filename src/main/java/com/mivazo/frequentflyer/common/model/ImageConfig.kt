/*
 * Builds an image URL by filling the placeholders in a URL template with the domain, the listed
 * size nearest to a view's pixel dimensions, and an upper-cased airport code. Nearness is the
 * Euclidean distance between the view's width and height and each "WIDTHxHEIGHT" entry in sizes.
 * The config can be passed between components as a Parcelable.
 */
package com.mivazo.frequentflyer.common.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

class ImageConfig(private val urlTemplate: String, val domain: String, private val sizes: List<String>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as template, then domain, then sizes, and createFromParcel reads them
     * back in that same order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.urlTemplate)
        dest.writeString(this.domain)
        dest.writeStringList(this.sizes)
    }

    // Distance between the view size and an image size given as "WIDTHxHEIGHT".
    private fun calculateDistance(imageSizeResponse: String, viewHeight: Float, viewWidth: Float): Float {
        val heightAndWidth: MutableCollection<String> = ArrayList()
        var calculatedDistance = 0.0f

        // An empty size string skips the calculation and keeps a distance of 0, so it ranks ahead
        // of every other entry.
        if (imageSizeResponse.isNotEmpty()) {
            heightAndWidth.addAll(imageSizeResponse.split(IMAGE_SIZE_DELIMITER))

            // A part that is not a number makes Double.valueOf throw NumberFormatException.
            val width = java.lang.Double.valueOf(heightAndWidth.first())

            // Without a height part, the whole view height counts as the vertical gap.
            val height = viewHeight - (if (heightAndWidth.size > 1) java.lang.Double.valueOf(heightAndWidth.last()) else 0.0)

            // For example, a 300x200 view and "320x180" give sqrt(20² + 20²) ≈ 28.3.
            calculatedDistance = Math.sqrt(Math.pow(viewWidth - width, 2.0) + Math.pow(height, 2.0)).toFloat()
        }

        return calculatedDistance
    }

    private fun calculateClosestSize(viewWidth: Float, viewHeight: Float): String {
        // Entries with equal distance keep their list order because sortedWith is stable, and an
        // empty sizes list makes first() throw.
        return sizes.sortedWith(Comparator { o1: String, o2: String ->
            compareValues(calculateDistance(o1, viewHeight, viewWidth), calculateDistance(o2, viewHeight, viewWidth))
        }).first()
    }

    fun reconstructImageUrlFromUrlTemplate(viewWidthInPixels: Float, viewHeightInPixels: Float, airportCode: String): String {
        // The airport code is upper-cased with the device's default locale.
        return urlTemplate.replace(DOMAIN_STRING, domain).replace(SIZE_STRING, calculateClosestSize(viewWidthInPixels, viewHeightInPixels)).replace(AIRPORT_CODE_STRING, airportCode.uppercase(Locale.getDefault()))
    }

    companion object {
        private const val IMAGE_SIZE_DELIMITER = "x"
        private const val DOMAIN_STRING = "[IMAGE_DOMAIN]"
        private const val SIZE_STRING = "[SIZE]"
        private const val AIRPORT_CODE_STRING = "[UPPER-CASE-AIRPORT-CODE]"

        @JvmField
        val CREATOR: Parcelable.Creator<ImageConfig> = object : Parcelable.Creator<ImageConfig> {
            override fun createFromParcel(src: Parcel): ImageConfig {
                return ImageConfig(src.readString()!!, src.readString()!!, src.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<ImageConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
