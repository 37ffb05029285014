/*
 * Keeps the SortViewModel class name used as the lazy map key for the key-set entry.
 */
package net.quamera.customer.features.explore.impl.sort.ui;

public final class SortViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "net.quamera.customer.features.explore.impl.sort.ui.SortViewModel";

  static SortViewModel keepFieldType;
}
