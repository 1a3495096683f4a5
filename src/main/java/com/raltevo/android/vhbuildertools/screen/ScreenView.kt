package com.raltevo.android.vhbuildertools.screen

/** The screen that ScreenPresenter drives; ActivityModule takes it from the activity. */
interface ScreenView {
    fun refresh()
}
