package com.raltevo.android.vhbuildertools.signin;

/**
 * Sign-in options of a client connection; the client builders take DEFAULT, which sets nothing.
 */
public final class SignInSettings {
    public static final SignInSettings DEFAULT = new SignInSettings();

    private SignInSettings() {
    }
}
