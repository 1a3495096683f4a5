/*
 * Immutable record of one keyboard text-change event: target view id and input type, three pairs
 * of down/up timestamps, touch and field positions, selection and length, the operation with its
 * cursor index, the input text and three sensor arrays. Instances are made only through the nested
 * KeyboardEventBuilder, whose build passes every value by position to the private constructor.
 * KeyboardInteractionTracker reads the public fields to build its model events and interaction
 * keys.
 */
package com.raltevo.android.vhbuildertools.signals;

import java.util.Arrays;

/**
 * All fields are final, but the arrays are stored as passed, so their contents can still change
 * through the caller's references.
 */
public class KeyboardEvent {
    /**
     * View id; KeyboardInteractionTracker resolves it with getViewIdName, where View.NO_ID yields
     * no name.
     */
    public final int targetId;
    /**
     * Android InputType bits; the value 129, TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD, is
     * what the tracker treats as a secure field.
     */
    public final int targetType;

    /**
     * rawX and rawY hold the first argument of setX and setY, pointX and pointY the second; all
     * four stay -1 when those setters are not called.
     */
    public final float rawX;
    public final float rawY;
    public final float pointX;
    public final float pointY;
    public final long touchDownSystemNano;
    public final long touchUpSystemNano;

    public final long touchDownTimeMilli;
    public final long touchUpTimeMilli;

    public final long touchDownTimeSysClock;
    public final long touchUpTimeSysClock;

    /**
     * Field position; the tracker rounds it to whole pixels to look up the UI control and prints
     * it with six decimals in the interaction key.
     */
    public final float editTextX;
    public final float editTextY;
    public final int length;

    /**
     * Defaults to 0 in the builder, as does afterCursorIndex.
     */
    public final int operation;
    public final int afterCursorIndex;
    /**
     * Private and read only by toString.
     */
    private final String input;

    /**
     * Passed with length into each model event the tracker records.
     */
    public final int selectionStart;
    public final int selectionEnd;

    public final String tagName;
    /**
     * May be null; toString then prints null through Arrays.deepToString instead of throwing.
     */
    public final Double[] downAccelerometerValues;
    public final Double[] downGyroscopeValues;
    public final Double[] downLinearAccelerometerValues;

    /**
     * Parameter order differs from field order: input comes before the point coordinates and rawX
     * and rawY after them. Because many neighbours share a type, a swapped pair still compiles and
     * silently mixes values.
     */
    private KeyboardEvent(final int targetId,
                          final int targetType,
                          final long touchDownSystemNano,
                          final long touchUpSystemNano,

                          final long touchDownTimeMilli,
                          final long touchUpTimeMilli,

                          final long touchDownTimeSysClock,
                          final long touchUpTimeSysClock,

                          final float editTextX,
                          final float editTextY,

                          final String input,
                          final float pointX,
                          final float pointY,
                          final float rawX,
                          final float rawY,
                          final int operation,
                          final int afterCursorIndex,
                          final String tagName,
                          final Double[] downAccelerometerValues,
                          final Double[] downGyroscopeValues,
                          final Double[] downLinearAccelerometerValues,
                          final int selectionStart,
                          final int selectionEnd,
                          final int length) {
        // Plain assignment with no checks, so null strings and arrays and negative indices are
        // kept as given.
        this.targetId = targetId;
        this.targetType = targetType;
        this.touchDownSystemNano = touchDownSystemNano;
        this.touchUpSystemNano = touchUpSystemNano;

        this.touchDownTimeMilli = touchDownTimeMilli;
        this.touchUpTimeMilli = touchUpTimeMilli;

        this.touchDownTimeSysClock = touchDownTimeSysClock;
        this.touchUpTimeSysClock = touchUpTimeSysClock;

        this.editTextX = editTextX;
        this.editTextY = editTextY;

        this.input = input;
        this.pointX = pointX;
        this.pointY = pointY;

        this.rawX = rawX;
        this.rawY = rawY;
        this.operation = operation;
        this.afterCursorIndex = afterCursorIndex;

        this.tagName = tagName;
        this.downAccelerometerValues = downAccelerometerValues;
        this.downGyroscopeValues = downGyroscopeValues;
        this.downLinearAccelerometerValues = downLinearAccelerometerValues;

        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        this.length = length;
    }

    /**
     * Prints all fields, pointX and pointY under the labels x and y; the input text appears in
     * full.
     */
    @Override
    public String toString() {
        return ("KeyboardEvent(" +
                "targetId=" + targetId +
                ", targetType=" + targetType +
                ", touchDownSystemNano=" + touchDownSystemNano +
                ", touchUpSystemNano=" + touchUpSystemNano +
                ", touchDownTimeMilli=" + touchDownTimeMilli +
                ", touchUpTimeMilli=" + touchUpTimeMilli +
                ", touchDownTimeSysClock=" + touchDownTimeSysClock +
                ", touchUpTimeSysClock=" + touchUpTimeSysClock +
                ", x=" + pointX +
                ", y=" + pointY +
                ", rawX=" + rawX +
                ", rawY=" + rawY +
                ", editTextX=" + editTextX +
                ", editTextY=" + editTextY +
                ", downAccelerometerValues=" + Arrays.deepToString(downAccelerometerValues) +
                ", downGyroscopeValues=" + Arrays.deepToString(downGyroscopeValues) +
                ", downLinearAccelerometerValues=" + Arrays.deepToString(downLinearAccelerometerValues) +
                ", selectionStart=" + selectionStart +
                ", selectionEnd=" + selectionEnd +
                ", length=" + length +
                ", operation=" + operation +
                ", afterCursorIndex=" + afterCursorIndex +
                ", input=" + input +
                ", tagName=" + tagName +
                ")");
    }

    /**
     * Package-private fluent builder; every setter stores its value and returns this, and build
     * can be called again to make separate events from the current values.
     */
    static class KeyboardEventBuilder {
        /**
         * Fields not set before build keep Java defaults: 0 for numbers and null for strings and
         * arrays.
         */
        private int targetId;
        private int targetType;

        private long touchDownSystemNano;
        private long touchUpSystemNano;

        private long touchDownTimeMilli;
        private long touchUpTimeMilli;

        private long touchDownTimeSysClock;
        private long touchUpTimeSysClock;

        private float editTextX;
        private float editTextY;
        /**
         * Start at -1, unlike the other floats here, which start at 0.
         */
        private float pointX = -1;
        private float pointY = -1;

        private float rawX = -1;
        private float rawY = -1;
        private int operation = 0;
        private int afterCursorIndex = 0;

        private String tagName;
        private String input;
        private Double[] downAccelerometerValues;
        private Double[] downGyroscopeValues;
        private Double[] downLinearAccelerometerValues;

        private int selectionStart;
        private int selectionEnd;

        private int length;

        KeyboardEventBuilder setTargetId(int targetId) {
            this.targetId = targetId;
            return this;
        }

        KeyboardEventBuilder setTargetType(int targetType) {
            this.targetType = targetType;
            return this;
        }

        KeyboardEventBuilder setTouchUpSystemNano(long touchUpSystemNano) {
            this.touchUpSystemNano = touchUpSystemNano;
            return this;
        }

        KeyboardEventBuilder setTouchUpTimeMilli(long touchUpTimeMilli) {
            this.touchUpTimeMilli = touchUpTimeMilli;
            return this;
        }

        KeyboardEventBuilder setTouchUpTimeSysClock(long touchUpTimeSysClock) {
            this.touchUpTimeSysClock = touchUpTimeSysClock;
            return this;
        }

        KeyboardEventBuilder setEditTextX(float editTextX) {
            this.editTextX = editTextX;
            return this;
        }

        KeyboardEventBuilder setEditTextY(float editTextY) {
            this.editTextY = editTextY;
            return this;
        }

        /**
         * Sets the raw and point X together, so one cannot be changed without the other.
         */
        KeyboardEventBuilder setX(float touchX, float validXPosition) {
            this.rawX = touchX;
            this.pointX = validXPosition;
            return this;
        }

        /**
         * Same pairing as setX, for the Y coordinates.
         */
        KeyboardEventBuilder setY(float touchY, float validYPosition) {
            this.rawY = touchY;
            this.pointY = validYPosition;
            return this;
        }

        KeyboardEventBuilder setOperation(int operation) {
            this.operation = operation;
            return this;
        }

        KeyboardEventBuilder setAfterCursorIndex(int afterCursorIndex) {
            this.afterCursorIndex = afterCursorIndex;
            return this;
        }

        KeyboardEventBuilder setInput(String input) {
            this.input = input;
            return this;
        }

        KeyboardEventBuilder setTagName(String tagName) {
            this.tagName = tagName;
            return this;
        }

        KeyboardEventBuilder setSelectionStart(int selectionStart) {
            this.selectionStart = selectionStart;
            return this;
        }

        KeyboardEventBuilder setSelectionEnd(int selectionEnd) {
            this.selectionEnd = selectionEnd;
            return this;
        }

        /**
         * Passes values by position in the constructor's own order, not the field order above;
         * keep the two lists aligned when adding a field.
         */
        public KeyboardEvent build() {
            return new KeyboardEvent(targetId,
                    targetType,
                    touchDownSystemNano,
                    touchUpSystemNano,

                    touchDownTimeMilli,
                    touchUpTimeMilli,

                    touchDownTimeSysClock,
                    touchUpTimeSysClock,

                    editTextX,
                    editTextY,

                    input,
                    pointX,
                    pointY,
                    rawX,
                    rawY,
                    operation,
                    afterCursorIndex,

                    tagName,
                    downAccelerometerValues,
                    downGyroscopeValues,
                    downLinearAccelerometerValues,

                    selectionStart,
                    selectionEnd,
                    length
            );
        }

        /**
         * Declared after build but chains the same way as the other setters.
         */
        KeyboardEventBuilder setLength(int length) {
            this.length = length;
            return this;
        }
    }
}
