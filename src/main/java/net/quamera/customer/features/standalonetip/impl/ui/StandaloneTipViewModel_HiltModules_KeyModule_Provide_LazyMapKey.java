/*
 * Records the class name that serves as the lazy map key for the KeyModule.provide key-set entry.
 */
package net.quamera.customer.features.standalonetip.impl.ui;

public final class StandaloneTipViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static StandaloneTipViewModel keepFieldType;

  public static String lazyClassKeyName = "net.quamera.customer.features.standalonetip.impl.ui.StandaloneTipViewModel";
}
