package net.quamera.customer.features.businessdetails.impl.packages.ui;

/**
 * Holds the lazy class key name of PackagesViewModel for the BindsModule binding.
 */
public final class PackagesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed reference to PackagesViewModel. It is never assigned in this class.
   */
  static PackagesViewModel keepFieldType;
  /**
   * Must match PackagesViewModel's fully qualified name, so a rename or package move needs this
   * updated.
   */
  public static String lazyClassKeyName = "net.quamera.customer.features.businessdetails.impl.packages.ui.PackagesViewModel";
}
