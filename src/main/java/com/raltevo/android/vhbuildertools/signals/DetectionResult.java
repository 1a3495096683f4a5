/*
 * Holds the outcome of a detection check: a validity flag and, when the two-argument constructor
 * is used, the interaction type and count that produced it.
 */
package com.raltevo.android.vhbuildertools.signals;

import androidx.annotation.NonNull;

public class DetectionResult {
    private final boolean valid;
    /**
     * Stays null when the one-argument constructor is used, so callers of getDetail must handle
     * null.
     */
    private InteractionDetail detail;

    public DetectionResult(boolean valid) {
        this.valid = valid;
    }

    public DetectionResult(boolean valid, InteractionDetail interactionDetail) {
        this.valid = valid;
        this.detail = interactionDetail;
    }

    public InteractionDetail getDetail() {
        return this.detail;
    }

    public boolean isValid() {
        return this.valid;
    }

    public static class InteractionDetail {
        private final Interaction.InteractionType type;
        private final int count;

        public InteractionDetail(@NonNull Interaction.InteractionType interactionType, int count) {
            // Rejects a missing type at construction so getType never returns null.
            if (interactionType == null) {
                throw new NullPointerException("type is marked non-null but is null");
            }
            this.type = interactionType;
            this.count = count;
        }

        public int getCount() {
            return this.count;
        }

        public Interaction.InteractionType getType() {
            return this.type;
        }
    }
}
