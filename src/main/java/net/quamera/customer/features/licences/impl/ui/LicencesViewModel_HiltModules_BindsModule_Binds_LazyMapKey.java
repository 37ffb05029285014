/*
 * Holds the view model class name used as the binds map key.
 */
package net.quamera.customer.features.licences.impl.ui;

public final class LicencesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "net.quamera.customer.features.licences.impl.ui.LicencesViewModel";

  static LicencesViewModel keepFieldType;
}
