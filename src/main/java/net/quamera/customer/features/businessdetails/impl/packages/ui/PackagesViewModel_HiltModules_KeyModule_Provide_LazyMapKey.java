package net.quamera.customer.features.businessdetails.impl.packages.ui;

/**
 * Holds the lazy class key name of PackagesViewModel for the KeyModule binding.
 */
public final class PackagesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PackagesViewModel keepFieldType;
  /**
   * Must stay identical to the BindsModule key name so both map entries share one key.
   */
  public static String lazyClassKeyName = "net.quamera.customer.features.businessdetails.impl.packages.ui.PackagesViewModel";
}
