package com.raltevo.android.vhbuildertools.images

import android.widget.ImageView
import androidx.annotation.DrawableRes

/** Loads a remote image into a view; the offer cards, brand lists and banners use it. */
interface ImageResourceLoader {

    fun loadImage(
        imageUrl: String?,
        imageView: ImageView,
        @DrawableRes placeHolderResId: Int? = null,
        @DrawableRes errorResId: Int? = null,
    )

    fun load(imageUrl: String?, imageView: ImageView) = loadImage(imageUrl, imageView)

    fun loadImageWithPlaceholder(imageUrl: String?, imageView: ImageView, @DrawableRes placeHolderResId: Int) =
        loadImage(imageUrl, imageView, placeHolderResId, placeHolderResId)

    /** A missing or failing icon shows the default icon. */
    fun loadIconImage(imageUrl: String?, imageView: ImageView, @DrawableRes defaultIcon: Int) =
        loadImage(imageUrl, imageView, defaultIcon, defaultIcon)
}
