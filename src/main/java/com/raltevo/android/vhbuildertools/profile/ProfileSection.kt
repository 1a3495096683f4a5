package com.raltevo.android.vhbuildertools.profile

/** Which button the logged-in top bar shows at its end: the profile, status credits, or none. */
enum class ProfileSection {
    PROFILE,
    STATUS_CREDITS,
    HIDE,
}
