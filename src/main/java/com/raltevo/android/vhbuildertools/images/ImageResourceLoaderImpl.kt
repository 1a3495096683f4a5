package com.raltevo.android.vhbuildertools.images

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads with Glide, which caches and cancels a reused view's earlier request. */
class ImageResourceLoaderImpl(private val context: Context) : ImageResourceLoader {

    override fun loadImage(imageUrl: String?, imageView: ImageView, placeHolderResId: Int?, errorResId: Int?) {
        var request = Glide.with(context).load(imageUrl)
        placeHolderResId?.let { request = request.placeholder(it) }
        errorResId?.let { request = request.error(it) }
        request.into(imageView)
    }
}
