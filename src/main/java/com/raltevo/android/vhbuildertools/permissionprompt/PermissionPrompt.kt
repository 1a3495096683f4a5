/*
 * Checks which permissions are missing, and if none are, calls onGranted at once. Otherwise it
 * stores itself in the shared pending field and starts PermissionPromptActivity with only the
 * missing permissions. The activity shows the rationale dialog or the system prompt, then calls
 * pending.finish with the results. finish clears pending and tells the listener about either full
 * success or the first refusal.
 */
package com.raltevo.android.vhbuildertools.permissionprompt

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.raltevo.android.vhbuildertools.content.PermissionChecker

/**
 * Asks for runtime permissions from any context: what is already granted is reported at once;
 * otherwise PermissionPromptActivity shows the rationale, if there is one, and the system's prompt,
 * and hands the answer to the listener.
 */
class PermissionPrompt private constructor(
    private val context: Context,
    private val permissions: Array<out String>,
    private val rationale: String?,
    private val listener: PermissionListener?,
) {
    class Builder(private val context: Context) {
        /**
         * Left empty, the list has nothing missing, so request calls onGranted at once.
         */
        private var permissions: Array<out String> = emptyArray()
        private var rationale: String? = null
        private var listener: PermissionListener? = null

        fun setPermissions(permissions: Array<out String>) = apply { this.permissions = permissions }

        fun setRationale(rationale: String) = apply { this.rationale = rationale }

        fun setListener(listener: PermissionListener) = apply { this.listener = listener }

        fun build() = PermissionPrompt(context, permissions, rationale, listener)
    }

    fun request() {
        // Any result other than 0 counts as missing.
        val missing = permissions.filter { PermissionChecker.checkSelfPermission(context, it) != 0 }
        if (missing.isEmpty()) {
            listener?.onGranted()
            return
        }
        // Only one prompt can wait at a time: a second request before the first answer replaces
        // this, and only its listener hears the result.
        pending = this
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity.
        context.startActivity(
            Intent(context, PermissionPromptActivity::class.java)
                .putExtra(EXTRA_PERMISSIONS, missing.toTypedArray())
                .putExtra(EXTRA_RATIONALE, rationale)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    internal fun finish(permissions: Array<out String>, results: IntArray) {
        pending = null
        // A result slot that is missing counts as a refusal. For example, with [A, B] and [0, -1],
        // refused is 1 and onDenied(B) is called; with empty results, as on cancel, onDenied(A) is
        // called; with no permissions, onDenied("") is called.
        val refused = permissions.indices.firstOrNull { results.getOrNull(it) != 0 }
        if (refused == null && permissions.isNotEmpty()) listener?.onGranted()
        else listener?.onDenied(permissions.getOrNull(refused ?: 0) ?: "")
    }

    internal companion object {
        const val EXTRA_PERMISSIONS = "permissions"
        const val EXTRA_RATIONALE = "rationale"

        /** The prompt whose answer PermissionPromptActivity is waiting for. */
        var pending: PermissionPrompt? = null
    }
}

/** Shows the rationale and the system's permission prompt for PermissionPrompt, then closes. */
class PermissionPromptActivity : Activity() {
    /**
     * Read from the intent on each access; if the extra is missing, it is an empty array.
     */
    private val permissions: Array<String>
        get() = intent.getStringArrayExtra(PermissionPrompt.EXTRA_PERMISSIONS) ?: emptyArray()

    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation, only the rationale dialog is rebuilt; if the system prompt was already
        // up, its result comes back to onRequestPermissionsResult without a second request.
        if (savedInstanceState != null && !savedInstanceState.getBoolean(STATE_RATIONALE)) return
        val rationale = intent.getStringExtra(PermissionPrompt.EXTRA_RATIONALE)
        if (rationale == null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE)
        } else {
            // The dialog cannot be cancelled, so the only way out is OK, which asks the system, or
            // Cancel, which reports empty results.
            dialog = AlertDialog.Builder(this)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE)
                }
                .setNegativeButton(android.R.string.cancel) { _, _ -> answer(IntArray(0)) }
                .setCancelable(false)
                .show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves whether the rationale was still showing, for the check in onCreate.
        outState.putBoolean(STATE_RATIONALE, dialog?.isShowing == true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        answer(grantResults)
    }

    private fun answer(results: IntArray) {
        // Passes the permissions this activity asked for, not the builder's full list; if pending
        // is null, no listener is told, but the activity still closes.
        PermissionPrompt.pending?.finish(permissions, results)
        finish()
    }

    private companion object {
        const val REQUEST_CODE = 4242
        const val STATE_RATIONALE = "rationaleShowing"
    }
}
