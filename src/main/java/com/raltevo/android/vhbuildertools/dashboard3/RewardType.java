package com.raltevo.android.vhbuildertools.dashboard3;

/**
 * Represents different types of rewards.
 */
public enum RewardType {
    /**
     * There are only two kinds, and code switching on this must handle both.
     */
    POINTS, CREDITS;
}
