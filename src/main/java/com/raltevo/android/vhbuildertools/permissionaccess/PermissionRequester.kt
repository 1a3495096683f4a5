/*
 * Puts PermissionPrompt behind the PermissionRequest interface. request builds a prompt for the
 * given permissions, adds a rationale only when it has text, and maps the prompt's listener
 * callbacks onto the caller's two lambdas. hasPermissions checks the current grant state of each
 * permission against the stored context.
 */
package com.raltevo.android.vhbuildertools.permissionaccess

import android.content.Context
import android.content.pm.PackageManager
import com.raltevo.android.vhbuildertools.content.PermissionChecker as PermissionChecks
import com.raltevo.android.vhbuildertools.permissionprompt.PermissionListener
import com.raltevo.android.vhbuildertools.permissionprompt.PermissionPrompt

class PermissionRequester(private var context: Context) : PermissionRequest {
    override fun request(
        permissions: Array<out String>,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        rationale: String?,
    ) {
        PermissionPrompt.Builder(context)
            .apply {
                setPermissions(permissions)
                // A null, empty or whitespace-only rationale is left off the prompt.
                if (!rationale.isNullOrBlank()) {
                    setRationale(rationale)
                }
                setListener(PermissionCallbacks(onGranted, onDenied))
            }
            .build()
            .request()
    }

    /**
     * Stops at the first permission that is not granted; an empty array returns true.
     */
    override fun hasPermissions(permissions: Array<String>): Boolean = permissions.all {
        PermissionChecks.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Adapts the caller's two lambdas to the PermissionListener interface.
     */
    private class PermissionCallbacks(
        private val onGranted: () -> Unit,
        private val onDenied: () -> Unit,
    ) : PermissionListener {
        /**
         * The requestCode argument is ignored, so onDenied runs the same way for any value.
         */
        override fun onDenied(requestCode: String) {
            onDenied.invoke()
        }

        override fun onGranted() {
            onGranted.invoke()
        }
    }
}
