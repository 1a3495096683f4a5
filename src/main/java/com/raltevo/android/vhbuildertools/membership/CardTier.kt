package com.raltevo.android.vhbuildertools.membership

/**
 * The membership card tier, lowest first. tierLevel is the code that the account and digital card
 * APIs send.
 */
enum class CardTier(val tierLevel: String) {
    RED("R"),
    SILVER("S"),
    GOLD("G"),
    PLATINUM("P"),
    VIP("V");

    val code: String get() = tierLevel

    fun code(): String = tierLevel

    fun level(): Int = ordinal

    /** Higher tiers rank higher; RED ranks lowest. */
    val rank: Int get() = ordinal

    /** The tier's name as members read it, e.g. "Gold". */
    fun displayName(): String = name.lowercase().replaceFirstChar { it.uppercase() }
}
