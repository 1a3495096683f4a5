/*
 * Collects one interaction's screen facts: only type is fixed at construction, while the five
 * Integer fields start null and are filled by setters that each return this, so calls can be
 * chained.
 */
package com.teltatec.signalssdk.model.behavioral;

import java.io.Serializable;

/**
 * Screen facts recorded with each interaction: its type or path, the screen size, the real screen
 * size and the orientation.
 */
public class InteractionAdditionalData implements Serializable {
    private final String type;
    private Integer screenWidth;
    private Integer screenHeight;
    private Integer realScreenWidth;
    private Integer realScreenHeight;
    private Integer orientation;

    /**
     * Sizes and orientation stay null until their setters run, so a null means the value was not
     * set.
     */
    public InteractionAdditionalData(String type) {
        this.type = type;
    }

    /**
     * Setters run in any order and may repeat, the last value winning; passing null clears the
     * field.
     */
    public InteractionAdditionalData setOrientation(Integer orientation) {
        this.orientation = orientation;
        return this;
    }

    public InteractionAdditionalData setScreenHeight(Integer screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    public InteractionAdditionalData setRealScreenWidth(Integer realScreenWidth) {
        this.realScreenWidth = realScreenWidth;
        return this;
    }

    public InteractionAdditionalData setRealScreenHeight(Integer realScreenHeight) {
        this.realScreenHeight = realScreenHeight;
        return this;
    }

    public InteractionAdditionalData setScreenWidth(Integer screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }
}
