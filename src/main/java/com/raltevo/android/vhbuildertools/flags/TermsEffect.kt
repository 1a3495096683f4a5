/*
 * A one-shot UI effect that carries the HTML text to display.
 */
package com.raltevo.android.vhbuildertools.flags

sealed class TermsEffect {
    class ShowTermsAndConditions(val termsAndConditionsContent: String) : TermsEffect()
}
