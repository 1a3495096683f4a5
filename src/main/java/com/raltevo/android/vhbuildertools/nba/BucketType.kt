package com.raltevo.android.vhbuildertools.nba

/**
 * The kind of NBA offers a carousel or list holds: offers to earn points or to redeem them.
 */
enum class BucketType {
    EARN,
    REDEEM
}
