/*
 * Gives Dagger the bindings for the legal and privacy settings presenter and view.
 */
package com.raltevo.android.vhbuildertools.legalprivacy

import android.app.Activity
import dagger.Module
import dagger.Provides

@Module
class SettingsLegalPrivacyModule {
    @Provides
    fun providePresenter(presenter: SettingsLegalPrivacyPresenterImpl): SettingsLegalPrivacyPresenter = presenter

    /**
     * The injected Activity must implement SettingsLegalPrivacyView, or this cast throws
     * ClassCastException.
     */
    @Provides
    fun provideView(activity: Activity): SettingsLegalPrivacyView = activity as SettingsLegalPrivacyView
}
