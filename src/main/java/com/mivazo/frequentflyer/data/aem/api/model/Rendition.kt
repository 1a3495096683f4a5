package com.mivazo.frequentflyer.data.aem.api.model

import kotlin.math.abs

data class Rendition(
	private val imagesSet: Map<String, String>?,
	private val imageDefault: String?
) {

	fun getImagesSet() = imagesSet

	fun getImageDefault() = imageDefault

    /**
     * Find and return the appropriate image URL, the url that is closest to the [viewWidthInPixels]
     * @param viewWidthInPixels: Width of the container view in pixels
     */
	fun getClosestSizeImageUrl(viewWidthInPixels: Int): String {
        // Keys are widths parsed by toFloat, and a non-numeric key throws. Width 720 against key
        // "640" gives diff 80.
        val imageUrl = imagesSet?.run {
            var bestUrl = ""
            var lastDiff = Float.MAX_VALUE
            map {
                val screenWidth = it.key.toFloat()
                val diff = abs (viewWidthInPixels - screenWidth)
                if (diff <= lastDiff) {
                    bestUrl = it.value
                }
                lastDiff = diff
            }
            bestUrl
        } ?: ""

        // An empty or null set falls back to imageDefault, then to "".
        return imageUrl.ifEmpty {
            imageDefault ?: ""
        }
    }
}
