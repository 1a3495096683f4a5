/*
 * Either nothing selected or one item chosen by string id.
 */
package com.raltevo.android.vhbuildertools.xn

sealed class Selection {
    class Empty : Selection()

    class Selected(val id: String) : Selection()
}
