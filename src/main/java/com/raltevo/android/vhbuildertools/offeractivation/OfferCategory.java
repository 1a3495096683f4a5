package com.raltevo.android.vhbuildertools.offeractivation;

import kotlin.NoWhenBranchMatchedException;

/**
 * Enum representing the available offer categories and their respective analytic keys.
 */
public enum OfferCategory {
    /**
     * Represents the "From Your Favorite Brands" category.
     */
    LIKED,

    /**
     * Represents the "Latest Bonus Offers" category.
     */
    BONUS,

    /**
     * Represents the "Activated Offers" category.
     */
    ACTIVATED,

    /**
     * Represents the "Always On Offers" category.
     */
    ALWAYS_ON,

    /**
     * Represents the "Relevant Offers" category.
     */
    RELEVANT_OFFERS,

    /**
     * Represents the absence of a category.
     */
    NONE;

    /**
     * NONE and ACTIVATED share an empty key, so the key alone cannot tell them apart. The default
     * branch is never reached while every constant is listed.
     */
    public String getAnalyticsKey() {
        return switch (this) {
            case RELEVANT_OFFERS -> "relevant_offers";
            case LIKED -> "from_favorite_brands";
            case BONUS -> "latest_bonus_offers";
            case ALWAYS_ON -> "always_on_offers";
            case NONE, ACTIVATED -> "";
            default -> throw new NoWhenBranchMatchedException();
        };
    }

    /**
     * Only ACTIVATED and RELEVANT_OFFERS get their own screen. LIKED, BONUS, ALWAYS_ON and NONE
     * all report the discover screen.
     */
    public String getScreenName() {
        return switch (this) {
            case ACTIVATED -> "velocity:app:offers:activated:view";
            case RELEVANT_OFFERS -> "velocity:app:offerdetails:related-offer:view";
            default -> "velocity:app:offers:discover:view";
        };
    }
}
