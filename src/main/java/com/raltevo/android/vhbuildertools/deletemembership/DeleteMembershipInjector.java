/*
 * Declares the single injection entry point for the delete-membership web view activity.
 */
package com.raltevo.android.vhbuildertools.deletemembership;

import com.mivazo.frequentflyer.scenes.velocitywebview.deletemembership.DeleteMembershipWebViewActivity;

/**
 * Injects [DeleteMembershipWebViewActivity].
 */
public interface DeleteMembershipInjector {

  /**
   * The component implementing this interface fills the given activity's injected members.
   */
  void injectDeleteMembership(DeleteMembershipWebViewActivity activity);

}
