package com.raltevo.android.vhbuildertools.profile

/**
 * ProfileTopAppBarState model to represent the state of the profile top app bar.
 * It can be either in a logged-in state or a logged-out state.
 */
sealed interface ProfileTopAppBarState {
    /**
     * Every state carries a greeting, so both logged-in and logged-out bars can show one.
     */
    val greeting: TimeOfDay

    /**
     * LoggedOut state represents the state when the user is not logged in.
     *
     * @param greeting The time of day greeting.
     * @param identifier The identifier for the logged-out user.
     */
    data class LoggedOut(
        override val greeting: TimeOfDay,
        val identifier: String
    ) : ProfileTopAppBarState

    /**
     * LoggedInState represents the state when the user is logged in.
     * It can be either Loading or Content.
     */
    sealed interface LoggedInState : ProfileTopAppBarState {
        /**
         * Loading and Content default this to "Traveller"; LoggedOut has no default, so callers
         * must pass it.
         */
        val identifier: String

        /**
         * ProfileTopAppBarState.Loading represents the loading state of the profile top app bar.
         *
         * @param greeting The time of day greeting.
         */
        data class Loading(
            override val greeting: TimeOfDay,
            override val identifier: String = "Traveller"
        ) : LoggedInState

        /**
         * ProfileTopAppBarState.Content represents the content state of the profile top app bar.
         *
         * @param name The user's name.
         * @param velocityPoints The user's points balance.
         * @param greeting The time of day greeting.
         * @param cardTier The membership tier, or null.
         * @param pastVelocityPoints The user's previous points balance.
         */
        data class Content(
            override val greeting: TimeOfDay,
            override val identifier: String = "Traveller",
            val name: String,
            val velocityPoints: Long,
            val cardTier: MembershipTier?,
            val pastVelocityPoints: Long
        ) : LoggedInState {
            /**
             * Set once at construction and declared outside the constructor, so it is left out of
             * equals, hashCode and toString. For example, past 1200 and current 1500 gives true.
             */
            val isPointsChanged: Boolean = pastVelocityPoints != velocityPoints
        }
    }
}
