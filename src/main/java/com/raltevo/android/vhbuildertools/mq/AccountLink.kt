/*
 * Login navigation links: no entry overrides the default section "login", so every entry shares it
 * and differs only by path and page name.
 */
package com.raltevo.android.vhbuildertools.mq

enum class AccountLink(
    override val section: String = "login",
    override val path: String,
    override val pageName: String,
) : NavigationLink {
    ForgotMembership(path = "membership", pageName = "forgotMembership"),
    ForgotPassword(path = "password", pageName = "forgotPassword"),
    JoinNow(path = "join", pageName = "joinNow"),
    TermsOfUse(path = "terms", pageName = "termsOfUse");

    companion object
}
