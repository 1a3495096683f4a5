package com.raltevo.android.vhbuildertools.permissionprompt

/** Hears how a permission prompt ended: all granted, or the first permission refused. */
interface PermissionListener {
    fun onGranted()

    fun onDenied(requestCode: String)
}
