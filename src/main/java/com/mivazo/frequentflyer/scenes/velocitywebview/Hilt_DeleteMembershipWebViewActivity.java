/*
 * Injects the delete-membership web view activity using the component that the object exposes as a
 * GeneratedComponentHolder, once the context becomes available.
 */
package com.mivazo.frequentflyer.scenes.velocitywebview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.raltevo.android.vhbuildertools.injection.webview.DeleteMembershipWebViewInjector;

public abstract class Hilt_DeleteMembershipWebViewActivity extends VelocityWebViewActivity {

    /**
     * inject overrides a superclass method, so calls from the superclass reach this body too, and
     * the flag keeps the injector call to one.
     */
    private boolean injected5 = false;

    Hilt_DeleteMembershipWebViewActivity() {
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
        if (!injected5) {
            // Throws ClassCastException if this object is not a GeneratedComponentHolder or the
            // component is not a DeleteMembershipWebViewInjector.
            injected5 = true;
            ((DeleteMembershipWebViewInjector) ((GeneratedComponentHolder) Casts.identity(this)).generatedComponent()).injectDeleteMembershipWebView((DeleteMembershipWebViewActivity) Casts.identity(this));
        }
    }
}
