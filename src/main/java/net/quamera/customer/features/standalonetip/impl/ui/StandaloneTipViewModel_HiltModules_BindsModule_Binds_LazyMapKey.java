/*
 * Records the class name that serves as the lazy map key for the view model binding in
 * BindsModule.
 */
package net.quamera.customer.features.standalonetip.impl.ui;

public final class StandaloneTipViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static StandaloneTipViewModel keepFieldType;

  public static String lazyClassKeyName = "net.quamera.customer.features.standalonetip.impl.ui.StandaloneTipViewModel";
}
