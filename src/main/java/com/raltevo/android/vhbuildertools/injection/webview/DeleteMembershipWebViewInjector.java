/*
 * Single-method contract for injecting dependencies into the web-view activity that handles
 * deleting a membership.
 */
package com.raltevo.android.vhbuildertools.injection.webview;

import com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership.DeleteMembershipWebViewActivity;

public interface DeleteMembershipWebViewInjector {
    void injectDeleteMembershipWebView(DeleteMembershipWebViewActivity deleteMembershipWebViewActivity);
}
