/*
 * A UI request that makes the view model fetch remote config.
 */
package com.raltevo.android.vhbuildertools.flags

sealed class TermsEvent {
    object LoadConfigEvent : TermsEvent()
}
