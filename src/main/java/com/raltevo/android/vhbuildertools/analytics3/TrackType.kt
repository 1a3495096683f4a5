package com.raltevo.android.vhbuildertools.analytics3

import com.raltevo.android.vhbuildertools.analytics42.ActionType as AnalyticsEventType

/**
 * Track Type
 *
 * Types of Analytic events that can be tracked.
 */
sealed class TrackType {

    /**
     * Track Action
     *
     * @property dfkTrackAction the action that was performed.
     */
    data class TrackAction(
        val dfkTrackAction: AnalyticsEventType
    ) : TrackType()


    /**
     * Track State
     */
    data object TrackState : TrackType()
}
