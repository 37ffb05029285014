/*
 * Holds the string key used by the BindsModule map entry, which is WhereViewModel's full class
 * name.
 */
package net.quamera.customer.features.searchhub.impl.where.ui;

public final class WhereViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WhereViewModel keepFieldType;

  public static String lazyClassKeyName = "net.quamera.customer.features.searchhub.impl.where.ui.WhereViewModel";
}
