/*
 * Nullable per-signal thresholds with chainable setters. A null field means no value was set.
 */
package com.raltevo.android.vhbuildertools.signals;

public class ScoreConfig {
    private Integer gestureThreshold;
    private Integer keyboardThreshold;
    private Integer motionThreshold;
    private Integer pointerThreshold;
    private Integer touchThreshold;

    /**
     * Each setter returns this, so a config can be built in one chain; null is accepted and stored
     * as is.
     */
    public ScoreConfig setMotionThreshold(Integer num) {
        this.motionThreshold = num;
        return this;
    }

    public Integer getMotionThreshold() {
        return this.motionThreshold;
    }

    public ScoreConfig setKeyboardThreshold(Integer num) {
        this.keyboardThreshold = num;
        return this;
    }

    public Integer getKeyboardThreshold() {
        return this.keyboardThreshold;
    }

    public ScoreConfig setGestureThreshold(Integer num) {
        this.gestureThreshold = num;
        return this;
    }

    public Integer getGestureThreshold() {
        return this.gestureThreshold;
    }

    public ScoreConfig setPointerThreshold(Integer num) {
        this.pointerThreshold = num;
        return this;
    }

    public Integer getPointerThreshold() {
        return this.pointerThreshold;
    }

    public ScoreConfig setTouchThreshold(Integer num) {
        this.touchThreshold = num;
        return this;
    }

    public Integer getTouchThreshold() {
        return this.touchThreshold;
    }
}
