package com.teltatec.signalssdk.model.pointer;

import java.io.Serializable;

/**
 * How one element property is reported: whether at all, which matches are masked and how long it
 * may be.
 */
public class UIElementConfig implements Serializable {
    private Boolean enabled;
    private String regex;
    private Integer maxLength;

    public Boolean getEnabled() {
        return enabled;
    }

    public String getRegex() {
        return regex;
    }

    public Integer getMaxLength() {
        return maxLength;
    }
}
