/*
 * Holds styleable data for custom views in mutable static fields. Each int[] field is an attribute
 * set, and each plain int field is an index into one of those sets, used to read a TypedArray
 * built from that set. Fields that come from one R.styleable group belong together even when their
 * names differ.
 */
package com.raltevo.android.vhbuildertools.appwiring;

/**
 * Resource ids as R holds them; not final, like the app's other id holders.
 */
public abstract class StyleableIds {
    public static int[] FiltersPreferenceView = R.styleable.FiltersPreferenceView;
    public static int FiltersPreferenceView_icon = R.styleable.FiltersPreferenceView_icon;
    public static int FiltersPreferenceView_selected = R.styleable.FiltersPreferenceView_selected;
    public static int FiltersPreferenceView_title = R.styleable.FiltersPreferenceView_title;
    public static int[] editAccountPostalAddress = R.styleable.EditAccountPostalAddress;
    public static int editAccountPostalAddressTitle = R.styleable.EditAccountPostalAddress_postalTitle;
    /**
     * extrasVisible and tierLevel are indexes into velocityCardSimpleView, although their names
     * drop that prefix.
     */
    public static int extrasVisible = R.styleable.VelocityCardSimpleView_extrasVisible;
    public static int[] offerCardView = R.styleable.OfferCardView;
    public static int offerCardViewLayoutMode = R.styleable.OfferCardView_layoutMode;
    public static int[] roundedImageView = R.styleable.RoundedImageView;
    public static int roundedImageViewCornerRadius = R.styleable.RoundedImageView_cornerRadius;
    public static int roundedImageViewRoundBottomCorners = R.styleable.RoundedImageView_roundBottomCorners;
    public static int tierLevel = R.styleable.VelocityCardSimpleView_tierLevel;
    public static int[] velocityCardSimpleView = R.styleable.VelocityCardSimpleView;
}
