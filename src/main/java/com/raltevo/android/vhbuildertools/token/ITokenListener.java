package com.raltevo.android.vhbuildertools.token;

/**
 * Told when the signals token is ready.
 */
public interface ITokenListener {
    void onTokenReady();
}
