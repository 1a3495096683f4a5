/*
 * Bundles one touch summary and one keyboard summary into a single serializable record. Both are
 * set once in the constructor, have no getters, and may be null because nothing checks them.
 */
package com.teltatec.signalssdk.model.behavioral;

import com.raltevo.android.vhbuildertools.signals.SerializableField;

import java.io.Serializable;

@SuppressWarnings("unused")
public class BehavioralData implements Serializable {
    @SerializableField(complex = true, type = BehavioralTouch.class)
    private final BehavioralTouch touch;

    @SerializableField(complex = true, type = BehavioralKeyboard.class)
    private final BehavioralKeyboard keyboard;

    public BehavioralData(BehavioralTouch touch, BehavioralKeyboard keyboard) {
        this.touch = touch;
        this.keyboard = keyboard;
    }
}
