package com.raltevo.android.vhbuildertools.authentication

/**
 * Which sign-in flow AuthFlowManager is running: a plain login, a silent re-login with the stored
 * credentials, or the headless (transactional) MFA flow.
 */
enum class AuthMode {
    Login,
    SilentLogin,
    HeadlessMfa,
}
