/*
 * Models keyboard input in two layers. KeyboardInteractionEvent records one text-change step with
 * its kind, timestamps, text length, selection range and counter. KeyboardInteraction groups those
 * events for one element, together with a UI control and extra data. An interaction is built with
 * its identifying fields fixed, and setters fill in the counter, duration and deletion count
 * afterwards. getInteraction then summarises it for the signals library as a KEYBOARD interaction.
 */
package com.teltatec.signalssdk.model.behavioral;

import com.raltevo.android.vhbuildertools.signals.Interaction;
import com.raltevo.android.vhbuildertools.signals.SerializableField;
import com.teltatec.signalssdk.model.UIModeling.UIControlModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

@SuppressWarnings("unused")
public class KeyboardModel {
    public static class KeyboardInteractionEvent implements BaseEvent, Serializable {
        private final String type;

        private final long epochTs;

        private final long eventTs;

        private final int currentLength;

        private final int selectionStart;

        private final int selectionEnd;

        private final int counter;

        public KeyboardInteractionEvent(@NonNull String type, long epochTs, long eventTs, int currentLength, int selectionStart, int selectionEnd,
                                        int counter) {
            this.type = type;
            this.epochTs = epochTs;
            this.eventTs = eventTs;
            this.currentLength = currentLength;
            this.selectionStart = selectionStart;
            this.selectionEnd = selectionEnd;
            this.counter = counter;
        }

        @Override
        public long getEventTs() {
            return eventTs;
        }

        public int getCurrentLength() {
            return currentLength;
        }

        public long getEpochTs() {
            return epochTs;
        }
    }

    public static class KeyboardInteraction implements Interaction.InteractionProvider, Serializable {
        /**
         * counter, duration and numOfDeletions are not constructor arguments. They stay 0 until
         * setCounter, setDuration and setNumOfDeletions run, so a record serialized before then
         * carries zeros.
         */
        private int counter;

        private long duration;

        private int numOfDeletions;

        private final String stId;

        private final String elementId;

        private final int type;

        private final String name;

        private final long epochTs;

        private final long eventTs;

        @SerializableField(type = ArrayList.class, value = KeyboardInteractionEvent.class)
        private List<KeyboardInteractionEvent> events;

        @SerializableField(complex = true, type = UIControlModel.class)
        private final UIControlModel uiControl;

        @SerializableField(complex = true)
        private final InteractionAdditionalData additionalData;

        public void setEvents(@NonNull List<KeyboardInteractionEvent> events) {
            this.events = events;
        }

        public long getEventTs() {
            return eventTs;
        }

        public void setCounter(int counter) {
            this.counter = counter;
        }

        public void setNumOfDeletions(int numOfDeletions) {
            this.numOfDeletions = numOfDeletions;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        @Override
        public Interaction getInteraction() {
            // The event count is the list's current size. The boolean is true only when both
            // uiControl and its control info are non-null. For example, five events with a null
            // uiControl give (KEYBOARD, 5, false).
            return new Interaction(Interaction.InteractionType.KEYBOARD, events.size(), uiControl != null && uiControl.getControlInfo() != null);
        }

        /**
         * stId, events and additionalData are null-checked by Lombok. elementId, name and
         * uiControl may be null, and getInteraction tolerates a null uiControl.
         */
        public KeyboardInteraction(@NonNull String stId,
                                   String elementId,
                                   int type,
                                   String name,
                                   long epochTs,
                                   long eventTs,
                                   @NonNull List<KeyboardInteractionEvent> events,
                                   UIControlModel uiControl,
                                   @NonNull InteractionAdditionalData additionalData) {
            this.stId = stId;
            this.elementId = elementId;
            this.type = type;
            this.name = name;
            this.epochTs = epochTs;
            this.eventTs = eventTs;
            this.events = events;
            this.uiControl = uiControl;
            this.additionalData = additionalData;
        }

        /**
         * Returns the live list rather than a copy, so a caller that adds or removes events
         * changes the count getInteraction reports.
         */
        public List<KeyboardInteractionEvent> getEvents() {
            return events;
        }
    }
}
