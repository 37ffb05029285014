/*
 * Holds the WhenViewModel class name that serves as the lazy map key of the BindsModule binding.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui;

public final class WhenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "net.quamera.customer.features.searchhub.impl.datetime.ui.WhenViewModel";

  static WhenViewModel keepFieldType;
}
