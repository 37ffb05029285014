/*
 * Holds the string key that names FiltersViewModel for the KeyModule key-set entry. It is the same
 * name as the BindsModule key.
 */
package net.quamera.customer.features.explore.impl.filters.ui;

public final class FiltersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "net.quamera.customer.features.explore.impl.filters.ui.FiltersViewModel";

  static FiltersViewModel keepFieldType;
}
