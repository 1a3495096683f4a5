/*
 * Records a notification registration once the server accepts it. The device token goes to
 * DeviceDataStore and the provider to SecureStorage, and then the caller gets onComplete(null). On
 * failure nothing is stored, and the caller gets a server error built with ErrorTypes.resolve(15)
 * or an error derived from the exception.
 */
package com.teltatec.pingidsdkv2;

import android.content.Context;

import com.raltevo.android.vhbuildertools.nonce.DeviceDataStore;
import com.raltevo.android.vhbuildertools.nonce.ErrorFactory;
import com.raltevo.android.vhbuildertools.nonce.ErrorTypes;
import com.raltevo.android.vhbuildertools.nonce.ResponseCallback;
import com.raltevo.android.vhbuildertools.nonce.SecureStorage;
import com.teltatec.pingidsdkv2.types.NotificationProvider;

final class NotificationProviderCallback implements ResponseCallback {

    final Context context;
    final String token;
    final NotificationProvider provider;
    final PingOne.PingOneSDKCallback callback;

    NotificationProviderCallback(Context context, String token, NotificationProvider provider, PingOne.PingOneSDKCallback callback) {
        this.context = context;
        this.token = token;
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(String response) {
        // Both values are saved only after success, so a failed registration keeps the previously
        // stored token and provider.
        DeviceDataStore.COMPANION.getInstance(context).setDeviceToken(token);
        SecureStorage.getInstance().setNotificationProvider(context, provider);
        callback.onComplete(null);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        callback.onComplete(ErrorFactory.createServerError(ErrorTypes.resolve(15), errorCode, errorMessage));
    }

    @Override
    public final void onException(Exception ex) {
        callback.onComplete(ErrorFactory.fromException(ex));
    }
}
