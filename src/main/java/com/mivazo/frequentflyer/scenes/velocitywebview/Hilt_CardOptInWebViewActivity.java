/*
 * Injects the card opt-in web view activity through the component that the object itself exposes
 * as a GeneratedComponentHolder, triggered from a context listener.
 */
package com.mivazo.frequentflyer.scenes.velocitywebview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.injection.webview.CardOptInWebViewInjector;

public abstract class Hilt_CardOptInWebViewActivity extends VelocityWebViewActivity {

    /**
     * Because inject overrides a superclass method, a superclass call to inject also lands here,
     * and this flag makes repeat calls do nothing.
     */
    private boolean injected4 = false;

    Hilt_CardOptInWebViewActivity() {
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
        if (!injected4) {
            // The cast to GeneratedComponentHolder throws ClassCastException if this object does
            // not implement it.
            injected4 = true;
            ((CardOptInWebViewInjector) ((GeneratedComponentHolder) Casts.identity(this)).generatedComponent()).injectCardOptInWebView((CardOptInWebViewActivity) Casts.identity(this));
        }
    }
}
