package com.raltevo.android.vhbuildertools.session

/** The session a di2.AppComponent hands out. */
interface SessionStore

/** One store for the app: the debug and default components share it, and so their session. */
object DefaultSessionStore : SessionStore
