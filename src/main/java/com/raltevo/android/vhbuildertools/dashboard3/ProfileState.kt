/*
 * Gives the dashboard's profile section a loading state and a logged-in state, each turning itself
 * into a top-bar state through buildGreeting. Both read timeOfDay, which asks the clock on every
 * access. A logged-in state that holds no profile data falls back to the same loading top-bar
 * state as Loading.
 */
package com.raltevo.android.vhbuildertools.dashboard3

import com.raltevo.android.vhbuildertools.membership.CardTier
import com.raltevo.android.vhbuildertools.profile.MembershipTier
import com.raltevo.android.vhbuildertools.profile.ProfileTopAppBarState
import com.raltevo.android.vhbuildertools.profile.TimeOfDay
import com.raltevo.android.vhbuildertools.profile.fromTime
import java.time.LocalTime

/**
 * Represents the state of the profile section on the Dashboard.
 * Uses a sealed hierarchy for type-safe state management.
 */
sealed class ProfileState {

    val timeOfDay: TimeOfDay
        get() {
            // Nothing is cached, so two buildGreeting calls on either side of a time-of-day
            // boundary give different greetings for the same state.
            val now = LocalTime.now()
            return fromTime(now)
        }

    /**
     * Builds the ProfileTopAppBarState from dashboard state.
     *
     * @param defaultName The default name to use if profile data is missing one.
     */
    abstract fun buildGreeting(defaultName: String): ProfileTopAppBarState

    /**
     * Loading state
     */
    data object Loading : ProfileState() {
        override fun buildGreeting(defaultName: String): ProfileTopAppBarState =
            ProfileTopAppBarState.LoggedInState.Loading(timeOfDay)
    }

    /**
     * LoggedIn state - user authenticated, with optional profile data.
     */
    class LoggedIn(private val profileData: LoggedInProfile?) : ProfileState() {
        /**
         * A missing name becomes defaultName and missing points become 0, and pastVelocityPoints
         * is always 0 here. A profile with tier VIP and null points yields MembershipTier.Beyond
         * and velocityPoints 0.
         */
        override fun buildGreeting(defaultName: String): ProfileTopAppBarState =
            profileData?.let { profileData ->
                ProfileTopAppBarState.LoggedInState.Content(
                    greeting = timeOfDay,
                    name = profileData.name ?: defaultName,
                    velocityPoints = profileData.velocityPoints?:0,
                    cardTier = when(profileData.tierColor){
                        CardTier.RED -> MembershipTier.Red
                        CardTier.SILVER -> MembershipTier.Silver
                        CardTier.GOLD -> MembershipTier.Gold
                        CardTier.PLATINUM -> MembershipTier.Platinum
                        CardTier.VIP ->MembershipTier.Beyond
                        // A missing tier stays null in the top-bar state rather than taking a
                        // default tier.
                        null -> null
                    },
                    pastVelocityPoints = 0,
                )
            } ?: ProfileTopAppBarState.LoggedInState.Loading(timeOfDay)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoggedIn) return false
            // Equality rests only on profileData, so two LoggedIn states that both hold null are
            // equal.
            return profileData == other.profileData
        }

        override fun hashCode(): Int {
            return profileData?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "LoggedIn(data=$profileData)"
        }
    }
}
