/*
 * Names the properties recorded for a UI element, each constant paired with a fixed camelCase key.
 */
package com.raltevo.android.vhbuildertools.signals;

public enum ElementProperty {
    SCREEN("screen"),
    ELEMENT_ID("elementId"),
    ABSTRACT_TYPE("abstractType"),
    OBJECT_TYPE("objectType"),
    ACCESSIBILITY_TYPE("accessibilityType"),
    POSITION_BY_ABSTRACT_TYPE("positionByAbstractType"),
    XPATH("xPath"),
    IS_INSIDE_SCROLL("isInsideScroll"),
    TOP_LEFT_X("topLeftX"),
    TOP_LEFT_Y("topLeftY"),
    ACTUAL_WIDTH("actualWidth"),
    ACTUAL_HEIGHT("actualHeight"),
    WIDTH("width"),
    HEIGHT("height"),
    CONTENT_DESCRIPTION("contentDescription"),
    TAG("tag"),
    ACCESSIBILITY_ELEMENT("accessibilityElement"),
    BUTTON_LABEL("buttonLabel"),
    PLACEHOLDER("placeholder"),
    INPUT_TYPE("inputType");

    /**
     * Set once per constant from its constructor argument.
     */
    private final String value;

    ElementProperty(String value) {
        this.value = value;
    }

    /**
     * Returns the key, not name(): XPATH gives "xPath" and IS_INSIDE_SCROLL gives
     * "isInsideScroll".
     */
    public String getValue() {
        return value;
    }
}
