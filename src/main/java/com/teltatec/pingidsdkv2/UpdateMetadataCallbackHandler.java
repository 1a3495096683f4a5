/*
 * Finishes a metadata update: the metadata given at construction is passed to o on the e1 instance
 * only on the success path. All three paths call onComplete with null, so the outcome shows only
 * in the log level and in whether the metadata was stored.
 */
package com.teltatec.pingidsdkv2;

import android.content.Context;

import com.raltevo.android.vhbuildertools.nonce.e1;
import com.raltevo.android.vhbuildertools.nonce.s0;

final class UpdateMetadataCallbackHandler implements s0 {

    final String metadata;
    final Context context;
    final PingOne.PingOneSDKCallback callback;

    UpdateMetadataCallbackHandler(Context context, String metadata, PingOne.PingOneSDKCallback callback) {
        this.context = context;
        this.metadata = metadata;
        this.callback = callback;
    }

    @Override
    public void a(String response) {
        PingOneManager.getLogger().info("flow=[UPDATE_METADATA] message=\"success\"");
        // Storing comes before onComplete, so the caller runs after the new metadata has been
        // passed on.
        e1.I.getInstance(context).o(metadata);
        callback.onComplete(null);
    }

    @Override
    public void t(int statusCode, String message) {
        PingOneManager.getLogger().warn("flow=[UPDATE_METADATA] message=\"failed with following details: \"" + statusCode + " : " + message);
        callback.onComplete(null);
    }

    @Override
    public void u(Exception e) {
        PingOneManager.getLogger().error("flow=[UPDATE_METADATA] message=\"error \"", e);
        callback.onComplete(null);
    }
}
