/*
 * Holds the class-name key for the KeyModule entry; it names the same class as the BindsModule
 * key, so both entries share one key.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui;

public final class WhenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "net.quamera.customer.features.searchhub.impl.datetime.ui.WhenViewModel";

  static WhenViewModel keepFieldType;
}
