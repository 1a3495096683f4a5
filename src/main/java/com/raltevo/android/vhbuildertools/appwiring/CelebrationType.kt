package com.raltevo.android.vhbuildertools.appwiring

/**
 * The gamified onboarding tasks, named by their task codes; the order of the entries is the order
 * in which the dashboard shows the task cards, UNKNOWN last.
 */
enum class CelebrationType {
    FULLJOINB,
    FIRSTNOTIF,
    FIRSTFAV,
    FIRSTOFFER,
    FIRSTPIN,
    UNKNOWN;

    fun sortOrder(): Int = ordinal
}
