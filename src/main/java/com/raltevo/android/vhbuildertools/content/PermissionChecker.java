/*
 * Checks a permission in two stages: first Context.checkPermission, then, when the permission maps
 * to an app op, an app-op check for the owning package. It returns 0 when granted, -1 when denied
 * and -2 when the app op refuses, and checkSelfPermission runs this for the calling process.
 */
package com.raltevo.android.vhbuildertools.content;

import android.content.Context;
import android.os.Process;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.util.ObjectsCompat;

public abstract class PermissionChecker {
    public static int checkPermissionForUid(Context context, String permission, int pid, int uid, String packageName) {
        // A plain denial returns -1 before any app op is consulted.
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        String op = AppOpsManagerCompat.permissionToOp(permission);
        // A permission with no app op is decided by the first check alone.
        if (op == null) {
            return 0;
        }
        if (packageName == null) {
            // Without a package name, the first package for the uid is used, and a uid with no
            // packages is denied.
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        // Another uid or package is noted as a proxy op, while this app's own uid and package go
        // through checkOrNoteProxyOp.
        if (Process.myUid() != uid || !ObjectsCompat.equals(context.getPackageName(), packageName)) {
            return AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName) != 0 ? -2 : 0;
        }
        return AppOpsManagerCompat.checkOrNoteProxyOp(context, uid, op, packageName) != 0 ? -2 : 0;
    }

    public static int checkSelfPermission(Context context, String permission) {
        return checkPermissionForUid(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }
}
