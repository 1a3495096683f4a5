/*
 * Injects dependencies into the store web-view screen once its context becomes available. A
 * listener registered at construction calls inject(), which casts this activity to
 * GeneratedComponentHolder, casts its component to StoreWebViewInjector and hands it this
 * instance.
 */
package com.mivazo.frequentflyer.scenes.offers.offerstab.reward.common;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;

import com.raltevo.android.vhbuildertools.webview.StoreWebViewInjector;
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity;

public abstract class Hilt_CommonStoreWebViewActivity extends VelocityWebViewActivity {
    /**
     * Set before the injector call, so later inject() calls return at once, even if that call
     * threw.
     */
    private boolean injected3 = false;

    Hilt_CommonStoreWebViewActivity() {
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected3) {
            injected3 = true;
            ((StoreWebViewInjector) ((GeneratedComponentHolder) Casts.identity(this))
                    .generatedComponent()).inject((CommonStoreWebViewActivity) Casts.identity(this));
        }
    }
}
