/*
 * Extends VelocityWebViewActivity so that RewardStoreWebViewActivity is injected once, when the
 * context becomes available. A listener added in the constructor calls the overridden inject().
 * That method casts this activity to GeneratedComponentHolder, then casts its component to
 * RewardStoreInjector.
 */
package com.mivazo.frequentflyer.scenes.offers.offerstab.reward.collinson;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;

import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity;

public abstract class Hilt_RewardStoreWebViewActivity extends VelocityWebViewActivity {
    /**
     * Private to this class and separate from any flag in the superclass; it guards only this
     * override of inject().
     */
    private boolean injected2 = false;

    /**
     * Adding the listener at construction means inject() runs when the context first becomes
     * available.
     */
    Hilt_RewardStoreWebViewActivity() {
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_RewardStoreWebViewActivity.this.inject();
            }
        });
    }

    // Field injection runs only once per instance.
    @Override
    protected void inject() {
        // The flag is set before injecting, so a repeat call does nothing; both casts throw
        // ClassCastException if this activity is not a GeneratedComponentHolder or its component
        // is not a RewardStoreInjector.
        if (!this.injected2) {
            this.injected2 = true;
            ((com.raltevo.android.vhbuildertools.rewardstore.RewardStoreInjector) ((GeneratedComponentHolder) Casts.identity(this)).generatedComponent()).inject((RewardStoreWebViewActivity) Casts.identity(this));
        }
    }
}
