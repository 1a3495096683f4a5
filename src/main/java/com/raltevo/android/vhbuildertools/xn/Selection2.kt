package com.raltevo.android.vhbuildertools.xn

sealed class Selection2 {
    /**
     * Empty is a class, not an object, so compare with is, not ==.
     */
    class Empty : Selection2()

    class Selected(val id: String) : Selection2()
}
