/*
 * Describes one sampled touch point. Snapshot stores absolute and relative position, pressure,
 * size, two timestamps, and accelerometer, linear-accelerometer and rotation readings, with
 * optional tool and touch geometry in SnapshotAdditionalData. Only eventTs, x and y have getters,
 * exposed through BaseEvent and PointInterface. GestureModel.Gesture keeps a list of these as its
 * events.
 */
package com.teltatec.signalssdk.model.behavioral;

import com.raltevo.android.vhbuildertools.signals.SerializableField;

import java.io.Serializable;

@SuppressWarnings("unused")
public class SnapshotModel {
    public static class SnapshotAdditionalData implements Serializable {
        /**
         * These fields are not final, but no method in this class assigns them after construction.
         */
        private float toolMajor;

        private float toolMinor;

        private int toolType;

        private float touchMajor;

        private float touchMinor;

        private float touchOrientation;

        public SnapshotAdditionalData(float toolMajor, float toolMinor, int toolType, float touchMajor, float touchMinor,
                                      float touchOrientation) {
            this.toolMajor = toolMajor;
            this.toolMinor = toolMinor;
            this.toolType = toolType;
            this.touchMajor = touchMajor;
            this.touchMinor = touchMinor;
            this.touchOrientation = touchOrientation;
        }

        /**
         * Leaves every field at its default of 0 (0.0f for the floats), so an empty instance
         * cannot be told apart from one built with all-zero readings.
         */
        public SnapshotAdditionalData() {

        }
    }

    public static class Snapshot implements PointInterface, BaseEvent, Serializable {
        /**
         * pressure, relativeX, relativeY and size are non-final, unlike the fields below, yet only
         * the constructor assigns them.
         */
        private double pressure;
        private double relativeX;
        private double relativeY;
        private double size;

        private final long eventTs;

        private final long epochTs;

        private final double x;

        private final double y;

        private final double xaccelerometer;

        private final double yaccelerometer;

        private final double zaccelerometer;

        private final double xlinearaccelerometer;

        private final double ylinearaccelerometer;

        private final double zlinearaccelerometer;

        private final double xrotation;

        private final double yrotation;

        private final double zrotation;

        /**
         * May be null, because the constructor does not check it.
         */
        @SerializableField(complex = true)
        private final SnapshotAdditionalData additionalData;

        /**
         * All 18 arguments are positional and most are doubles, so swapping two of them, for
         * example x and relativeX, still compiles. Call sites must follow this exact order.
         */
        public Snapshot(double pressure, double relativeX, double relativeY, double size, long eventTs, long epochTs, double x, double y,
                        double xaccelerometer, double yaccelerometer, double zaccelerometer, double xlinearaccelerometer,
                        double ylinearaccelerometer, double zlinearaccelerometer, double xrotation, double yrotation, double zrotation,
                        SnapshotAdditionalData additionalData) {
            this.pressure = pressure;
            this.relativeX = relativeX;
            this.relativeY = relativeY;
            this.size = size;
            this.eventTs = eventTs;
            this.epochTs = epochTs;
            this.x = x;
            this.y = y;
            this.xaccelerometer = xaccelerometer;
            this.yaccelerometer = yaccelerometer;
            this.zaccelerometer = zaccelerometer;
            this.xlinearaccelerometer = xlinearaccelerometer;
            this.ylinearaccelerometer = ylinearaccelerometer;
            this.zlinearaccelerometer = zlinearaccelerometer;
            this.xrotation = xrotation;
            this.yrotation = yrotation;
            this.zrotation = zrotation;
            this.additionalData = additionalData;
        }

        @Override
        public long getEventTs() {
            return eventTs;
        }

        /**
         * getX and getY return the absolute x and y, not relativeX and relativeY.
         */
        @Override
        public double getX() {
            return x;
        }

        @Override
        public double getY() {
            return y;
        }
    }
}
