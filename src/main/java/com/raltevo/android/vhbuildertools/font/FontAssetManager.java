/*
 * Loads typefaces from the app's assets and caches them at two levels: one map keyed by family
 * name holds each loaded base typeface, and another keyed by the family-and-style pair holds the
 * styled result. getTypeface checks the styled cache first, then gets the base through loadAsset
 * and derives the style through applyStyle. The asset manager comes from the host view's context
 * in the constructor.
 */
package com.raltevo.android.vhbuildertools.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class FontAssetManager {
    private final AssetManager assetManager;
    private final MutablePair fontKey = new MutablePair();
    private final Map fontMap = new HashMap();
    private final Map fontFamilies = new HashMap();
    private String extension = ".ttf";

    /**
     * Only a callback that is a View supplies a context to read assets from; any other callback
     * leaves the asset manager null after logging a warning.
     */
    public FontAssetManager(
            final Drawable.Callback callback,
            final FontAssetDelegate fontAssetDelegate) {
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assetManager = null;
            return;
        }

        assetManager = ((View) callback).getContext().getAssets();
    }

    public void setDelegate(final FontAssetDelegate delegate) {
    }

    public Typeface getTypeface(final String fontFamily, final String style) {
        this.fontKey.set(fontFamily, style);

        Typeface typeface = (Typeface) this.fontMap.get(this.fontKey);

        if (typeface != null) {
            return typeface;
        }

        Typeface newTypeFace = this.loadAsset(fontFamily);
        newTypeFace = this.applyStyle(newTypeFace, style);
        this.fontMap.put(this.fontKey, newTypeFace);

        return newTypeFace;
    }


    private Typeface loadAsset(String fontFamily) {
        Typeface typeface = (Typeface) this.fontFamilies.get(fontFamily);

        if (typeface != null) {
            return typeface;
        }

        // Builds the asset path from the family and the current extension, e.g. family Roboto
        // gives fonts/Roboto.ttf.
        final String fontName = "fonts/" + fontFamily + extension;

        typeface = Typeface.createFromAsset(this.assetManager, fontName);
        this.fontFamilies.put(fontFamily, typeface);

        return typeface;
    }

    private Typeface applyStyle(
            final Typeface typeface,
            final String style
    ) {
        // Matching is a case-sensitive substring test, so style Bold Italic yields BOLD_ITALIC,
        // SemiBold yields BOLD, and lowercase bold yields NORMAL.
        final boolean isItalic = style.contains("Italic");
        final boolean isBold = style.contains("Bold");

        final int newStyle;

        if (isItalic && isBold)
            newStyle = Typeface.BOLD_ITALIC;
        else if (isItalic)
            newStyle = Typeface.ITALIC;
        else if (isBold)
            newStyle = Typeface.BOLD;
        else
            newStyle = Typeface.NORMAL;

        // Reuses the input when it already has the target style, avoiding a new Typeface;
        // otherwise Typeface.create derives one from it.
        return typeface.getStyle() == newStyle
                ? typeface
                : Typeface.create(typeface, newStyle);
    }
}
