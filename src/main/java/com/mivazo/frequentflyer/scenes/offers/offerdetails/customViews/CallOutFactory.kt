/*
 * Builds CustomKeyCallOutView instances from preset combinations of text style, icon size, icon
 * source and tint, so a caller picks a variant by function rather than assembling a
 * KeyCallOutConfig. Each function fills a config and passes it to the view's programmatic
 * constructor, which inflates and binds it at once. An empty imageUrl makes the view show the
 * local resource directly. A non-empty one loads the URL and uses the local resource as
 * placeholder and error image. Truncation and line limit travel as constructor arguments, separate
 * from the config.
 */
package com.mivazo.frequentflyer.scenes.offers.offerdetails.customViews

import android.content.Context
import com.raltevo.android.vhbuildertools.appwiring.CardTextStyleIds
import com.raltevo.android.vhbuildertools.appwiring.StyleRes
import com.raltevo.android.vhbuildertools.images.ImageResourceLoader

/**
 * Holds no state; every returned view already has its layout params and bottom margin set by the
 * constructor.
 */
object CallOutFactory {

    // Large local icon, text truncated to 2 lines
    fun createTwoLineCallOut(
        context: Context,
        imageResourceLoader: ImageResourceLoader,
        localResId: Int,
        description: String,
        tintColor: Int?
    ): CustomKeyCallOutView {
        // An empty imageUrl keeps the view on the local-resource branch, so localResId is the only
        // icon; a null tintColor leaves the icon untinted.
        val config = CustomKeyCallOutView.KeyCallOutConfig(
            textAppearance = StyleRes.textStyleLarge,
            imageDimension = CardTextStyleIds.imageDimensionLarge,
            imageUrl = "",
            localImageResource = localResId,
            description = description,
            tintColor = tintColor
        )
        // With truncateLines, maxLines = 2 makes any text past the second line end in an ellipsis.
        return CustomKeyCallOutView(context, config, imageResourceLoader, truncateLines = true, maxLines = 2)
    }

    /**
     * Like the two-line variant, but with the small icon size and a single visible line.
     */
    fun createSingleLineCallOut(
        context: Context,
        imageResourceLoader: ImageResourceLoader,
        localResId: Int,
        description: String,
        tintColor: Int?
    ): CustomKeyCallOutView {
        val config = CustomKeyCallOutView.KeyCallOutConfig(
            textAppearance = StyleRes.textStyleLarge,
            imageDimension = CardTextStyleIds.imageDimensionSmall,
            imageUrl = "",
            localImageResource = localResId,
            description = description,
            tintColor = tintColor
        )
        // maxLines is omitted, so the constructor default of 1 applies together with the end
        // ellipsis.
        return CustomKeyCallOutView(context, config, imageResourceLoader, truncateLines = true)
    }

    /**
     * localResId is shown while imageUrl loads and again if loading fails; maxLines defaults to 1,
     * and createUrlCallOutTwoLines passes 2.
     */
    fun createUrlCallOut(
        context: Context,
        imageResourceLoader: ImageResourceLoader,
        imageUrl: String,
        localResId: Int,
        description: String,
        tintColor: Int,
        maxLines: Int = 1
    ): CustomKeyCallOutView {
        val config = CustomKeyCallOutView.KeyCallOutConfig(
            textAppearance = StyleRes.textStyleLarge,
            imageDimension = CardTextStyleIds.imageDimensionSmall,
            imageUrl = imageUrl,
            localImageResource = localResId,
            description = description,
            tintColor = tintColor
        )
        // maxLines is passed positionally as the constructor's fifth argument.
        return CustomKeyCallOutView(context, config, imageResourceLoader, truncateLines = true, maxLines)
    }

    /**
     * Differs from createUrlCallOut only in its small text style, medium icon size and fixed
     * single line.
     */
    fun createUrlCallOutTinted(
        context: Context,
        imageResourceLoader: ImageResourceLoader,
        imageUrl: String,
        localResId: Int,
        description: String,
        tintColor: Int
    ): CustomKeyCallOutView {
        val config = CustomKeyCallOutView.KeyCallOutConfig(
            textAppearance = StyleRes.textStyleSmall,
            imageDimension = CardTextStyleIds.imageDimensionMedium,
            imageUrl = imageUrl,
            localImageResource = localResId,
            description = description,
            tintColor = tintColor
        )
        return CustomKeyCallOutView(context, config, imageResourceLoader, truncateLines = true)
    }

    // Regular callout (local icon, no tint, text truncated to 1 line)
    fun createPlainCallOut(
        context: Context,
        imageResourceLoader: ImageResourceLoader,
        localResId: Int,
        description: String
    ): CustomKeyCallOutView {
        // tintColor is set to null explicitly, overriding the config default, so bindConfig skips
        // tinting and the icon keeps its own colours.
        val config = CustomKeyCallOutView.KeyCallOutConfig(
            textAppearance = StyleRes.textStyleRegular,
            imageDimension = CardTextStyleIds.imageDimensionCompact,
            imageUrl = "",
            localImageResource = localResId,
            description = description,
            tintColor = null
        )
        return CustomKeyCallOutView(context, config, imageResourceLoader, truncateLines = true)
    }

    // Regular callout (network icon, default tint, text truncated to 1 line)
    fun createUrlPlainCallOut(
        context: Context,
        imageResourceLoader: ImageResourceLoader,
        imageUrl: String,
        localResId: Int,
        description: String
    ): CustomKeyCallOutView {
        // tintColor is omitted, so KeyCallOutConfig supplies AppColors.defaultTintColor.
        val config = CustomKeyCallOutView.KeyCallOutConfig(
            textAppearance = StyleRes.textStyleRegular,
            imageDimension = CardTextStyleIds.imageDimensionCompact,
            imageUrl = imageUrl,
            localImageResource = localResId,
            description = description
        )
        return CustomKeyCallOutView(context, config, imageResourceLoader, truncateLines = true)
    }

    // Network icon callout, text truncated to 2 lines
    fun createUrlCallOutTwoLines(
        context: Context,
        imageResourceLoader: ImageResourceLoader,
        imageUrl: String,
        localResId: Int,
        description: String,
        tintColor: Int
    ): CustomKeyCallOutView {
        // Delegates instead of building its own config, so it matches createUrlCallOut in
        // everything except the line limit.
        return createUrlCallOut(
            context,
            imageResourceLoader,
            imageUrl,
            localResId,
            description,
            tintColor,
            maxLines = 2
        )
    }

    // Bold, tinted, single-line callout
    fun createTintedCallOut(
        context: Context,
        imageResourceLoader: ImageResourceLoader,
        localResId: Int,
        description: String,
        tintColor: Int?
    ): CustomKeyCallOutView {
        // An empty imageUrl means only the local resource is shown, at the wide icon size.
        val config = CustomKeyCallOutView.KeyCallOutConfig(
            textAppearance = StyleRes.textStyleBold,
            imageDimension = CardTextStyleIds.imageDimensionWide,
            imageUrl = "",
            localImageResource = localResId,
            description = description,
            tintColor = tintColor
        )
        return CustomKeyCallOutView(context, config, imageResourceLoader, truncateLines = true)
    }

    // Untruncated callout with a big local icon
    fun createUntruncatedCallOut(
        context: Context,
        imageResourceLoader: ImageResourceLoader,
        localResId: Int,
        description: String,
        tintColor: Int?
    ): CustomKeyCallOutView {
        val config = CustomKeyCallOutView.KeyCallOutConfig(
            textAppearance = StyleRes.textStyleLight,
            imageDimension = CardTextStyleIds.imageDimensionBig,
            imageUrl = "",
            localImageResource = localResId,
            description = description,
            tintColor = tintColor
        )
        // truncateLines stays false, so bindConfig sets no ellipsis and no maxLines; the text
        // keeps whatever line limit the inflated layout defines.
        return CustomKeyCallOutView(context, config, imageResourceLoader)
    }

    /**
     * Network-icon counterpart of createUntruncatedCallOut with the same light style and big icon;
     * tintColor is non-null here, so the icon is always tinted.
     */
    fun createUrlUntruncatedCallOut(
        context: Context,
        imageResourceLoader: ImageResourceLoader,
        imageUrl: String,
        localResId: Int,
        description: String,
        tintColor: Int
    ): CustomKeyCallOutView {
        val config = CustomKeyCallOutView.KeyCallOutConfig(
            textAppearance = StyleRes.textStyleLight,
            imageDimension = CardTextStyleIds.imageDimensionBig,
            imageUrl = imageUrl,
            localImageResource = localResId,
            description = description,
            tintColor = tintColor
        )
        return CustomKeyCallOutView(context, config, imageResourceLoader)
    }
}
