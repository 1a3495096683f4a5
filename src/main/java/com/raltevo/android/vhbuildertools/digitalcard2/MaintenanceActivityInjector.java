/*
 * Declares the single injection entry point for the maintenance screen's activity.
 */
package com.raltevo.android.vhbuildertools.digitalcard2;

import com.mivazo.frequentflyer.scenes.maintenance.MaintenanceActivity;

/**
 * Injects [MaintenanceActivity].
 */
public interface MaintenanceActivityInjector {

  /**
   * The component implementing this interface fills the given activity's injected members.
   */
  void injectMaintenanceActivity(MaintenanceActivity activity);

}
