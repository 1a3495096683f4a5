package com.raltevo.android.vhbuildertools.banner

import com.raltevo.android.vhbuildertools.c1.e

/**
 * Holds no state, so one object serves every banner that has an icon.
 */
object ConstrainStartToParent : (e) -> Unit {
    override fun invoke(constrainAs: e) {
        constrainAs.f().b(
            constrainAs.d().e(),
        )
        constrainAs.e().b(
            constrainAs.d().d()
        )
    }
}
