/*
 * Holds the same class name string, here for the key-set contribution.
 */
package net.quamera.customer.features.licences.impl.ui;

public final class LicencesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "net.quamera.customer.features.licences.impl.ui.LicencesViewModel";

  static LicencesViewModel keepFieldType;
}
