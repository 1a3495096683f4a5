/*
 * Hosts the PIN screen in one of three modes, chosen from the EXTRA_MODE extra. onCreate sets up
 * the window, inflates the layout and puts the matching PinFragment into its container. The
 * fragment is kept so that focus can be handed to it whenever the window gains focus. The
 * companion builds the intents: enter and reset use CLEAR_TOP, while set PIN is started for a
 * result.
 */
package com.mivazo.frequentflyer.scenes.pin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import com.raltevo.android.vhbuildertools.appwiring.LayoutIds
import com.raltevo.android.vhbuildertools.appwiring.ResourceIds
import com.raltevo.android.vhbuildertools.base3.ActivityLifecycleListener

class PinActivity : Hilt_PinActivity() {

    /**
     * Set in onCreate, and every branch of the mode switch yields a fragment, so it is null only
     * before onCreate runs.
     */
    private var pinFragment: PinFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setFlags takes a value and a mask. FULLSCREEN is in the mask but not in the value, so
        // this call turns LAYOUT_IN_SCREEN on and turns FULLSCREEN off.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        window.statusBarColor = ContextCompat.getColor(this, AppColors.statusBar)

        setContentView(LayoutIds.pinActivity)
        // Unknown or missing modes fall back to setting a new PIN
        pinFragment =
            when (intent.extras?.getSerializable(EXTRA_MODE)) {
                EXTRA_MODE_SET_PIN -> PinFragment.newSetPin()
                EXTRA_MODE_ENTER_PIN -> PinFragment.newEnterPin()
                EXTRA_MODE_RESET_PIN -> PinFragment.newResetPinFirst()
                else -> PinFragment.newSetPin()
            }
        pinFragment?.let { fragment ->
            supportFragmentManager.beginTransaction()
                .replace(ResourceIds.messageView, fragment)
                .commit()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus gain, not just the first, so the fragment is asked to take PIN focus
        // each time the window regains it.
        if (hasFocus) pinFragment?.requestPinFocus()
    }

    override fun providePresenter(): ActivityLifecycleListener? = null

    companion object {
        fun createEnterPinIntent(context: Context): Intent =
            Intent(context, PinActivity::class.java).apply {
                putExtra(EXTRA_MODE, EXTRA_MODE_ENTER_PIN)
                // Assigning flags replaces any earlier ones. With CLEAR_TOP, if a PinActivity is
                // already in the task, the activities above it are finished rather than stacked
                // over.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

        // The screens that ask for the PIN before a protected step know this intent by these names.
        fun createIntent(context: Context): Intent = createEnterPinIntent(context)

        fun newIntent(context: Context): Intent = createEnterPinIntent(context)

        fun intent(context: Context): Intent = createEnterPinIntent(context)

        fun launch(context: Context): Intent = createEnterPinIntent(context)

        fun start(previousActivity: Activity) = startSetPin(previousActivity)

        fun createResetPinIntent(context: Context): Intent =
            Intent(context, PinActivity::class.java).apply {
                putExtra(EXTRA_MODE, EXTRA_MODE_RESET_PIN)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

        fun startSetPin(previousActivity: Activity) {
            val intent: Intent = Intent(previousActivity, PinActivity::class.java).apply {
                putExtra(EXTRA_MODE, EXTRA_MODE_SET_PIN)
            }
            // Unlike the other builders this sets no flags, and the result returns to
            // previousActivity's onActivityResult with request code 178.
            previousActivity.startActivityForResult(
                intent,
                178
            )
        }

        const val EXTRA_MODE = "EXTRA_MODE"
        private const val EXTRA_MODE_SET_PIN = "EXTRA_MODE_SET_PIN"
        private const val EXTRA_MODE_ENTER_PIN = "EXTRA_MODE_ENTER_PIN"
        private const val EXTRA_MODE_RESET_PIN = "EXTRA_MODE_RESET_PIN"
    }
}
