/*
 * Holds ten more R.dimen ids for layout code, each a plain int to be resolved through Resources.
 */
package com.raltevo.android.vhbuildertools.appwiring;

/**
 * Resource ids as R holds them; not final, like the app's other id holders.
 */
public abstract class DimenIds {
    public static int activationBannerHeight = R.dimen.activationBannerHeight;
    /**
     * brandGridSpacing and brandsGridSpacing are different resources whose names differ by one
     * letter, as is brands_grid_spacing in CardTextStyleIds; pick by the exact name.
     */
    public static int brandGridSpacing = R.dimen.brandGridSpacing;
    public static int brandsGridSpacing = R.dimen.brandsGridSpacing;
    public static int ctaLayoutBottomMargin = R.dimen.ctaLayoutBottomMargin;
    public static int ctaLayoutHeight = R.dimen.ctaLayoutHeight;
    public static int offer_grid_margin = R.dimen.offer_grid_margin;
    public static int offer_item_spacing = R.dimen.offer_item_spacing;
    public static int offer_list_margin = R.dimen.offer_list_margin;
    public static int relevantOffersSpacing = R.dimen.relevantOffersSpacing;
    public static int status_bar_size = R.dimen.status_bar_size;
}
