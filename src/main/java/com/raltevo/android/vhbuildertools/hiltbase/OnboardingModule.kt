/*
 * Tells Hilt to satisfy requests for OnboardingView with the injected OnboardingPresenter, which
 * is how the fragment's presenter field gets filled.
 */
package com.raltevo.android.vhbuildertools.hiltbase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent

@Module
@InstallIn(ActivityRetainedComponent::class)
class OnboardingModule {
    @Provides
    fun provideOnboardingView(presenter: OnboardingPresenter): OnboardingView = presenter
}
