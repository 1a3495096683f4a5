package com.raltevo.android.vhbuildertools.permissionaccess

/**
 * Requests runtime permissions and tells whether they are already granted.
 */
interface PermissionRequest {
    fun request(
        permissions: Array<out String>,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        rationale: String?,
    )

    fun hasPermissions(permissions: Array<String>): Boolean
}
