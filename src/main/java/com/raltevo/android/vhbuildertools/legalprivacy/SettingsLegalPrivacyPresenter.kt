package com.raltevo.android.vhbuildertools.legalprivacy

import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener

/**
 * Presenter of the legal screen: the lifecycle callbacks plus the tap on one legal row.
 */
interface SettingsLegalPrivacyPresenter : ActivityLifecycleListener {
    fun onItemClicked(position: Int)
}
