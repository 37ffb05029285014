/*
 * Holds the string key that names FiltersViewModel for the BindsModule map entry, plus a field
 * typed to that class.
 */
package net.quamera.customer.features.explore.impl.filters.ui;

public final class FiltersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "net.quamera.customer.features.explore.impl.filters.ui.FiltersViewModel";

  static FiltersViewModel keepFieldType;
}
