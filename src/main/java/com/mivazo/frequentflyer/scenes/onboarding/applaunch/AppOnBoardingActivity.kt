/*
 * Acts as a short entry point for app onboarding. On creation it clears stored settings through
 * the injected SettingsPresenter and then hands off to OnBoardingComponentActivity with a config
 * from OnBoardingConfigProvider. That launch call also finishes this activity. If a result with
 * code 1 is ever delivered here, the activity closes; any other result goes to the default
 * handling.
 */
package com.mivazo.frequentflyer.scenes.onboarding.applaunch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.raltevo.android.vhbuildertools.apponboarding.OnBoardingConfigProvider
import com.raltevo.android.vhbuildertools.cp.SettingsPresenter
import com.raltevo.android.vhbuildertools.cp.SettingsView
import com.mivazo.frequentflyer.scenes.onboarding.component.OnBoardingComponentActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AppOnBoardingActivity : Hilt_AppOnBoardingActivity(), SettingsView {

    @Inject lateinit var presenter: SettingsPresenter


    private fun launchOnBoarding() {
        trackOnBoardingStart()
        OnBoardingComponentActivity.launch(this, OnBoardingConfigProvider.createConfig())
    }

    private fun trackOnBoardingStart() {
        // Clearing preferences through the presenter is the method's only action; nothing is sent
        // to analytics here.
        presenter.clearPreferences()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 1 is the result OnBoardingComponentActivity sets when its onboarding is skipped or
        // finished.
        if (resultCode == 1) {
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchOnBoarding()
    }

    override fun providePresenter() = presenter

    companion object {
        fun launch(previousActivity: Activity) {
            previousActivity.startActivity(Intent(previousActivity, AppOnBoardingActivity::class.java))
        }
    }
}
