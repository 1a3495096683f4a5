/*
 * Pairs a touch count with a list of GestureModel.Gesture records. The count is supplied by the
 * caller, and nothing here ties it to the list's size.
 */
package com.teltatec.signalssdk.model.behavioral;

import com.raltevo.android.vhbuildertools.signals.SerializableField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class BehavioralTouch implements Serializable {
    private final int count;

    @SerializableField(type = ArrayList.class, value = GestureModel.Gesture.class)
    private final List<GestureModel.Gesture> interactions;

    public BehavioralTouch(int count, List<GestureModel.Gesture> interactions) {
        this.count = count;
        this.interactions = interactions;
    }
}
