package com.raltevo.android.vhbuildertools.security;

/**
 * Represents a transformation for text data.
 */
public interface TextTransform {

    public String transform(String value);

    /**
     * Paired with transform. Implementations define how the two relate.
     */
    public String reverse(String value);
}
