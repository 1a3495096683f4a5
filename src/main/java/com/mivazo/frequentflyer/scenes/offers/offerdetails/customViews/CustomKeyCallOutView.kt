/*
 * Shows one key call-out row: an icon followed by text, both configured from a KeyCallOutConfig.
 * The programmatic constructor inflates the row layout, binds the config, then gives the row full
 * width and a bottom margin so stacked call-outs are spaced. Binding sizes the icon, chooses a
 * network or local image source, applies an optional tint and sets truncation.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails.customViews

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.datetime.show
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader

class CustomKeyCallOutView : LinearLayout {

    /**
     * Inflation must come before bindConfig, which looks up the icon and text views by id.
     */
    constructor(
        context: Context,
        keyCallOutConfig: KeyCallOutConfig,
        imageResourceLoader: ImageResourceLoader,
        truncateLines: Boolean = false,
        maxLines: Int = 1
    ) : super(context) {
        inflate(context, LayoutIds.customKeyCallOutView, this)
        bindConfig(keyCallOutConfig, imageResourceLoader, truncateLines, maxLines)
        // layoutParams is assigned before the cast below; LinearLayout.LayoutParams extends
        // MarginLayoutParams, so the cast succeeds.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            0, 0, 0, context.getResources().getDimension(CardTextStyleIds.callOutBottomMargin).toInt()
        )
    }

    /**
     * The XML constructor only calls super: it inflates no layout and binds no config.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private fun bindConfig(
        config: KeyCallOutConfig,
        imageLoader: ImageResourceLoader,
        truncate: Boolean,
        maxLines: Int
    ) {
        val imageView = findViewById<ImageView>(ResourceIds.keyCallOutImage)
        val textView = findViewById<TextView>(ResourceIds.keyCallOutText).apply {
            setTextAppearance(config.textAppearance)
        }

        // Size the icon, keep a gap before the text and make the icon visible
        LayoutParams(
            context.getResources().getDimension(config.imageDimension).toInt(),
            context.getResources().getDimension(config.imageDimension).toInt()
        ).apply {
            setMargins(
                0, 0, context.getResources().getDimension(CardTextStyleIds.callOutBottomMargin).toInt(), 0
            )
        }.also {
            imageView.layoutParams = it
            imageView.show()
        }

        // Handles both network and local image resources
        when {
            // Placeholder and error image both use localImageResource, so the local icon shows
            // until the URL loads and stays if loading fails.
            config.imageUrl.isNotEmpty() -> {
                imageLoader.loadImage(
                    imageUrl = config.imageUrl,
                    imageView = imageView,
                    placeHolderResId = config.localImageResource,
                    errorResId = config.localImageResource,
                )
                config.tintColor?.let {
                    // tintColor is a colour resource id resolved to a ColorStateList; a null value
                    // skips tinting in both branches.
                    imageView.imageTintList = context.getColorStateList(it)
                }
            }
            config.imageUrl.isEmpty() -> {
                imageView.setImageResource(config.localImageResource)
                config.tintColor?.let {
                    imageView.imageTintList = context.getColorStateList(it)
                }
            }
        }

        textView.apply {
            text = config.description
            // ellipsize is reset first, so without truncate the text is not ellipsized and
            // maxLines stays as the layout sets it.
            ellipsize = null
            if (truncate) {
                setMaxLines(maxLines)
                ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    /**
     * textAppearance is a style resource; imageDimension is a dimension resource used for both the
     * icon's width and its height.
     */
    data class KeyCallOutConfig(
        val textAppearance: Int,
        val imageDimension: Int,
        val imageUrl: String = "",
        val localImageResource: Int,
        val description: String,
        val tintColor: Int? = AppColors.defaultTintColor
    )
}
