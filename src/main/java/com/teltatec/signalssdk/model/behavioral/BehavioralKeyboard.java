/*
 * Pairs a keyboard count with a list of KeyboardModel.KeyboardInteraction records. The count is
 * passed in separately, and nothing here derives it from the list's size or checks it against that
 * size.
 */
package com.teltatec.signalssdk.model.behavioral;

import com.raltevo.android.vhbuildertools.signals.SerializableField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class BehavioralKeyboard implements Serializable {
    private final int count;

    @SerializableField(type = ArrayList.class, value = KeyboardModel.KeyboardInteraction.class)
    private final List<KeyboardModel.KeyboardInteraction> interactions;

    public BehavioralKeyboard(int count, List<KeyboardModel.KeyboardInteraction> interactions) {
        this.count = count;
        this.interactions = interactions;
    }
}
