/*
 * Injects the delete-membership web view activity through the DeleteMembershipInjector that this
 * object's generated component provides, starting from a context listener registered in the
 * constructor.
 */
package com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.raltevo.android.vhbuildertools.deletemembership.DeleteMembershipInjector;
import com.raltevo.android.vhbuildertools.hilt.Casts;
import com.raltevo.android.vhbuildertools.hilt.GeneratedComponentHolder;
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity;

public abstract class Hilt_DeleteMembershipWebViewActivity extends VelocityWebViewActivity {

    /**
     * As inject overrides a superclass method, a superclass call to inject also reaches here, and
     * this flag turns the second and later calls into no-ops.
     */
    private boolean injected6 = false;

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
        if (!injected6) {
            // Both casts throw ClassCastException if the object is not a GeneratedComponentHolder
            // or its component is not a DeleteMembershipInjector.
            injected6 = true;
            ((DeleteMembershipInjector) ((GeneratedComponentHolder) Casts.identity(this)).generatedComponent()).injectDeleteMembership((DeleteMembershipWebViewActivity) Casts.identity(this));
        }
    }
}
