package com.raltevo.android.vhbuildertools.el

/**
 * Changes to the local database that screens listen for.
 */
enum class DatabaseEvent {
    GAMIFIED_ONBOARDING_DB_UPDATED
}
