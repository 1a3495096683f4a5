/*
 * Handles the result of a log upload. On success the callback receives the supportId given at
 * construction, then each file from getLogFiles is deleted with its path and size logged, and h0.a
 * runs last. Failures log the cause and give the callback a null supportId with an error from n0.
 */
package com.teltatec.pingidsdkv2;

import android.content.Context;

import com.raltevo.android.vhbuildertools.nonce.h0;
import com.raltevo.android.vhbuildertools.nonce.l0;
import com.raltevo.android.vhbuildertools.nonce.n0;
import com.raltevo.android.vhbuildertools.nonce.s0;

import java.io.File;

final class SendLogsCallbackHandler implements s0 {

    final PingOne.PingOneSendLogsCallback sendLogsCallback;
    final String supportId;
    final PingOneManager pingOneSdk;
    final Context context;

    SendLogsCallbackHandler(PingOneManager pingOneSdk, PingOne.PingOneSendLogsCallback sendLogsCallback, String supportId, Context context) {
        this.pingOneSdk = pingOneSdk;
        this.sendLogsCallback = sendLogsCallback;
        this.supportId = supportId;
        this.context = context;
    }

    @Override
    public void a(String response) {
        // The caller hears of success before any file is deleted, so failed deletions show only as
        // warnings in the log.
        sendLogsCallback.onComplete(supportId, null);
        for (File file : pingOneSdk.getLogFiles(context)) {
            // Size is read before delete because File.length returns 0 for a file that no longer
            // exists.
            long fileSize = file.length();
            if (file.delete()) {
                PingOneManager.getLogger().info("[flow=SEND_LOGS] message=\"[deleted file " + file.getPath() + "], [file_size=" + fileSize + "]\"");
            } else {
                PingOneManager.getLogger().warn("[flow=SEND_LOGS] message=\"[could not delete file " + file.getPath() + "], [file_size=" + fileSize + "]\"");
            }
        }
        h0.a(context);
    }

    @Override
    public void t(int statusCode, String message) {
        PingOneManager.getLogger().error("[flow=SEND_LOGS] message=\"send logs failed with response: \"" + message);
        sendLogsCallback.onComplete(null, n0.d(l0.a(17), statusCode, message));
    }

    @Override
    public void u(Exception e) {
        PingOneManager.getLogger().error("[flow=SEND_LOGS] message=\"send logs failed\"", e);
        sendLogsCallback.onComplete(null, n0.e(e));
    }
}
