/*
 * Defines Gesture, an immutable serializable record of one touch gesture. It groups the sampled
 * SnapshotModel.Snapshot events with per-gesture summary values, reduction info, extra interaction
 * data and a UIControlModel. GestureModel itself has no fields and only serves to scope the nested
 * class.
 */
package com.teltatec.signalssdk.model.behavioral;

import com.raltevo.android.vhbuildertools.signals.SerializableField;
import com.teltatec.signalssdk.model.UIModeling.UIControlModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class GestureModel {
    public static class Gesture implements Serializable {
        private final int type;

        private final long eventTs;

        private final long epochTs;

        private final int counter;

        private final long duration;

        private final double timeProximity;

        private final double meanEuclidean;

        @SerializableField(complex = true, type = ReductionInfo.class)
        private final ReductionInfo reduction;

        /**
         * The caller's list reference is stored, not a copy, so later changes to that list show up
         * in this gesture even though the field is final.
         */
        @SerializableField(type = ArrayList.class, value = SnapshotModel.Snapshot.class)
        private final List<SnapshotModel.Snapshot> events;

        /**
         * Unlike the other complex fields here, this annotation names no type, so the declared
         * field type is the only type information it gives.
         */
        @SerializableField(complex = true)
        private final InteractionAdditionalData additionalData;

        @SerializableField(complex = true, type = UIControlModel.class)
        private final UIControlModel uiControl;

        public Gesture(int type, long eventTs, long epochTs, int counter, long duration, double timeProximity, double meanEuclidean,
                       ReductionInfo reduction, List<SnapshotModel.Snapshot> events, InteractionAdditionalData additionalData, UIControlModel uiControl) {
            this.type = type;
            this.eventTs = eventTs;
            this.epochTs = epochTs;
            this.counter = counter;
            this.duration = duration;
            this.timeProximity = timeProximity;
            this.meanEuclidean = meanEuclidean;
            this.reduction = reduction;
            this.events = events;
            this.additionalData = additionalData;
            this.uiControl = uiControl;
        }
    }
}
