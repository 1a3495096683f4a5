/*
 * Maps each login flow screen to its navigation path string, which getPath returns.
 */
package com.raltevo.android.vhbuildertools.login;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoginRoute {
    Login("login"),
    MFA_DEVICE_SELECTION("device-selection"),
    MFA_OTP_VERIFICATION("otp"),
    HELP_SCREEN("help"),
    INTRO("intro"),
    /**
     * The {timeRemaining} segment is a placeholder, so this path needs a value substituted for it
     * before use.
     */
    COOLDOWN_SCREEN("otp-cooldown/{timeRemaining}");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String path;

    LoginRoute(String path) {
        this.path = path;
    }

    public final String getPath() {
        return this.path;
    }
}
