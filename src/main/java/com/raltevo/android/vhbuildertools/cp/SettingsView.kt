package com.raltevo.android.vhbuildertools.cp

/**
 * The screen that a SettingsPresenter serves; the presenter calls nothing on it.
 */
interface SettingsView
