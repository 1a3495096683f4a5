package com.raltevo.android.vhbuildertools.tealium;

/**
 * OfferAction defines the possible actions for an Offer.
 */
public enum OfferAction {
    /**
     * getValue returns the lowercase value, not the constant name, so Link gives "link".
     */
    Link("link"),
    View("view");

    private final String value;

    OfferAction(String value) {
        this.value = value;
    }

    /**
     * Retrieves the string representation of this action.
     *
     * @return A string representing the action.
     */
    public final String getValue() {
        return value;
    }
}
