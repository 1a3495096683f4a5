package com.mivazo.frequentflyer.scenes.pin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.raltevo.android.vhbuildertools.appwiring.o
import com.raltevo.android.vhbuildertools.appwiring.s
import com.raltevo.android.vhbuildertools.appwiring.u
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener

class PinActivity : Hilt_PinActivity() {

    private var pinFragment: PinFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        window.statusBarColor = com.raltevo.android.vhbuildertools.u1.a.c(this, o.a)

        setContentView(u.n)
        // Unknown or missing modes fall back to setting a new PIN
        pinFragment =
            when (intent.extras?.getSerializable(EXTRA_MODE)) {
                EXTRA_MODE_SET_PIN -> PinFragment.newSetPinInstance()
                EXTRA_MODE_ENTER_PIN -> PinFragment.newEnterPinInstance()
                EXTRA_MODE_RESET_PIN -> PinFragment.newResetPinInstance()
                else -> PinFragment.newSetPinInstance()
            }
        pinFragment?.let { fragment ->
            D0().n()
                .r(s.Ta, fragment)
                .i()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus is requested only once the window holds focus, and again each time it regains it,
        // for example after a dialog closes.
        if (hasFocus) pinFragment?.requestPinFocus()
    }

    override fun providePresenter(): ActivityLifecycleListener? = null

    companion object {
        fun createEnterPinIntent(context: Context): Intent =
            Intent(context, PinActivity::class.java).apply {
                putExtra(EXTRA_MODE, EXTRA_MODE_ENTER_PIN)
                // CLEAR_TOP finishes any activities above an existing PinActivity in the task, so
                // the PIN screen ends up on top.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

        fun createResetPinIntent(context: Context): Intent =
            Intent(context, PinActivity::class.java).apply {
                putExtra(EXTRA_MODE, EXTRA_MODE_RESET_PIN)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

        fun startSetPin(previousActivity: Activity) {
            val intent: Intent = Intent(previousActivity, PinActivity::class.java).apply {
                putExtra(EXTRA_MODE, EXTRA_MODE_SET_PIN)
            }
            // Callers must match request code 178 in onActivityResult. Set-PIN omits CLEAR_TOP
            // because the launching activity has to stay alive to receive the result.
            previousActivity.startActivityForResult(
                intent,
                178
            )
        }

        /**
         * Only the key is public. The mode values are private, so the factory methods here are the
         * only way to build a valid mode intent.
         */
        const val EXTRA_MODE = "EXTRA_MODE"
        private const val EXTRA_MODE_SET_PIN = "EXTRA_MODE_SET_PIN"
        private const val EXTRA_MODE_ENTER_PIN = "EXTRA_MODE_ENTER_PIN"
        private const val EXTRA_MODE_RESET_PIN = "EXTRA_MODE_RESET_PIN"
    }
}
