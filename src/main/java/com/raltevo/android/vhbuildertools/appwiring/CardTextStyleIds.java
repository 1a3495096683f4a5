/*
 * Collects resource ids for card layouts and text in one place, so code refers to them through
 * these static fields instead of R directly. Most fields are R.dimen ids, but header, headerVip,
 * value and valueVip are R.style ids. Each field holds only an int id. A size is got by resolving
 * it through a Context's Resources, and a style id is applied where a style is expected.
 */
package com.raltevo.android.vhbuildertools.appwiring;

/**
 * Resource ids as R holds them; not final, like the app's other id holders.
 */
public abstract class CardTextStyleIds {
    /**
     * Each field is copied from R when the class is first initialized; since none is final,
     * assigning a new id to one changes it for every reader from then on.
     */
    public static int SPACING_MEDIUM_SMALL = R.dimen.SPACING_MEDIUM_SMALL;
    public static int alwaysOnCardSpacing = R.dimen.alwaysOnCardSpacing;
    public static int brands_grid_spacing = R.dimen.brands_grid_spacing;
    public static int bubbleTabEdgeSpacing = R.dimen.bubbleTabEdgeSpacing;
    public static int bubbleTabSpacing = R.dimen.bubbleTabSpacing;
    public static int callOutBottomMargin = R.dimen.callOutBottomMargin;
    public static int cardHeight = R.dimen.cardHeight;
    public static int carouselBackgroundHeight = R.dimen.carouselBackgroundHeight;
    public static int category_filter_divider_height = R.dimen.category_filter_divider_height;
    public static int defaultStatusBarHeight = R.dimen.defaultStatusBarHeight;
    public static int edgeSpacing = R.dimen.edgeSpacing;
    public static int filterDividerHeight = R.dimen.filterDividerHeight;
    public static int globeImageSize = R.dimen.globeImageSize;
    /**
     * These four R.style ids, unlike the dimen ids around them, name text appearances, so they go
     * where a style is taken, not to a dimension lookup.
     */
    public static int header = R.style.header;
    public static int headerVip = R.style.headerVip;
    public static int iconSize = R.dimen.iconSize;
    /**
     * Six separate image-size ids, Big through Wide, so each size can be given its own value in
     * the dimen resources.
     */
    public static int imageDimensionBig = R.dimen.imageDimensionBig;
    public static int imageDimensionCompact = R.dimen.imageDimensionCompact;
    public static int imageDimensionLarge = R.dimen.imageDimensionLarge;
    public static int imageDimensionMedium = R.dimen.imageDimensionMedium;
    public static int imageDimensionSmall = R.dimen.imageDimensionSmall;
    public static int imageDimensionWide = R.dimen.imageDimensionWide;
    public static int indicatorBarBottomMargin = R.dimen.indicatorBarBottomMargin;
    public static int indicatorBarMargin = R.dimen.indicatorBarMargin;
    public static int indicatorHeight = R.dimen.indicatorHeight;
    public static int indicatorSpacing = R.dimen.indicatorSpacing;
    public static int itemSpacing = R.dimen.itemSpacing;
    public static int listItemSpacing = R.dimen.listItemSpacing;
    public static int marginEnd = R.dimen.marginEnd;
    public static int offerCardSpacing = R.dimen.offerCardSpacing;
    public static int offerCarouselHorizontalPadding = R.dimen.offerCarouselHorizontalPadding;
    public static int offerItemHorizontalMargin = R.dimen.offerItemHorizontalMargin;
    public static int offerItemSpacing = R.dimen.offerItemSpacing;
    public static int offerListEdgePadding = R.dimen.offerListEdgePadding;
    public static int paddingStart = R.dimen.paddingStart;
    /**
     * The plain end margin and its Complete and NearComplete variants are three distinct ids, each
     * resolving to its own dimen value.
     */
    public static int planeProgressEndMargin = R.dimen.planeProgressEndMargin;
    public static int planeProgressEndMarginComplete = R.dimen.planeProgressEndMarginComplete;
    public static int planeProgressEndMarginNearComplete = R.dimen.planeProgressEndMarginNearComplete;
    public static int planeProgressStartMargin = R.dimen.planeProgressStartMargin;
    public static int planeProgressStartMarginMinimal = R.dimen.planeProgressStartMarginMinimal;
    public static int spinnerItemPadding = R.dimen.spinnerItemPadding;
    public static int status_card_tips_margin = R.dimen.status_card_tips_margin;
    public static int status_card_tips_top_margin = R.dimen.status_card_tips_top_margin;
    public static int status_card_view_padding = R.dimen.status_card_view_padding;
    public static int status_center_message = R.dimen.status_center_message;
    public static int status_line_message = R.dimen.status_line_message;
    /**
     * All six timeline ids are dimens, timelineLabelTextSize included, so the label's text size
     * comes from a dimension lookup and not from a style.
     */
    public static int timelineCircleRadius = R.dimen.timelineCircleRadius;
    public static int timelineHorizontalPadding = R.dimen.timelineHorizontalPadding;
    public static int timelineLabelSpacing = R.dimen.timelineLabelSpacing;
    public static int timelineLabelTextSize = R.dimen.timelineLabelTextSize;
    public static int timelineLineWidth = R.dimen.timelineLineWidth;
    public static int timelineTopOffset = R.dimen.timelineTopOffset;
    public static int value = R.style.value;
    public static int valueVip = R.style.valueVip;
}
